package app.update

/**
 * Validated update offer built by fetchUpdateInfo and shown by UpdateGate.
 */
data class UpdateInfo(
    val versionName: String,
    val apkUrl: String,
    val mandatory: Boolean,
    val minSdk: Int,
    val sha256: String?
)
