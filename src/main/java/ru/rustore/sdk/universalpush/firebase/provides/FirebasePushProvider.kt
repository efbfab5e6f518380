/*
 * Adapts Firebase Cloud Messaging to the PushServiceProvider contract so that results come back as
 * RuStore Task objects. Token retrieval bridges a Play Services task into a RuStore task completed
 * on the main thread. The availability check and token deletion are wrapped by TaskHelper.wrap,
 * with deletion run on Dispatchers.IO. Topic calls return nothing, and init needs no setup.
 */
package ru.rustore.sdk.universalpush.firebase.provides

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import ru.rustore.sdk.core.tasks.Task
import ru.rustore.sdk.core.tasks.TaskHelper
import ru.rustore.sdk.universalpush.providers.PushServiceProvider
import com.google.android.gms.tasks.Task as FirebaseTask

/**
 * Провайдер FCM
 */
class FirebasePushProvider(private val context: Context) : PushServiceProvider {

    companion object {

        /**
         * Конвертация Firebase Task в RuStore Task
         */
        private fun convertToTask(token: FirebaseTask<String>): Task<String> {
            // The task is returned unfinished; the listeners below complete it once Firebase
            // reports success or failure.
            val (task, completer) = Task.create<String>()
            token.addOnSuccessListener(TaskExecutors.MAIN_THREAD, completer::setTaskSuccessResult)
            token.addOnFailureListener(TaskExecutors.MAIN_THREAD, completer::setTaskErrorResult)
            return task
        }
    }

    override fun init() {}

    /**
     * Checks the constructor's context, not the parameter; 0 is the Play Services success code, so
     * any other status yields false.
     */
    override fun checkAvailability(context: Context): Task<Boolean> = TaskHelper.wrap {
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
            this.context,
            GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
        ) == 0
    }

    override fun getToken(): Task<String> = convertToTask(FirebaseMessaging.getInstance().token)

    /**
     * The token argument is ignored; Firebase deletes the current instance's token.
     */
    override fun deleteToken(token: String): Task<Unit> = TaskHelper.wrap(Dispatchers.IO) {
        FirebaseMessaging.getInstance().deleteToken()
    }

    /**
     * The returned Firebase task is not observed, so failures never reach the caller.
     */
    override fun subscribeToTopic(topic: String) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
    }

    override fun unsubscribeFromTopic(topic: String) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
    }
}
