/*
 * Callback that receives the provider name when messages are deleted.
 */
package ru.rustore.sdk.universalpush.listener;

public interface OnDeletedMessagesListener {
    void onDeletedMessages(String provider);
}
