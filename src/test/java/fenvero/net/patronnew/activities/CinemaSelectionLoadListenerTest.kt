/*
 * Robolectric tests of start-up: launching InitialCinemaSelectionActivity must record the
 * first-load setting and open a screen chosen from the circuit's showLoginOnStartup flag. Each
 * test builds its own launcher, whose onCreate has already done one load.
 */
package fenvero.net.patronnew.activities

import fenvero.net.patronnew.GlobalObject
import fenvero.net.patronnew.a1strings.A1SettingStrings

import android.database.sqlite.SQLiteDatabase
import android.os.Looper

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CinemaSelectionLoadListenerTest {
    private val launcher =
        Robolectric.buildActivity(InitialCinemaSelectionActivity::class.java).setup().get()

    private fun nextScreen(): String? {
        // Runs main-looper tasks posted during loading first; nextStartedActivity also removes the
        // intent it returns, so each call sees only newer starts.
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(launcher).nextStartedActivity?.component?.className
    }

    @Test
    fun launcherStoresFirstLoadAndOpensMain() {
        assertEquals(MainActivity::class.java.name, nextScreen())
        SQLiteDatabase.openDatabase(
            launcher.getDatabasePath("patron.db").path, null, SQLiteDatabase.OPEN_READONLY
        ).use { db ->
            db.rawQuery(
                "SELECT value FROM settings WHERE name = ?", arrayOf(A1SettingStrings().appFirstLoad)
            ).use {
                it.moveToFirst()
                assertEquals(1, it.getInt(0))
            }
        }
    }

    @Test
    fun circuitThatAsksForLoginOpensLoginAndNoCircuitOpensMain() {
        // Consumes the start queued by setup so the assertions below see only starts from these
        // loads.
        nextScreen()
        val global = GlobalObject.getInstance(launcher)
        global.loadGlobalObjects(
            CinemaSelectionLoadListener(launcher),
            """{"circuit": {"showLoginOnStartup": true}, "strings": {}}"""
        )
        assertEquals(InitialLoginActivity::class.java.name, nextScreen())
        // Without a circuit key, circuit becomes null and start-up goes to MainActivity.
        global.loadGlobalObjects(CinemaSelectionLoadListener(launcher), """{"strings": {}}""")
        assertEquals(MainActivity::class.java.name, nextScreen())
    }
}
