/*
 * Clears the cached value and rewrites the file while holding the store mutex.
 */
package filedatastore.coroutines

import com.vk.push.core.filedatastore.JsonSerializableFileDataStoreImpl
import kotlinx.coroutines.sync.withLock

internal class ClearDataSuspend(
    private val store: JsonSerializableFileDataStoreImpl
) {
    suspend operator fun invoke(): Boolean = store.mutex.withLock {
        store.current = null
        val json = ""
        // Returns only whether setData succeeded; the failure cause is dropped.
        return store.fileDataSource.setData(json).isSuccess
    }
}
