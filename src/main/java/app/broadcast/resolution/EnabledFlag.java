/*
 * Carries a single boolean enabled flag, with no serialization names or behavior.
 */
package app.broadcast.resolution;

public class EnabledFlag {

    public boolean enabled;
}
