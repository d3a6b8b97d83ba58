package fenvero.net.patronnew.a1objects

/** An API order line; value is in ten-thousandths of the currency unit. */
class APIOrderItem(
    val seats: String,
    val itemType: Int,
    val name: String,
    val quantity: Int,
    val value: Double
)
