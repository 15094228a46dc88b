// Stand-in for ShareLoginLib (com.liulishuo.share): the library is not served by any registry
// here. A platform user as the user-info query reports it.
package com.liulishuo.share;

public class OAuthUserInfo {
    public String nickName;
    public String sex;
    public String headImgUrl;
    public String userId;
}
