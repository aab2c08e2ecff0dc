/*
 * Records crashes handed to handleCrash, and does nothing until enable() is called. Each reported
 * object goes into a set backed by a WeakHashMap, so an entry drops out once the object is no
 * longer referenced elsewhere. Logging to ExceptionLogger and saving a CrashLogger entry happen
 * only when l_2.k() returns true. postCrashToMainThread returns at once while
 * shouldRethrowOnMainThread gives false.
 */
package crash.shield

import android.os.Handler
import android.os.Looper
import com.facebook.l_2
import crashreport.CrashLogger
import crashreport.ExceptionLogger
import java.util.Collections
import java.util.WeakHashMap

object CrashShield {

    private var enabled = false
    private val reportedObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun handleCrash(throwable: Throwable?, obj: Any) {
        if (!enabled) return

        reportedObjects.add(obj)
        if (l_2.k()) {
            ExceptionLogger.report(throwable)
            CrashLogger.Builder.build(throwable, CrashLogger.Type.CrashShield).save()
        }
        postCrashToMainThread(throwable)
    }

    // Rethrowing caught crashes on the main thread is switched off.
    @JvmStatic
    fun shouldRethrowOnMainThread(): Boolean = false

    @JvmStatic
    fun postCrashToMainThread(throwable: Throwable?) {
        if (!shouldRethrowOnMainThread()) return
        // The posted Runnable passes itself to handleCrash, so isReported keeps it from running
        // its body a second time.
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {
                if (isReported(this)) return
                try {
                    throw RuntimeException(throwable)
                } catch (t: Throwable) {
                    handleCrash(t, this)
                }
            }
        })
    }

    @JvmStatic
    fun isReported(obj: Any): Boolean {
        return reportedObjects.contains(obj)
    }
}
