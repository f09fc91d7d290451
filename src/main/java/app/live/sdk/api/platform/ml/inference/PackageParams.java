package app.live.sdk.api.platform.ml.inference;

/**
 * The input handed to an on-device inference package when it is run by business name.
 */
public class PackageParams {
}
