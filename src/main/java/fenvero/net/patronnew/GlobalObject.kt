/*
 * Holds app-wide data in one instance, created lazily under double-checked locking with the
 * application context. loadGlobalObjects parses JSON into an optional circuit and a string map,
 * then calls the listener synchronously on the caller's thread; other code reads the fields
 * afterwards.
 */
package fenvero.net.patronnew

import fenvero.net.patronnew.a1objects.A1Circuit
import fenvero.net.patronnew.a1objects.A1Performance

import android.content.Context

import org.json.JSONObject

/** The app's global data, one instance for the whole app. */
class GlobalObject private constructor(private val context: Context) {
    interface GlobalObjectsInterface {
        fun loadCompleted()
    }

    var circuit: A1Circuit? = null
    var strings: Map<String, String> = emptyMap()
    // Set by the booking flow once a performance is chosen.
    var chosenPerformance: A1Performance? = null

    /** Reads the global data (by default the shipped file), then tells the listener. */
    fun loadGlobalObjects(
        listener: GlobalObjectsInterface,
        json: String = context.resources.openRawResource(R.raw.global_data)
            .bufferedReader().use { it.readText() }
    ) {
        val data = JSONObject(json)
        // No circuit key leaves circuit null; a circuit object lacking showLoginOnStartup throws
        // JSONException.
        circuit = data.optJSONObject("circuit")
            ?.let { A1Circuit(it.getBoolean("showLoginOnStartup")) }
        // Required: without strings this throws after circuit was already replaced, and
        // loadCompleted is not called.
        val texts = data.getJSONObject("strings")
        strings = texts.keys().asSequence().associateWith { texts.getString(it) }
        listener.loadCompleted()
    }

    companion object {
        @Volatile
        private var instance: GlobalObject? = null

        fun getInstance(context: Context): GlobalObject =
            instance ?: synchronized(this) {
                instance ?: GlobalObject(context.applicationContext).also { instance = it }
            }
    }
}
