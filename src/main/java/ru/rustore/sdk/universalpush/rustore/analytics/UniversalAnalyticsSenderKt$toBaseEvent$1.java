/*
 * Adapts an AnalyticsEvent to BaseAnalyticsEvent by giving the superclass the supplied name and
 * reading parameters from the wrapped event.
 */
package ru.rustore.sdk.universalpush.rustore.analytics;

import com.vk.push.common.analytics.BaseAnalyticsEvent;

import java.util.Map;

import ru.rustore.sdk.universalpush.analytics.AnalyticsEvent;

public final class UniversalAnalyticsSenderKt$toBaseEvent$1 extends BaseAnalyticsEvent {
    public final AnalyticsEvent event;

    public UniversalAnalyticsSenderKt$toBaseEvent$1(AnalyticsEvent analyticsEvent, String name) {
        super(name);
        this.event = analyticsEvent;
    }

    @Override
    public Map<String, String> getParams() {
        // Delegates on every call, so each call returns whatever the wrapped event's getParams
        // gives at that moment.
        return this.event.getParams();
    }
}
