package fenvero.net.patronnew.a1objects

/** A performance; reserved when its seats are allocated. */
class A1Performance(val reserved: Boolean)
