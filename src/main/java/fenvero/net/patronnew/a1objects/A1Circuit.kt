/*
 * Circuit settings, built from the global data's circuit JSON object.
 */
package fenvero.net.patronnew.a1objects

class A1Circuit(val showLoginOnStartup: Boolean)
