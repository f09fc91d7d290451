/*
 * Type constructed from two boolean flags and one integer value.
 */
package app.patch.model;

public class FlagOptions {

    public FlagOptions(boolean firstFlag, boolean secondFlag, int value) {
    }
}
