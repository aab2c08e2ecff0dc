/*
 * Stand-in for the ad SDK that SplashActivity starts (an ad service, not rebuilt here): it starts
 * at once, and each ad it shows shows nothing and closes on the next turn of the main loop.
 */
package gd;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class AdSdk {
    public interface Listener {
        void onStarted();
    }

    private static boolean started;

    private AdSdk() {
    }

    /** The SDK's log level; the stand-in logs nothing. */
    public static void setLogLevel(int level) {
    }

    /** The SDK's debug mode; the stand-in has none. */
    public static void setDebugMode(boolean debug) {
    }

    public static void initialize(Activity activity, String appId, boolean testMode, Listener listener) {
        started = true;
        if (listener != null) listener.onStarted();
    }

    public static boolean isStarted() {
        return started;
    }

    public static void show(Activity activity, int placement, Runnable onClosed) {
        new Handler(Looper.getMainLooper()).post(onClosed);
    }
}
