/*
 * Callback that receives a provider name and its new token.
 */
package ru.rustore.sdk.universalpush.listener;

public interface OnNewTokenListener {
    void onNewToken(String provider, String token);
}
