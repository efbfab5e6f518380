package ru.solbevex.messenger

import android.app.Application
import app.credentials.CredentialsStore
import app.ui.ActionInvoker
import com.google.firebase.FirebaseApp
import ru.rustore.sdk.pushclient.common.logger.DefaultLogger
import ru.rustore.sdk.universalpush.RuStoreUniversalPushClient
import ru.rustore.sdk.universalpush.firebase.provides.FirebasePushProvider
import ru.rustore.sdk.universalpush.rustore.providers.RuStorePushProvider

class CfsApp : Application() {
    override fun onCreate() {
        // This runs once per process, before any activity, so push setup is done before the UI
        // starts.
        super.onCreate()
        // Firebase reads its options from the resources the google-services step writes.
        FirebaseApp.initializeApp(this)
        // The RuStore project id is empty in this build
        if ("".isBlank()) {
            // With no project id, only the Firebase provider is passed.
            RuStoreUniversalPushClient.init(this, firebase = FirebasePushProvider(context = this))
        } else {
            // With a project id, both providers are registered, and log output is tagged "CfsApp".
            RuStoreUniversalPushClient.init(
                context = this,
                rustore = RuStorePushProvider(
                    application = this,
                    projectId = "",
                    logger = DefaultLogger(tag = "CfsApp"),
                ),
                firebase = FirebasePushProvider(context = this),
            )
        }
        // A new FCM token of the signed-in client goes to the server, as the token fallback does.
        RuStoreUniversalPushClient.setOnNewTokenListener { provider, token ->
            val credentials = CredentialsStore.loadFromPrefs(this)
            val clientId = credentials.clientId
            if (provider == "firebase" && credentials.apiToken.isNotEmpty() && clientId != null) {
                ActionInvoker(2, credentials.apiToken, clientId).invoke(token)
            }
        }
    }

    companion object
}
