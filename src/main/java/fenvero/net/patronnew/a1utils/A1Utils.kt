/*
 * Small helpers: night-mode detection from the system configuration, and half-up rounding through
 * BigDecimal.valueOf, which uses the double's decimal string, so round(2.675, 2) gives 2.68.
 */
package fenvero.net.patronnew.a1utils

import android.content.res.Configuration
import android.content.res.Resources

import java.math.BigDecimal
import java.math.RoundingMode

class A1Utils {
    fun darkModeEnabled(): Boolean =
        (Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES

    /** Rounds half up to the given number of decimal places. */
    fun round(value: Double, places: Int): Double =
        BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).toDouble()
}
