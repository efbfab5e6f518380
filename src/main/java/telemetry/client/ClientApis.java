/*
 * Declares two API definitions and a thin ApiClient subclass. Each definition pairs a name with a
 * ClientBuilder chosen by an integer argument and a key. The constructor passes its arguments
 * straight to the superclass.
 */
package telemetry.client;

import android.content.Context;

import api.ApiCallbacks;
import api.ApiClient;
import api.ApiFailureListener;
import common.ApiKey;
import definitions.ApiDefinition;

public final class ClientApis extends ApiClient {
    /**
     * Both definitions share ApiKey(14). They differ only in their name and in the ClientBuilder
     * argument, which is 0 here and 1 below.
     */
    public static final ApiDefinition notificationApi = new ApiDefinition("ClientNotification.API", 
        new ClientBuilder(0), new ApiKey(14));
    
    public static final ApiDefinition telemetryApi = new ApiDefinition("ClientTelemetry.API", 
        new ClientBuilder(1), new ApiKey(14));

    public ClientApis(Context context, ApiDefinition apiFactory, ApiCallbacks connectionCallbacks, ApiFailureListener onConnectionFailedListener) {
        super(context, apiFactory, connectionCallbacks, onConnectionFailedListener);
    }
}
