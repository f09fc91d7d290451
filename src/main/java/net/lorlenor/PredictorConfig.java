/*
 * Empty marker type, taken by the speed monitor's model configuration call.
 */
package net.lorlenor;

public interface PredictorConfig {
}
