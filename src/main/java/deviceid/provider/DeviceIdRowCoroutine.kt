/*
 * Appends one row to the cursor holding the repository's device id under the matcher's virtual
 * column name, and returns the row builder from that add.
 */
package deviceid.provider

import android.database.MatrixCursor
import com.vk.push.core.DeviceIdRepository
import com.vk.push.core.deviceid.contentprovider.DeviceIdUriMatcher

private class DeviceIdRowCoroutine(
        private val cursor: MatrixCursor,
        private val repository: DeviceIdRepository,
) {
    public suspend operator fun invoke(): MatrixCursor.RowBuilder? = cursor.newRow()
        .add(DeviceIdUriMatcher.virtualColumnName, repository.getDeviceId())
}
