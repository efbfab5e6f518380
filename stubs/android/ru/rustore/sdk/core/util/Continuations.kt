// Stand-in for the RuStore SDK coroutine helper (ru.rustore.sdk.core.util), which no registry
// serves: only the members the app calls.
package ru.rustore.sdk.core.util

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

fun <T> CancellableContinuation<T>.resumeIfActive(value: T) {
    if (isActive) resume(value)
}
