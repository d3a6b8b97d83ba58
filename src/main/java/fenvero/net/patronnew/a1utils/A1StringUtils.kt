/*
 * Formats prices in the default locale's currency style, using the cinema's currency when one is
 * given.
 */
package fenvero.net.patronnew.a1utils

import fenvero.net.patronnew.a1objects.A1Cinema

import java.text.NumberFormat
import java.util.Currency

class A1StringUtils {
    /** The amount with two decimals in the cinema's currency, or the locale's without a cinema. */
    fun priceToCurrency(amount: Double, cinema: A1Cinema?): String {
        val format = NumberFormat.getCurrencyInstance()
        if (cinema != null) {
            format.currency = Currency.getInstance(cinema.currencyCode)
        }
        // Set after the currency, which resets fraction digits to its own default; so 15.0 always
        // shows as 15.00.
        format.minimumFractionDigits = 2
        format.maximumFractionDigits = 2
        return format.format(amount)
    }
}
