/*
 * Binds to the client notification telemetry service. The base class runs the connection, and
 * these overrides give it the interface descriptor, the start action, the feature list, a fixed
 * integer and a wrapper for the returned binder. c turns the binder into a
 * ClientNotificationService, and reuses an implementation in the same process when
 * queryLocalInterface finds one. The serviceId comes from the caller rather than being fixed in
 * this class.
 */
package telemetry.client;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import api.ConnectionCallbacks;
import api.ConnectionFailedListener;
import common.Feature;
import features.TelemetryFeatures;
import settings.ClientSettings;

public final class ClientNotificationClient extends com.google.android.gms.common.internal.a_2 {
    @Override
    public final int a() {
        return 253600000;
    }

    @Override
    public final IInterface c(IBinder iBinder) {
        // A null binder gives null, not a wrapper around nothing.
        if (iBinder == null) {
            return null;
        }
        // The same descriptor string is used for the lookup, for the new wrapper and as the value
        // of j().
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientNotificationTelemetryService");
        // An existing ClientNotificationService in the same process is returned as it is. Any
        // other result, including null from the lookup, gets a new wrapper around the binder.
        return queryLocalInterface instanceof ClientNotificationService ? 
               (ClientNotificationService) queryLocalInterface : 
               new ClientNotificationService(iBinder, "com.google.android.gms.common.internal.service.IClientNotificationTelemetryService");
    }

    @Override
    public final Feature[] f() {
        return TelemetryFeatures.ALL;
    }

    @Override
    public final String j() {
        return "com.google.android.gms.common.internal.service.IClientNotificationTelemetryService";
    }

    @Override
    public final String k() {
        return "com.google.android.gms.common.telemetry.notification.service.START";
    }

    @Override
    public final boolean l() {
        return true;
    }

    public ClientNotificationClient(Context context, Looper looper, int serviceId, ClientSettings clientSettings, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener onConnectionFailedListener) {
        super(context, looper, serviceId, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }
}
