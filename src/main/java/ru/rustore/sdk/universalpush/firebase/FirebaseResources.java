/*
 * Empty holder that cannot be instantiated from outside.
 */
package ru.rustore.sdk.universalpush.firebase;

public final class FirebaseResources {

    private FirebaseResources() {
    }
}
