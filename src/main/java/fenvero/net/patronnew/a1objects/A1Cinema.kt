package fenvero.net.patronnew.a1objects

/** A cinema; prices there are in its currency, an ISO 4217 code such as "GBP". */
class A1Cinema(val currencyCode: String)
