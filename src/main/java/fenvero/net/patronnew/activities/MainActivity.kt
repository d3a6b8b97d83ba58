package fenvero.net.patronnew.activities

import android.app.Activity

/** The main screen; its content lies outside this code. */
class MainActivity : Activity()
