/*
 * Binds to the client telemetry service with the fixed service id 270 and keeps the
 * TelemetryOptions it was built with. Like the notification client, it gives the base class the
 * descriptor, the start action, the features and a binder wrapper. g returns a new, empty Bundle
 * on every call, after checking only that the options are not null.
 */
package telemetry.client;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import common.Feature;
import features.TelemetryFeatures;
import listeners.ConnectionListener;
import options.TelemetryOptions;
import settings.ClientSettings;

// Клиент сервиса IClientTelemetryService
public final class ClientTelemetryClient extends com.google.android.gms.common.internal.a_2 {
    /**
     * g reads this only to check it for null. No value from it ever reaches the bundle.
     */
    public final TelemetryOptions telemetryOptions;

    public ClientTelemetryClient(Context context, Looper looper, ClientSettings clientSettings, 
                                TelemetryOptions telemetryOptions, ConnectionListener connectionCallbacks, 
                                ConnectionListener onConnectionFailedListener) {
        // The id 270 is fixed here, whereas ClientNotificationClient takes its id from the caller.
        super(context, looper, 270, clientSettings, connectionCallbacks, onConnectionFailedListener);
        this.telemetryOptions = telemetryOptions;
    }

    @Override
    public final Bundle g() {
        // getClass() throws NullPointerException when the options are null, so a client built
        // without options fails in g, not at construction.
        telemetryOptions.getClass();
        return new Bundle();
    }

    @Override
    public final int a() {
        return 203400000;
    }

    @Override
    public final IInterface c(IBinder binder) {
        // A null binder yields null rather than a wrapper.
        if (binder == null) return null;
        IInterface anInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        // A ClientTelemetryService in the same process is reused. Otherwise the binder is wrapped
        // with the same descriptor that j() returns.
        return anInterface instanceof ClientTelemetryService ? 
            (ClientTelemetryService) anInterface : 
            new ClientTelemetryService(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }

    @Override
    public final Feature[] f() {
        return TelemetryFeatures.ALL;
    }

    @Override
    public final String j() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String k() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean l() {
        return true;
    }
}
