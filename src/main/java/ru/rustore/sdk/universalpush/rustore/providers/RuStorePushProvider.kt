/*
 * Adapts the RuStore push client to the universal push SDK's PushServiceProvider and registers an
 * analytics sender for it. Dependencies are lazy values, so the HTTP client, feature manager and
 * analytics sender are only built when init first reads the sender. init must come first: each
 * other method checks RuStorePushClient.isInitialized and throws NotInitializedException if it is
 * false. Token, topic and availability calls are forwarded to the RuStorePushClient singleton, so
 * all providers share its initialized state.
 */
package ru.rustore.sdk.universalpush.rustore.providers

import android.app.Application
import android.content.Context
import app.network.NotInitializedException
import com.vk.push.core.analytics.AnalyticsTimingsStoreImpl
import com.vk.push.core.data.repository.CrashReporterRepository
import com.vk.push.core.data.source.DeviceInfoDataSource
import com.vk.push.core.deviceid.DeviceIdRepositoryProvider
import com.vk.push.core.feature.FeatureManager
import com.vk.push.core.feature.FeatureManagerImpl
import com.vk.push.core.network.http.HttpClientFactory
import com.vk.push.core.network.http.HttpHeadersInterceptorFactory
import com.vk.push.core.network.http.HttpLoggingInterceptorFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.rustore.sdk.core.feature.model.FeatureAvailabilityResult
import ru.rustore.sdk.core.tasks.Task
import ru.rustore.sdk.core.tasks.TaskHelper
import ru.rustore.sdk.metrics.MetricsClient
import ru.rustore.sdk.pushclient.RuStorePushClient
import ru.rustore.sdk.pushclient.common.logger.Logger
import ru.rustore.sdk.universalpush.RuStoreUniversalPushManager
import ru.rustore.sdk.universalpush.providers.PushServiceProvider
import ru.rustore.sdk.universalpush.rustore.BuildConfig
import ru.rustore.sdk.universalpush.rustore.analytics.UniversalAnalyticsSender
import ru.rustore.sdk.universalpush.rustore.data.datasource.SdkInfoDataSource
import ru.rustore.sdk.universalpush.rustore.data.repository.BaseUniversalAnalyticsRepository

public class RuStorePushProvider(
    private val application: Application,
    private val projectId: String,
    private val logger: Logger,
) : PushServiceProvider {

    /**
     * Runs the analytics sender setup on a background dispatcher, so the lazy dependency chain is
     * not built on the thread that calls init.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    private val sdkInfoDataSource = lazy { SdkInfoDataSource() }
    private val deviceInfoDataSource = lazy { DeviceInfoDataSource(context = application) }
    /**
     * initIfRequired lets the shared device id repository be set up only if it is not set up
     * already.
     */
    private val deviceIdRepository = lazy { DeviceIdRepositoryProvider.initIfRequired(application, logger) }
    private val universalAnalyticsRepository = lazy {
        BaseUniversalAnalyticsRepository(
            sdkInfoDataSource = sdkInfoDataSource.value,
            deviceInfoDataSource = deviceInfoDataSource.value,
            deviceIdRepository = deviceIdRepository.value
        )
    }

    private val timingsStore = lazy { AnalyticsTimingsStoreImpl() }

    /**
     * Used only by the feature manager. Request logs are kept, and the headers carry the library
     * version and the app package name.
     */
    private val okHttpClient = lazy {
        HttpClientFactory.create(
            interceptors = *arrayOf(
                HttpLoggingInterceptorFactory.create(logger, needDropLogs = false),
                HttpHeadersInterceptorFactory.create(BuildConfig.LIBRARY_VERSION_NAME, application.packageName)
            )
        )
    }

    // Crash reports from the feature manager are ignored
    private val crashReporterRepository = CrashReporterRepository { _, _ -> }

    /**
     * featureToggleAppLimits is passed as null, and crash reports go to the no-op repository
     * above.
     */
    private val featureManager: Lazy<FeatureManager> = lazy {
        FeatureManagerImpl(
            context = application,
            okHttpClient = okHttpClient.value,
            crashReporterRepository = crashReporterRepository,
            featureToggleAppLimits = null,
            logger = logger,
        )
    }

    /**
     * The first read builds the whole chain in this order: data sources, repository, timings
     * store, HTTP client, feature manager, then the sender itself.
     */
    private val analyticsSender = lazy {
        UniversalAnalyticsSender(
            analyticsClient = MetricsClient.getInstance(application),
            baseUniversalAnalyticsRepository = universalAnalyticsRepository.value,
            timingsStore = timingsStore.value,
            featureManager = featureManager.value,
            logger = logger,
        )
    }

    /**
     * Makes concurrent init calls on one provider run one after the other.
     */
    @Synchronized
    override fun init() {
        if (!RuStorePushClient.isInitialized()) {
            // A blank projectId throws IllegalStateException before the sender is launched and
            // before the client is initialized.
            check(projectId.isNotBlank()) { "projectId can't be empty" }
            // This is asynchronous, so the analytics sender may be registered after
            // RuStorePushClient.init has returned.
            scope.launch {
                RuStoreUniversalPushManager.setAnalyticsSender(analyticsSender.value)
            }
            RuStorePushClient.init(application, projectId, logger)
        } else {
            // The check is on the global client, so if the client was already initialized, this
            // call only logs a warning and registers no sender.
            logger.warn("RuStorePushProvider already initialized")
        }
    }

    override fun getToken(): Task<String> {
        if (!RuStorePushClient.isInitialized()) {
            throw NotInitializedException("RuStorePushProvider.init() must be called before accessing its members.")
        }
        return RuStorePushClient.getToken()
    }

    override fun deleteToken(token: String): Task<Unit> {
        if (!RuStorePushClient.isInitialized()) {
            throw NotInitializedException("RuStorePushProvider.init() must be called before accessing its members.")
        }
        // The token argument is not passed on, because RuStorePushClient.deleteToken takes no
        // parameters.
        return RuStorePushClient.deleteToken()
    }

    override fun subscribeToTopic(topic: String) {
        if (!RuStorePushClient.isInitialized()) {
            throw NotInitializedException("RuStorePushProvider.init() must be called before accessing its members.")
        }
        RuStorePushClient.subscribeToTopic(topic)
    }

    override fun unsubscribeFromTopic(topic: String) {
        if (!RuStorePushClient.isInitialized()) {
            throw NotInitializedException("RuStorePushProvider.init() must be called before accessing its members.")
        }
        RuStorePushClient.unsubscribeFromTopic(topic)
    }

    override fun checkAvailability(context: Context): Task<Boolean> {
        if (!RuStorePushClient.isInitialized()) {
            throw NotInitializedException("RuStorePushProvider.init() must be called before accessing its members.")
        }
        // Awaits the availability check on the IO dispatcher. The result is true only for
        // FeatureAvailabilityResult.Available, and any other result gives false.
        return TaskHelper.wrap(Dispatchers.IO) {
            RuStorePushClient.checkPushAvailability().await() == FeatureAvailabilityResult.Available
        }
    }
}
