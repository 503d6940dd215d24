// Stand-in for JPush (cn.jpush.android.api): no push service; it keeps the alias and tags set and reports success.
// Nothing is pushed: a custom message is the ACTION_MESSAGE_RECEIVED broadcast, sent to the app as the service would.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    /** The broadcast that carries a custom message to the app's receiver, and its extras. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String TAG = "JPushInterface";
    private static final int MAX_TAG_BYTES = 40;
    private static final int MAX_TAGS = 1000;

    private static boolean debugMode;

    /** The alias and tags last set (what the push service would hold for this device). */
    public static volatile String alias;
    public static volatile Set<String> tags = Collections.emptySet();

    /**
     * Only logs here; the real JPush init starts the push service and registers the device, so
     * nothing is sent to or received from a server.
     */
    public static void init(Context context) {
        if (debugMode) {
            Log.d(TAG, "init " + context.getPackageName());
        }
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * Keeps the tags the service accepts: non-empty, at most 40 bytes in UTF-8, made of letters
     * (any script), digits and '_'; at most 1000 of them.
     */
    public static Set<String> filterValidTags(Set<String> candidates) {
        Set<String> valid = new LinkedHashSet<String>();
        if (candidates == null) {
            return valid;
        }
        for (String tag : candidates) {
            if (valid.size() >= MAX_TAGS) {
                break;
            }
            if (isValidTag(tag)) {
                valid.add(tag);
            }
        }
        return valid;
    }

    private static boolean isValidTag(String tag) {
        if (tag == null || tag.isEmpty() || tag.getBytes(StandardCharsets.UTF_8).length > MAX_TAG_BYTES) {
            return false;
        }
        for (int i = 0; i < tag.length(); i++) {
            char c = tag.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '_') {
                return false;
            }
        }
        return true;
    }

    /**
     * A null alias or null tags leave the kept value as it is. The callback comes later on the main
     * thread with code 0.
     */
    public static void setAliasAndTags(Context context, final String newAlias, final Set<String> newTags,
                                       final TagAliasCallback callback) {
        if (newAlias != null) {
            alias = newAlias;
        }
        if (newTags != null) {
            tags = Collections.unmodifiableSet(new LinkedHashSet<String>(newTags));
        }
        if (debugMode) {
            Log.d(TAG, "alias=" + alias + " tags=" + tags);
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Always code 0 here, even for tags filterValidTags would drop; the real SDK
                    // reports a nonzero code when setting the alias or tags fails.
                    callback.gotResult(0, newAlias, newTags);
                }
            });
        }
    }
}
