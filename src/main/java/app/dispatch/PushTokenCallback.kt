/*
 * Receives the result of a push-token request. On success, RegisterPushTokens is launched in
 * AppScope with both stored arguments and the two tokens. On failure, the code falls back to
 * Firebase alone, and a TaskDispatcher wrapping ActionInvoker handles that token.
 */
package app.dispatch

import com.google.firebase.messaging.FirebaseMessaging
import app.work.AppScope
import app.ui.ActionInvoker
import app.transport.TaskDispatcher
import com.google.android.gms.tasks.TaskExecutors
import kotlinx.coroutines.launch
import ru.rustore.sdk.core.tasks.OnFailureListener
import ru.rustore.sdk.core.tasks.OnSuccessListener

class PushTokenCallback(
    val firstArg: String,
    val secondArg: String,
) : OnSuccessListener<Map<String, String>>, OnFailureListener {

    override fun onSuccess(result: Map<String, String>) {
        val map = result
        // A missing key becomes an empty string, so the coroutine always receives two non-null
        // tokens even when only one provider answered.
        val firebase = map["firebase"] ?: ""
        val rustore = map["rustore"] ?: ""
        AppScope.scope.launch(block = RegisterPushTokens(firstArg, secondArg, firebase, rustore))
    }

    override fun onFailure(it: Throwable) {
        // Request the Firebase token directly and handle it on the main thread
        FirebaseMessaging.getInstance().token.addOnSuccessListener(
            TaskExecutors.MAIN_THREAD,
            TaskDispatcher(
                ActionInvoker(2, firstArg, secondArg),
                5,
            ),
        )
    }
}
