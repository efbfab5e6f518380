// Stand-in for the RuStore reactive Single (ru.rustore.sdk.reactive.single), which no registry
// serves: only the members the app calls. The source runs on the subscribing thread.
package ru.rustore.sdk.reactive.single

class Single<T>(internal val source: () -> T)

fun <T> Single<T>.onErrorReturn(fallback: (Throwable) -> T): Single<T> =
    Single { try { source() } catch (t: Throwable) { fallback(t) } }

fun <T> Single<T>.subscribe(onSuccess: (T) -> Unit) {
    onSuccess(source())
}
