/*
 * A static holder whose initializer creates the shared TelemetryClient and builds profile and
 * email Scope objects without keeping them.
 */
package signin;

import com.google.android.gms.common.api.Scope;

import telemetry.client.TelemetryClient;

public abstract class SignInScopes {
    public static final TelemetryClient client;

    static {
        client = new TelemetryClient(2);
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
