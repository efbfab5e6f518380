/*
 * Click handler for resend. Each invoke wraps the stored scope, client, phone and states in a new
 * OtpRequestCall and launches it, then returns Unit at once. The loading, error and timer holders
 * are shared with the screen, so the request's updates show up there.
 */
package auth;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import app.http.ApiClient;

/**
 * Click handler that starts OtpRequestCall in scope with the phone and the loading, error and timer
 * states. It returns without waiting for the call.
 */
public final class ResendCodeAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    /**
     * This is the resend deadline holder, passed to OtpRequestCall as resendDeadline.
     */
    public final MutableLongState timer;
    public final ApiClient repository;
    public final String phone;
    public final MutableState loading;
    public final MutableState error;

    public final CoroutineScope scope;

    /**
     * Only stores references; nothing runs until invoke.
     */
    public ResendCodeAction(CoroutineScope scope,
                 ApiClient repository,
                 String phone,
                 MutableState loading,
                 MutableState error,
                 MutableLongState timer) {

        this.scope = scope;
        this.repository = repository;
        this.phone = phone;
        this.loading = loading;
        this.error = error;
        this.timer = timer;
    }

    @Override
    public final kotlin.Unit invoke() {
        CoroutineScope scope = this.scope;
        ApiClient repository = this.repository;
        String phone = this.phone;
        MutableState loading = this.loading;
        MutableState error = this.error;
        MutableLongState timer = this.timer;
        // A new call object is made for each click, so coroutines launched by repeated clicks
        // share only the state holders.
        OtpRequestCall call = new OtpRequestCall(repository, phone, loading, error, timer);

        // Default context and start. Each invocation
        // launches a separate coroutine.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, call);

        return kotlin.Unit.INSTANCE;
    }
}
