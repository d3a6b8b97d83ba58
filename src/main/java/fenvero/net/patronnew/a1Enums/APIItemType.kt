/*
 * Item type ids used by API order lines; BookingFee is 2.
 */
package fenvero.net.patronnew.a1Enums

enum class APIItemType(val id: Int) {
    BookingFee(2)
}
