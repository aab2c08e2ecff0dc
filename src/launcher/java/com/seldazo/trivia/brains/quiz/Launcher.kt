/*
 * Finds its way using only the manifest and the lifecycle hook. The launcher intent names the
 * first activity class. The main looper's clock is pushed forward so that activity's delayed work
 * can start a second one. That second intent is read back from the first activity's shadow and
 * built in turn. Nothing is asserted beyond both screens being reachable.
 */
package com.seldazo.trivia.brains.quiz

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Starts the app with Robolectric as its host: the application from the manifest, then the activity
 * of the manifest's launch intent, run for the splash's 5 seconds. Prints each screen it opens.
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("Application: " + app.javaClass.name)
        // Registered before any activity is built, so the first screen's creation is printed too.
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = println("Screen: " + activity.javaClass.simpleName)
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        // The !! throws when the manifest declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch).setup().get()
        // The paused looper runs delayed posts only when its clock moves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val next: Intent = shadowOf(splash).nextStartedActivity ?: error("the splash opened nothing")
        Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
