/*
 * Empty holder that cannot be instantiated from outside.
 */
package ru.rustore.sdk.universalpush.rustore;

public final class RustoreResources {

    private RustoreResources() {
    }
}
