/*
 * Holds a DEBUG flag set equal to DEBUG_DEFAULT, which is false.
 */
package app.config4;

public final class FeatureFlags {

    public static final Boolean DEBUG_DEFAULT = false;
    public static final Boolean DEBUG = DEBUG_DEFAULT;
}
