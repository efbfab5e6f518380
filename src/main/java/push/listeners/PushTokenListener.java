/*
 * Forwards a task's outcome to d_2.c.a along with target. A success result is cast to String
 * first, so a non-String result throws ClassCastException, and a failure passes its Throwable
 * instead.
 */
package push.listeners;

import ru.rustore.sdk.core.tasks.OnFailureListener;
import ru.rustore.sdk.core.tasks.OnSuccessListener;
import ru.rustore.sdk.pushclient.incoming.d_2;

public final class PushTokenListener implements OnSuccessListener, OnFailureListener {

    public final d_2 target;
    public PushTokenListener(d_2 target) {
        this.target = target;
    }

    @Override
    public void onSuccess(Object result) {
        d_2.c.a(target, (String) result);
    }

    @Override
    public void onFailure(Throwable throwable) {
        d_2.c.a(target, throwable);
    }
}
