/*
 * Suspends while collecting unreadCount and marks operator messages read whenever the count
 * changes to a positive value.
 */
package chat

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun ChatViewModel.TextSyncCollector() =
    snapshotFlow { unreadCount.value }
        .distinctUntilChanged()
        .collect { count ->
            if (count > 0) markOperatorMessagesRead()
        }
