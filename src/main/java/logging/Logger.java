package logging;

import android.util.Log;

/**
 * The engine's log, on Android's log under the tag "Engine".
 */
public class Logger {
    public static final String TAG = "Engine";

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
