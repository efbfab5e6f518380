/*
 * Reports whether a message id is seen for the first time. A null id counts as not first. The
 * repository inserts the id only if it is absent, and pruning of old ids runs only after a
 * successful insert.
 */
package ru.rustore.sdk.universalpush.domain.usecase

import ru.rustore.sdk.universalpush.data.repository.UniversalPushRepository

internal class CheckIsPushReceivedFirstlyUseCase(
    private val universalPushRepository: UniversalPushRepository,
) {

    suspend operator fun invoke(
        universalMessageId: String?,
    ): Boolean {
        if (universalMessageId == null) return false

        val insertedResult = universalPushRepository.insertIfNotContains(universalMessageId)
        if (insertedResult) universalPushRepository.removeOldNotificationIds()

        return insertedResult
    }
}
