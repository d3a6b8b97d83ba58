package fenvero.net.patronnew.a1objects

/** An order as the API gives it; its items are APIOrderItems. */
class APIOrder
