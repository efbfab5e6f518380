/*
 * Runs the store's migration while holding the store mutex. A failure is reported as non-fatal
 * with a fallback exception if its cause is null. A non-null migrated value is written with
 * writeUnsafe while the lock is still held.
 */
package filedatastore.coroutines

import android.content.Context
import com.vk.push.core.data.repository.IssueKey
import com.vk.push.core.filedatastore.JsonSerializableFileDataStoreImpl
import java.io.IOException
import kotlinx.coroutines.sync.withLock

internal class MigrationCoroutine(
    private val store: JsonSerializableFileDataStoreImpl,
    private val context: Context
) {
    suspend operator fun invoke() = store.mutex.withLock {
        val migration = store.migration
        // Returns early, leaving the file untouched, when no migration is needed.
        if (!migration.shouldMigrate(context)) {
            return@withLock
        }
        val migratedStore = migration.migrate(context)

        migratedStore.onFailure {
            store.errorLogger.nonFatalReport(
                it ?: IOException("Unknown IOException"),
                IssueKey.FILE_DATA_STORE_MIGRATION_ERROR
            )
        }
            .onSuccess {
                it?.let { store.writeUnsafe(it) }
            }
        Unit
    }
}
