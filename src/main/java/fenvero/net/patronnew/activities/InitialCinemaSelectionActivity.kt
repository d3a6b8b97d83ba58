/*
 * Starts the app: onCreate loads the shipped global data synchronously on the main thread, so a
 * JSON error there propagates out of onCreate.
 */
package fenvero.net.patronnew.activities

import fenvero.net.patronnew.GlobalObject

import android.app.Activity
import android.os.Bundle

/** The launcher: loads the global data, then the listener opens the next screen. */
class InitialCinemaSelectionActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GlobalObject.getInstance(this).loadGlobalObjects(CinemaSelectionLoadListener(this))
    }
}
