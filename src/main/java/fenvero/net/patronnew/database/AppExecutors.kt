/*
 * One eager process-wide instance; mainThread posts each task to the main looper, so it runs later
 * even when called on the main thread.
 */
package fenvero.net.patronnew.database

import android.os.Handler
import android.os.Looper

import java.util.concurrent.Executor

class AppExecutors private constructor() {
    private val mainThread = Executor { Handler(Looper.getMainLooper()).post(it) }

    /** Runs each task later on the main thread. */
    fun mainThread(): Executor = mainThread

    companion object {
        private val instance = AppExecutors()

        fun getInstance(): AppExecutors = instance
    }
}
