// Stand-in for cn.jpush.android.api.JPushInterface (the JPush Android SDK, not served; its push servers can't be
// had here). Nothing is started and push is never stopped here; the alias and tags given are kept. The SDK hands
// a custom message to the app's receiver as a broadcast of ACTION_MESSAGE_RECEIVED with the text in
// EXTRA_MESSAGE; with no push server, only a test or the start command sends one.
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    private static String alias;
    private static final Set<String> tags = new HashSet<>();

    public static void init(Context context) {
    }

    public static void resumePush(Context context) {
        System.out.println("[JPush] push resumed");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        System.out.println("[JPush] alias " + alias);
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        JPushInterface.tags.clear();
        JPushInterface.tags.addAll(tags);
        System.out.println("[JPush] tags " + tags);
    }

    /** Stand-in only, for tests: the alias last set (null before any). */
    public static String getAlias() {
        return alias;
    }

    /** Stand-in only, for tests: the tags last set. */
    public static Set<String> getTags() {
        return tags;
    }
}
