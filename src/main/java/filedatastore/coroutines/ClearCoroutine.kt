/*
 * Exposes store.clear() as a suspend call; it takes no mutex itself.
 */
package filedatastore.coroutines

import com.vk.push.core.filedatastore.JsonSerializableFileDataStoreImpl

internal class ClearCoroutine(
    private val store: JsonSerializableFileDataStoreImpl
) {
    suspend operator fun invoke() {
        store.clear()
    }
}
