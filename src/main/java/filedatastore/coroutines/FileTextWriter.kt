/*
 * Writes fixed text to the source's file, wrapping any thrown exception in a Result.
 */
package filedatastore.coroutines

import com.vk.push.core.filedatastore.FileDataSource
import kotlinx.coroutines.CoroutineScope

internal class FileTextWriter(
    private val source: FileDataSource,
    private val text: String
) {
    suspend fun CoroutineScope.write() = runCatching {
        source.fileSource.writeText(text)
    }
}
