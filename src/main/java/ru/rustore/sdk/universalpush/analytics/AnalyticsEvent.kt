package ru.rustore.sdk.universalpush.analytics

/**
 * Базовый класс событий аналитики.
 */
public abstract class AnalyticsEvent(
    val eventName: String
) {
    /**
     * Параметры события.
     */
    abstract val params: Map<String, String>
}
