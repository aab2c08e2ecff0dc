/*
 * Static helpers for views and the app: rounded backgrounds, dp-to-pixel conversion, time text,
 * loading JSON and fonts from assets, and broadcasts kept inside this package. Helpers that need
 * resources or assets use the application instance, not a passed-in context, so they work only
 * once that instance exists. sendAction and registerLocalReceiver go together: broadcasts are
 * addressed to this package and receivers are not exported.
 */
package com.seldazo.trivia.brains.quiz.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.util.Locale

object UiUtils {
    fun setRoundedBackground(
        targetView: View, topStart: Int, topEnd: Int,
        bottomEnd: Int, bottomStart: Int, color: Int
    ) {
        val shape = GradientDrawable()
        shape.shape = GradientDrawable.RECTANGLE

        // Each corner radius is converted from dp to whole pixels before it is handed to the
        // drawable.
        val tlR = dpToPx(topStart.toFloat()).toFloat()
        val trR = dpToPx(topEnd.toFloat()).toFloat()
        val brR = dpToPx(bottomEnd.toFloat()).toFloat()
        val blR = dpToPx(bottomStart.toFloat()).toFloat()

        // GradientDrawable takes eight values as x/y pairs, clockwise from top-left; equal pairs
        // make each corner circular.
        shape.cornerRadii = floatArrayOf(tlR, tlR, trR, trR, brR, brR, blR, blR)
        shape.setColor(color)

        targetView.background = shape
    }

    fun setUniformRoundedBackground(targetView: View, radiusDp: Int, color: Int) {
        setRoundedBackground(
            targetView,
            radiusDp, radiusDp, radiusDp, radiusDp,
            color
        )
    }

    /**
     * Returns null on a read or parse error. Lines are joined without separators, which is
     * harmless for JSON because raw line breaks cannot appear inside its strings.
     */
    fun loadJsonAsset(filePath: String?): JSONObject? {
        try {
            val assets = PlayoffApplication.getInstance().assets
            val stream = assets.open(filePath!!)
            val reader = BufferedReader(InputStreamReader(stream, StandardCharsets.UTF_8))

            val sb = StringBuilder()
            var line: String?
            while ((reader.readLine().also { line = it }) != null) {
                sb.append(line)
            }
            // Closing the reader also closes the asset stream, before the parse can throw.
            reader.close()
            val jsonString = sb.toString()
            return JSONObject(jsonString)
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        } catch (e: JSONException) {
            e.printStackTrace()
            return null
        }
    }
    /**
     * Examples: 59 gives "00:59", 3661 gives "01:01:01", and zero or a negative value gives
     * "00:00". Hours appear only when at least 3600 seconds.
     */
    fun formatTime(seconds: Long): String {
        if (seconds <= 0) return "00:00"
        val h = seconds / 3600
        val m = (seconds % 3600) / 60
        val s = seconds % 60

        return if (h > 0) {
            String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
        } else {
            String.format(Locale.US, "%02d:%02d", m, s)
        }
    }
    fun dpToPx(dp: Float): Int {
        val ctx = PlayoffApplication.getInstance()
        val density = ctx.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds positive values to the nearest pixel, for example 10
        // dp at density 2.625 gives 26.75, which becomes 26.
        return (dp * density + 0.5f).toInt()
    }
    fun registerLocalReceiver(context: Context?, actionKey: String?,
                              receiver: BroadcastReceiver?) {
        // A null argument makes the call return without registering anything.
        if (context == null || actionKey == null ||
                receiver == null) return
        val filter = IntentFilter(actionKey)
        ContextCompat.registerReceiver(context,
                receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }
    fun getScreenWidth(): Int  = PlayoffApplication.getInstance().resources.displayMetrics.widthPixels
    fun sendAction(context: Context, action: String?) {
        val intent = Intent(action)
        // Setting the package delivers the broadcast only to receivers in this app.
        intent.setPackage(context.packageName)
        context.sendBroadcast(intent)
    }

    fun applyAgencyFont(view: TextView?) {
        // A null view is skipped, and each call creates a new Typeface from the asset.
        view?.typeface = Typeface.createFromAsset(PlayoffApplication.getInstance().assets,
                "typeface/AGENCYR.TTF")
    }
}
