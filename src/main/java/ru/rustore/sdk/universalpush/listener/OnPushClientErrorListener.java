/*
 * Callback that receives a provider name and the errors it reported.
 */
package ru.rustore.sdk.universalpush.listener;

import java.util.List;

public interface OnPushClientErrorListener {
    void onPushClientError(String provider, List<? extends Throwable> errors);
}
