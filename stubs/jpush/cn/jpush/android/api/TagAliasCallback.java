// Stand-in for JPush (cn.jpush.android): the push service is not rebuilt here. The answer to
// setAlias / setTags: code 0 on success, else a JPush error code.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}
