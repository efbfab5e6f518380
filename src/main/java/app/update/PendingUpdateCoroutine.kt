/*
 * Exposes fetchUpdateInfo as a suspend call and passes its result, null included, straight
 * through.
 */
package app.update

internal class PendingUpdateCoroutine {
    public suspend operator fun invoke(): UpdateInfo? = fetchUpdateInfo()
}
