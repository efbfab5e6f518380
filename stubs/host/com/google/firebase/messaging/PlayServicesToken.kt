// Stand-in for what a device's Play services provide and the Robolectric host lacks: an FCM registration token.
// It is put into Firebase's own token store, as a registration on a device would leave it, so that
// FirebaseMessaging.getToken() answers with it instead of calling Google's servers.
package com.google.firebase.messaging

import android.content.Context
import com.google.firebase.FirebaseApp

object PlayServicesToken {
    fun issue(token: String) {
        val app = FirebaseApp.getInstance()
        val context = app.applicationContext
        // The store FirebaseMessaging itself reads (one per process).
        val store = FirebaseMessaging::class.java.getDeclaredMethod("getStore", Context::class.java)
            .apply { isAccessible = true }.invoke(null, context) as Store
        store.saveToken("", Metadata.getDefaultSenderId(app), token, Metadata(context).appVersionCode)
    }
}
