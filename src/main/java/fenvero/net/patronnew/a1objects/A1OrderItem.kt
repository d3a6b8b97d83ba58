/*
 * One local order line; price and points count per unit of quantity.
 */
package fenvero.net.patronnew.a1objects

class A1OrderItem(
    val itemType: Int,
    val description: String,
    val quantity: Int,
    val price: Double,
    val points: Int
)
