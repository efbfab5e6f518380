package state;

import app.network.ComposeUtils;
import app.network.OnBackLambda;

import android.content.Context;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.EmptyList;

import setup.HttpRequest2;

/**
 * Abstract factory for creating service instances.
 */
public abstract class ServiceFactory {
    /**
     * Builds a RenderService with default settings plus an interceptor map holding the default
     * network key.
     */
    public static RenderService createService(Context context) {
        // Builder holding the context, the default settings and the key map
        HttpRequest2 httpSenderFactory = new HttpRequest2(context);

        // Register the default key with Unit as its value
        options.Key networkKey = NetworkDefaults.DEFAULT_VALUE;
        // Casts the builder's holder to OrderedMapHolder; any other holder type throws
        // ClassCastException.
        OrderedMapHolder interceptorHolder = (OrderedMapHolder) httpSenderFactory.holder;

        Map map = interceptorHolder.map;
        // Goes into the builder's own map before the copy below, so the copy includes this key.
        map.put(networkKey, Unit.INSTANCE);

        // Wrap a copy of the map
        MapBase interceptors = new MapBase(util.FlowFactory.copyOf(map));

        // Copy settings with new interceptors
        rendering.Settings originalSettings = (rendering.Settings) httpSenderFactory.settings;
        // All settings are carried over in constructor order, with only the interceptors replaced.
        // If the argument order changes, values end up in the wrong fields.
        rendering.Settings updatedSettings = new rendering.Settings(
                originalSettings.scope,
                originalSettings.ioContext,
                originalSettings.mainContext,
                originalSettings.defaultContext,
                originalSettings.retryPolicy,
                originalSettings.timeoutPolicy,
                originalSettings.cachePolicy,
                originalSettings.onSuccess,
                originalSettings.onError,
                originalSettings.onFinish,
                originalSettings.factory,
                originalSettings.pool,
                originalSettings.cache,
                interceptors
        );

        // Create lazy managers
        Lazy lazyManager1 = ComposeUtils.lazy(new OnBackLambda(httpSenderFactory, 20));
        // Both managers are lazy, so nothing is built until first use.
        Lazy lazyManager2 = ComposeUtils.lazy(new IndexedCallback(0));

        // Initialize collections state
        List empty = EmptyList.INSTANCE;
        // One read-only empty list is shared for all five slots, so the lazy snapshots start out
        // empty.
        ModelState collectionsState = new ModelState(empty, empty, empty, empty, empty);

        // Create service core and return service
        ServiceCore serviceCore = new ServiceCore(
                (Context) httpSenderFactory.context,
                updatedSettings,
                lazyManager1,
                lazyManager2,
                collectionsState
        );

        // The context comes from the builder, which holds the context it was created with.
        return new RenderService(serviceCore);
    }
}
