/*
 * Reads the installed package's version name through the application context, so
 * PlayoffApplication must be created first.
 */
package utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.seldazo.trivia.brains.quiz.common.PlayoffApplication;

public final class AppConfig {
    private AppConfig() {
    }

    /** The app's versionName, as its manifest gives it. */
    public static String getVersionName() {
        Context context = PlayoffApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only if the package lookup fails; callers get an empty string rather than an
            // exception.
            return "";
        }
    }
}
