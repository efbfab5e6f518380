package chat

import app.util.AppForeground
import kotlinx.coroutines.delay

// Polls for new messages every 3 seconds while both flags allow it.
suspend fun ChatViewModel.refreshLoop() {
    // Runs until cancelled; both flags are rechecked every pass.
    while (true) {
        if (online && AppForeground.pollingEnabled) {
            refreshMessages()
        }
        delay(3_000)
    }
}
