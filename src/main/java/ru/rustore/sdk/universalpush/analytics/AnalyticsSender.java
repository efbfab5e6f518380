/*
 * Contract that takes one AnalyticsEvent for sending.
 */
package ru.rustore.sdk.universalpush.analytics;

public interface AnalyticsSender {
    void send(AnalyticsEvent analyticsEvent);
}
