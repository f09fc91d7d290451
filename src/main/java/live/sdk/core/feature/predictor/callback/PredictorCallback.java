package live.sdk.core.feature.predictor.callback;

/**
 * Handle the predictor widget hands to toolbar behaviors.
 */
public interface PredictorCallback {
}
