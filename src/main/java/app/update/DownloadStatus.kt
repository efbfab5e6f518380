/*
 * Maps the two download outcomes onto UpdateDialogState. withStatus ignores the state passed in,
 * so the result depends on the status alone.
 */
package app.update

/** Outcome of starting an APK download, as the download branch of ApkDownloadLambda reports it. */
enum class DownloadStatus { DownloadStarted, DownloadFailed }

/**
 * The dialog state that follows a download status: a started download hides the prompt, a failed
 * one brings the prompt back so the user can try again (or, if optional, choose "Позже").
 */
fun withStatus(state: UpdateDialogState, status: DownloadStatus): UpdateDialogState = when (status) {
    DownloadStatus.DownloadStarted -> UpdateDialogState.Downloading
    // StateChangeAction kind 18 reaches this branch.
    DownloadStatus.DownloadFailed -> UpdateDialogState.Prompt
}
