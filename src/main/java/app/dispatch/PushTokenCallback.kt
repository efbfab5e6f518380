package app.dispatch

import com.google.firebase.messaging.FirebaseMessaging
import app.continuation.E_2
import D.ActionInvoker
import M1.TaskDispatcher
import ru.rustore.sdk.core.tasks.OnFailureListener
import ru.rustore.sdk.core.tasks.OnSuccessListener

class PushTokenCallback(
    val firstArg: String,
    val secondArg: String,
) : OnSuccessListener<Map<String, String>>, OnFailureListener {

    override fun onSuccess(result: Map<String, String>) {
        val map = result
        // A missing token becomes an empty string, so registration still runs with whichever token
        // is present.
        val firebase = map["firebase"] ?: ""
        val rustore = map["rustore"] ?: ""
        E_2.B(
            BackgroundScope.scope,
            null,
            null,
            RegisterPushTokens(firstArg, secondArg, firebase, rustore, null),
            3,
        )
    }

    override fun onFailure(it: Throwable) {
        // Request the Firebase token directly and handle it on the main thread
        (FirebaseMessaging.getInstance().token as v2.p_2).c(
            v2.k_2.a,
            TaskDispatcher(
                ActionInvoker(2, firstArg, secondArg),
                5,
            ),
        )
    }
}
