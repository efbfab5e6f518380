/*
 * Writes a serializer to the store under its mutex and reports success as a Boolean.
 */
package filedatastore.coroutines

import com.vk.push.core.filedatastore.JsonSerializableFileDataStoreImpl
import com.vk.push.core.filedatastore.JsonSerializer
import kotlinx.coroutines.sync.withLock

internal class WriteCoroutine(
    private val store: JsonSerializableFileDataStoreImpl,
    private val serializer: JsonSerializer
) {
    suspend operator fun invoke(): Boolean {
        return store.mutex.withLock {
            // The cache is updated only when dirty; the write below runs either way.
            if (store.isDirty) {
                store.current = serializer
            }
            store.writeUnsafe(serializer).isSuccess
        }
    }
}
