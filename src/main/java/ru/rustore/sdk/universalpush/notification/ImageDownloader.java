/*
 * Suspending contract that downloads the resource at a URL.
 */
package ru.rustore.sdk.universalpush.notification;

import kotlin.coroutines.Continuation;

public interface ImageDownloader {
    Object download(String url, Continuation continuation);
}
