package app.continuation

import kotlin.coroutines.CoroutineContext

/**
 * Coroutine context key that resolves a nested wrapper to its innermost base key.
 *
 * @property mapper Function kept alongside the key for mapping context elements.
 */
class ContextKeyWrapper(
    baseKey: CoroutineContext.Key<CoroutineContext.Element>,
    @JvmField val mapper: (CoroutineContext.Element) -> Any?
) : CoroutineContext.Key<CoroutineContext.Element> {
    /**
     * Stores an already-unwrapped key, so a wrapper of a wrapper still resolves straight to the
     * innermost base key.
     */
    @JvmField
    val key: CoroutineContext.Key<CoroutineContext.Element> =
        if (baseKey is ContextKeyWrapper) baseKey.key else baseKey
}
