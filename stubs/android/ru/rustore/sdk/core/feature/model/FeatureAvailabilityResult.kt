// Stand-in for the RuStore SDK availability result (ru.rustore.sdk.core.feature.model), which no
// registry serves: only the members the app reads.
package ru.rustore.sdk.core.feature.model

sealed class FeatureAvailabilityResult {
    object Available : FeatureAvailabilityResult()
}
