package ru.solbevex.messenger

import android.app.Application
import ru.rustore.sdk.pushclient.common.logger.DefaultLogger
import ru.rustore.sdk.universalpush.RuStoreUniversalPushClient
import ru.rustore.sdk.universalpush.firebase.provides.FirebasePushProvider
import ru.rustore.sdk.universalpush.rustore.providers.RuStorePushProvider

class CfsApp : Application() {
    override fun onCreate() {
        // This runs once per process, before any activity, so push setup is done before the UI
        // starts.
        super.onCreate()
        // The RuStore project id is empty in this build
        if ("".isBlank()) {
            // With no project id, only the Firebase provider is passed.
            RuStoreUniversalPushClient.init(this, firebase = FirebasePushProvider(context = this))
        } else {
            // With a project id, both providers are registered, and log output is tagged "CfsApp".
            RuStoreUniversalPushClient.init(
                context = this,
                rustore = RuStorePushProvider(
                    context = this,
                    projectId = "",
                    logger = DefaultLogger(tag = "CfsApp"),
                ),
                firebase = FirebasePushProvider(context = this),
            )
        }
    }

    companion object
}
