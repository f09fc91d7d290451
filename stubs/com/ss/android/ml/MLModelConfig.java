// Replaces the on-device model component's config type (com.ss.android.ml.MLModelConfig). The
// app's config implements it and overrides nothing, so the type carries no methods.
package com.ss.android.ml;

public interface MLModelConfig {
}
