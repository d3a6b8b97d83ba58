/*
 * Item type ids used by local order items; BookingFee is 2.
 */
package fenvero.net.patronnew.a1Enums

enum class ItemType(val id: Int) {
    BookingFee(2)
}
