package fenvero.net.patronnew.a1objects

/** A local order: assignedSeatIDs is the comma-separated seat ids, seats the seats as shown. */
class A1Order(val assignedSeatIDs: String?, val seats: String)
