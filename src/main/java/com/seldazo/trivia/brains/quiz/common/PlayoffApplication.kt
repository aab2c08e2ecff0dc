/*
 * Counts started activities to tell a return from the background apart from moving between
 * screens. The count reaches zero only when every activity is stopped, and the next start after
 * that shows the overlay once. current follows the latest started or resumed activity for
 * currentActivity().
 */
package com.seldazo.trivia.brains.quiz.common

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.seldazo.trivia.brains.quiz.custom.HotView

/**
 * Keeps the activity in front, and lays the hot-start overlay over it when the app comes back from
 * the background (not at the first launch).
 */
class PlayoffApplication : Application(), Application.ActivityLifecycleCallbacks {
    private var current: Activity? = null
    private var startedCount = 0
    private var wentToBackground = false

    override fun onCreate() {
        super.onCreate()
        instance = this
        registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) {
        current = activity
        startedCount++
        if (startedCount == 1 && wentToBackground) {
            wentToBackground = false
            HotView.showOverlay(activity)
            HotView.startTimer()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
        if (startedCount == 0) wentToBackground = true
    }

    override fun onActivityResumed(activity: Activity) {
        current = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Clears only when the destroyed activity is still the tracked one, so a late destroy of
        // an older screen keeps the newer reference.
        if (current === activity) current = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        /**
         * Set in onCreate; the getters throw before that.
         */
        private lateinit var instance: PlayoffApplication

        @JvmStatic
        fun getInstance(): PlayoffApplication = instance

        @JvmStatic
        fun getContext(): Context = instance.applicationContext

        @JvmStatic
        fun currentActivity(): Activity? = instance.current
    }
}
