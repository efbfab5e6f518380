package state;

import kotlin.Unit;

/**
 * Default key whose value is Unit.
 */
public abstract class NetworkDefaults {
    /**
     * Key whose default value is Unit, so only its presence in a map carries meaning.
     */
    public static final options.Key DEFAULT_VALUE = new options.Key(Unit.INSTANCE);
}
