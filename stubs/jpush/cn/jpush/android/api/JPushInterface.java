// Stand-in for JPush (cn.jpush.android): the push server is not rebuilt here, so the device never
// registers: there is no registration id, and alias and tag requests time out.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {
    /** The broadcasts and extra that the app's receiver (service/MyReceiver) reads. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    /** JPush's code for a request that got no answer from the server in time. */
    private static final int ERROR_TIMEOUT = 6002;
    private static final long TIMEOUT_MS = 30_000;

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void resumePush(Context context) {
    }

    /** Empty: without a push server the device gets no registration id. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    /** After the timeout, answers the timeout code on the main thread. */
    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> callback.gotResult(ERROR_TIMEOUT, alias, null), TIMEOUT_MS);
    }

    /** After the timeout, answers the timeout code on the main thread. */
    public static void setTags(Context context, final Set<String> tags, final TagAliasCallback callback) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> callback.gotResult(ERROR_TIMEOUT, null, tags), TIMEOUT_MS);
    }
}
