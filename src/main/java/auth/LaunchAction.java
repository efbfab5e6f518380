/*
 * Turns a click into a coroutine launch in the captured scope. invoke copies its fields into a new
 * OtpSubmitCall or SetPasswordClickCoroutine, hands it to launch and returns at once without
 * waiting. The loading, error and success states are passed by reference, so the launched work and
 * the screen share them. The constructor used fixes kind, which decides both the call built and
 * how the Object fields are cast back.
 */
package auth;

import android.content.Context;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import app.http.ApiClient;

/**
 * Click handler with two modes, fixed by the constructor. Kind 0 launches OtpSubmitCall with an
 * ApiClient, and kind 1 launches SetPasswordClickCoroutine with an AuthViewModel and a Context. repo,
 * context and callback are stored as Object and cast back in invoke, so their types depend on
 * kind.
 */
public final class LaunchAction implements kotlin.jvm.functions.Function0 {
    /**
     * Set to 0 by the ApiClient constructor and to 1 by the AuthViewModel one; any value other
     * than 0 takes the default branch.
     */
    public final int kind;
    public final Object callback;
    public final MutableState loading;
    public final MutableState error;
    public final MutableState success;
    public final Object context;
    public final CoroutineScope scope;
    public final Object repo;
    /**
     * Passed unchanged to whichever call is built, null included.
     */
    public final String phone;

    /**
     * The Function2 is stored in context and the Animatable in callback; case 0 in invoke casts
     * them back to exactly those types.
     */
    public LaunchAction(CoroutineScope scope,
                        ApiClient repo,
                        String phone,
                        kotlin.jvm.functions.Function2 context,
                        Animatable callback,
                        MutableState loading,
                        MutableState error,
                        MutableState success) {

        kind = 0;
        this.scope = scope;
        this.repo = repo;
        this.context = context;
        this.callback = callback;
        this.loading = loading;
        this.error = error;
        this.success = success;
        this.phone = phone;
    }

    public LaunchAction(CoroutineScope scope,
                        AuthViewModel repo,
                        Context context,
                        String phone,
                        kotlin.jvm.functions.Function0 callback,
                        MutableState loading,
                        MutableState error,
                        MutableState success) {

        kind = 1;
        this.scope = scope;
        this.repo = repo;
        this.phone = phone;
        this.context = context;
        this.callback = callback;
        this.loading = loading;
        this.error = error;
        this.success = success;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Kind 1 path; its casts succeed only for objects stored by the second constructor.
            default: {
                String phone = this.phone;
                MutableState error = this.error;
                MutableState success = this.success;
                AuthViewModel repo = (AuthViewModel) this.repo;
                Context context = (Context) this.context;
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) this.callback;
                MutableState loading = this.loading;
                // The argument order differs from this constructor.
                SetPasswordClickCoroutine call = new SetPasswordClickCoroutine(repo, context, phone, callback, loading, error, success);

                CoroutineScope scope = this.scope;
                // The returned Job is not kept, so the coroutine's lifetime follows the scope
                // alone.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, call);
                break;
            }

            case 0: {
                MutableState success = this.success;
                ApiClient repo = (ApiClient) this.repo;
                String phone = this.phone;
                kotlin.jvm.functions.Function2 context = (kotlin.jvm.functions.Function2) this.context;
                Animatable callback = (Animatable) this.callback;
                MutableState loading = this.loading;
                MutableState error = this.error;
                OtpSubmitCall call = new OtpSubmitCall(repo, phone, context, callback, loading, error, success);

                CoroutineScope scope = this.scope;
                // Default context and start. Every click launches a new
                // coroutine.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, call);
                break;
            }
        }
        // Unit comes back before the launched coroutine has finished.
        return kotlin.Unit.INSTANCE;
    }
}
