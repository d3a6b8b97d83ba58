/*
 * Handles the completion callback from GlobalObject's loading. On the main-thread executor it
 * stores the first-load setting as true, then opens either the login screen or the main screen.
 */
package fenvero.net.patronnew.activities

import fenvero.net.patronnew.GlobalObject
import fenvero.net.patronnew.a1strings.A1SettingStrings
import fenvero.net.patronnew.database.AppExecutors
import fenvero.net.patronnew.database.PatronDatabaseUtils

import android.content.Intent

class CinemaSelectionLoadListener(private val activity: InitialCinemaSelectionActivity) :
    GlobalObject.GlobalObjectsInterface {
    override fun loadCompleted() {
        val executor = AppExecutors.getInstance().mainThread()
        executor.execute {
            PatronDatabaseUtils().addBoolSetting(
                activity,
                A1SettingStrings().appFirstLoad, true
            )
            val circuit = GlobalObject.getInstance(activity).circuit
            // The login screen opens only when a circuit is loaded and its showLoginOnStartup flag
            // is set; a null circuit falls through to MainActivity.
            if (circuit != null && circuit.showLoginOnStartup) {
                val intent = Intent(activity, InitialLoginActivity::class.java)
                activity.startActivity(intent)
            } else {
                val intent = Intent(activity, MainActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }
}
