package state;

/**
 * Abstract holder of preset keys with their default values.
 */
public abstract class PresetValues {
    /**
     * Key whose default value is 4.
     */
    public static final options.Key DEFAULT_SIZE = new options.Key(Integer.valueOf(4));
    public static final options.Key DEFAULT_SCALE = new options.Key(values.Defaults.SCALE);
}
