/*
 * Callback that receives each incoming UniversalRemoteMessage.
 */
package ru.rustore.sdk.universalpush.listener;

import ru.rustore.sdk.universalpush.domain.model.UniversalRemoteMessage;

public interface OnMessageReceivedListener {
    void onMessageReceived(UniversalRemoteMessage universalRemoteMessage);
}
