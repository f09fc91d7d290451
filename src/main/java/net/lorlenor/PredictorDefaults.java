/*
 * Mutable static default level, starting at 3.
 */
package net.lorlenor;

public class PredictorDefaults {

    public static int defaultLevel = 3;

}
