package f;

import c.n_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A launcher bound to one registry key. Kind 0 expects a g.a_2 contract, and any other kind uses f
 * as it is.
 */
public final class g_2 extends N4.d_2 {
    public final String e;
    public final a.a_2 f;
    public final n_2 d;
    public final int c;

    public g_2(n_2 registry, String key, a.a_2 contract, int kind) {
        super();
        this.c = kind;
        this.d = registry;
        this.e = key;
        this.f = contract;
    }

    /**
     * Both branches follow the same steps. A key that is not registered throws
     * IllegalStateException before anything is added.
     */
    public final void b0(Object input) {
        switch (this.c) {
            case 0: {
                n_2 registry = this.d;
                LinkedHashMap keyToIndex = registry.b;
                String key = this.e;
                Object index = keyToIndex.get(key);

                // A ClassCastException is thrown here if f is not a g.a_2.
                g.a_2 contract = (g.a_2) this.f;

                if (index == null) {
                    String message = "Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().";
                    throw new IllegalStateException(message.toString());
                } else {
                    int requestCode = ((Number) index).intValue();
                    ArrayList pendingKeys = registry.d;
                    // The key is added to pending before launching, so a result that arrives
                    // during b() still finds it.
                    pendingKeys.add(key);

                    try {
                        registry.b(requestCode, contract, input);
                    } catch (Exception e) {
                        // A failed launch takes the key off pending, so no stale entry is left,
                        // and the exception is rethrown unchanged.
                        pendingKeys.remove(key);
                        throw e;
                    }
                }
                break;
            }
            default: {
                n_2 registry = this.d;
                LinkedHashMap keyToIndex = registry.b;
                String key = this.e;
                Object index = keyToIndex.get(key);

                a.a_2 contract = this.f;

                if (index == null) {
                    String message = "Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().";
                    throw new IllegalStateException(message.toString());
                } else {
                    int requestCode = ((Number) index).intValue();
                    ArrayList pendingKeys = registry.d;
                    pendingKeys.add(key);

                    try {
                        // Same ordering as in kind 0: add to pending, launch, and remove the key
                        // only if b() throws.
                        registry.b(requestCode, contract, input);
                    } catch (Exception e) {
                        pendingKeys.remove(key);
                        throw e;
                    }
                }
                break;
            }
        }
    }
}
