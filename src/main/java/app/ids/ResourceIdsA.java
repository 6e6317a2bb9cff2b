package app.ids;

/**
 * Compiled resource id.
 */
public abstract class ResourceIdsA {

    /**
     * A compile-time constant, so its value is copied into every class that reads it.
     */
    public static final int resourceId = 2130968931;
}
