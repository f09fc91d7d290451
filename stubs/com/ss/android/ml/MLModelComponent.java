// Replaces the on-device model component (com.ss.android.ml.MLModelComponent): an engine. The
// stand-in keeps the config it was built with and runs no model.
package com.ss.android.ml;

public class MLModelComponent {
    private final MLModelConfig config;

    public MLModelComponent(MLModelConfig config) {
        this.config = config;
    }
}
