package chat

import androidx.activity.result.ActivityResultLauncher

/**
 * The chat's file picker: a GetContent launcher whose input is the MIME filter (any type).
 */
typealias ChatCallbacks = ActivityResultLauncher<String>
