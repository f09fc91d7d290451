// Replaces the model component's engine-state listener type (com.ss.android.ml
// .IEngineStateListener). The app's listener implements no methods of it.
package com.ss.android.ml;

public interface IEngineStateListener {
}
