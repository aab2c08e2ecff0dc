/*
 * Shows a full-screen, translucent, non-focusable overlay over the app window, then counts seconds
 * to show an ad and take the overlay down. showOverlay adds one shared instance through the window
 * manager. startTimer must come after it, because it returns while that instance has no parent.
 * Timer ticks hop to the main thread, and all state lives in the companion. Premium users get
 * neither the overlay nor the timer.
 */
package com.seldazo.trivia.brains.quiz.custom

import android.content.Context
import android.graphics.PixelFormat
import android.util.AttributeSet
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.seldazo.trivia.brains.quiz.R
import com.seldazo.trivia.brains.quiz.common.AdManager
import com.seldazo.trivia.brains.quiz.common.PlayoffApplication
import gd.PremiumStatus
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HotView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0) : ConstraintLayout(context, attrs, defStyle, defStyleRes) {
    companion object {

        lateinit var windowManager: WindowManager
        var timer : Timer? = null

        var counter : Int = 0

        /**
         * Only one overlay exists at a time; it is cleared on removal so showOverlay can add a
         * fresh one.
         */
        private var instance: HotView? = null

        // Ticks once per second: shows the ad from the second tick on, closes the overlay after the fifth
        private class CountdownTask : TimerTask() {
            override fun run() {
                // The Timer runs on its own thread, so view and window changes are posted to the
                // main thread.
                CoroutineScope(Dispatchers.Main).launch {
                    counter++

                    if(counter<2) return@launch


                    if (AdManager.isReady()) {
                        val activity = PlayoffApplication.currentActivity() ?: return@launch

                        // Cancelling first stops later ticks from showing the ad again; the ad's
                        // callback then removes the overlay.
                        timer?.cancel()

                        AdManager.show(activity, 41) {
                            removeOverlay()
                        }
                    }

                    // The fifth tick comes about five seconds after start; while AdManager is
                    // blocked, the overlay stays and ticks continue.
                    if(counter>=5 && !AdManager.isBlocked()) {
                        timer?.cancel()

                        removeOverlay()
                    }
                }
            }
        }

        fun removeOverlay() {
            // A second call finds instance null and does nothing.
            if (instance != null && instance?.parent != null) {
                windowManager.removeView(instance)
                instance = null
            }
        }

        fun startTimer() {
            if (instance?.parent == null) {
                return
            }

            if(PremiumStatus.isPremium()) return;

            // Resetting makes a restarted countdown wait again for its second tick.
            counter = 0
            timer = Timer()
            timer?.schedule(CountdownTask(), 1000L, 1000L)
        }

        fun showOverlay(context: Context) {
            if (instance != null && instance?.parent != null) {
                return
            }

            if(PremiumStatus.isPremium()) return;

            windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

            val params =
                WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT)

            AdManager.setEnabled(false)

            instance = HotView(context)

            // Adding the view gives instance the parent that startTimer and removeOverlay check.
            windowManager.addView(instance, params)
        }
    }

    init {
        initView(attrs)
    }

    fun initView(attrs: AttributeSet?) {
        inflate(context, R.layout.activity_hot, this)
    }
}
