/*
 * Runs the blocking dataSource.execute(uri) in runInterruptible, so cancelling the calling
 * coroutine interrupts it.
 */
package deviceid.provider

import android.net.Uri
import com.vk.push.core.deviceid.contentprovider.DeviceIdRemoteDataSource
import kotlinx.coroutines.runInterruptible

private class DeviceIdQueryCoroutine(
        private val dataSource: DeviceIdRemoteDataSource,
        private val uri: Uri,
) {
  public suspend operator fun invoke(): Any? = runInterruptible {
    dataSource.execute(uri)
  }
}
