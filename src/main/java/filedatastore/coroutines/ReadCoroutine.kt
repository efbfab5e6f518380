/*
 * Reads the stored serializer while holding the store mutex.
 */
package filedatastore.coroutines

import com.vk.push.core.filedatastore.JsonSerializableFileDataStoreImpl
import com.vk.push.core.filedatastore.JsonSerializer
import kotlinx.coroutines.sync.withLock

internal class ReadCoroutine(
    private val store: JsonSerializableFileDataStoreImpl
) {
    suspend operator fun invoke(): JsonSerializer? {
        return store.mutex.withLock {
            // getOrNull maps a failed Result to null, so read failures are not rethrown.
            store.readUnsafe()
                .getOrNull()
        }
    }
}
