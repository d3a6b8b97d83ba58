package fenvero.net.patronnew.activities

import android.app.Activity

/** The login screen; its content lies outside this code. */
class InitialLoginActivity : Activity()
