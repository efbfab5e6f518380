package app.credentials

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector forwarding to [downstream]; [mode] selects the step:
 *   0 – text size setting → font scale factor,
 *   other – drops null values.
 */
class SettingsFlowAdapter(val downstream: FlowCollector<Any?>, val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Throws ClassCastException if the upstream value isn't Preferences. A missing key
                // maps to 1.0.
                val text = (value as Preferences)[AppDataStores.textSizeKey]
                // Example: "Мелкий" → 0.85, "Крупный" → 1.2; any other text, including null, →
                // 1.0.
                val fontScaleFactor = when (text) {
                    "Мелкий" -> 0.85f
                    "Крупный" -> 1.2f
                    else -> 1.0f
                }
                downstream.emit(fontScaleFactor)
            }
            else -> {
                // Nulls are dropped, so downstream only sees non-null values.
                if (value != null) {
                    downstream.emit(value)
                }
            }
        }
    }
}
