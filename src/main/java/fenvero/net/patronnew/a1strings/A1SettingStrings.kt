/*
 * Setting names, used as name keys in the settings table.
 */
package fenvero.net.patronnew.a1strings

/** Names of the settings that the app stores. */
class A1SettingStrings {
    val appFirstLoad = "appFirstLoad"
}
