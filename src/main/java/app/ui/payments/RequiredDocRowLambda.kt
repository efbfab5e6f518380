/*
 * Returns a value chosen by kind: a fresh false state, fixed constants, composition-local
 * defaults, a thrown error, or a disk cache sized from the storage volume. Unknown kinds return
 * null. Each call to kind 0 or 6 builds a new object.
 */
package app.ui.payments

import android.os.StatFs
import androidx.compose.runtime.mutableStateOf
import diskcache.DiskCacheImpl
import dispatch.DiskDispatcher
import files.FileSystems
import locals.DefaultLocalValue
import locals.FallbackLocalValue

// One class for several small factories; kind picks which one runs.
class RequiredDocRowLambda(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> return mutableStateOf(false)
            1 -> return Unit
            2 -> return false
            3 -> return DefaultLocalValue.instance
            4 -> return FallbackLocalValue.instance
            // Kind 5 never returns a value, so callers always get this exception.
            5 -> throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
            6 -> {
                val fileSystem = FileSystems.defaultFileSystem
                val dispatcher = DiskDispatcher.instance
                val directory = FileSystems.baseDirectory.resolve("coil3_disk_cache")
                // 10485760 bytes is 10 MB, kept as the size when creating the directory or reading
                // StatFs throws.
                var maxSize = 10485760L
                try {
                    val file = directory.toFile()
                    file.mkdir()
                    // This uses the total volume size, not free space. A 64 GB volume gives about
                    // 1.28 GB and is capped at 250 MB, while anything under 500 MB falls to the 10
                    // MB floor.
                    val stats = StatFs(file.absolutePath)
                    // 2% of the volume, kept between 10 MB and 250 MB
                    maxSize = (0.02 * (stats.blockSizeLong * stats.blockCountLong)).toLong().coerceIn(10485760L, 262144000L)
                } catch (_: Exception) {
                }
                return DiskCacheImpl(maxSize, fileSystem, directory, dispatcher)
            }
            else -> return null
        }
    }
}
