// Replaces the on-device model component's logger type (com.ss.android.ml.ILogger). The app's
// logger implements it and declares no methods of its own, so the type carries none.
package com.ss.android.ml;

/** The model component's log sink, as the app implements it. */
public interface ILogger {
}
