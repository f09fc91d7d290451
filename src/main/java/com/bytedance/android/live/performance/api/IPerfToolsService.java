package com.bytedance.android.live.performance.api;

import android.app.Dialog;

import app.live.Marker;

/**
 * The live performance tools (a debug overlay of figures): the reporters hand it named figures and
 * the dialog to show them in. Looked up through app.core.ServiceLocator; the reporters
 * (app.perf.PerfReporter, app.perf.tools.PerfDataReporter) only call it while reporting is on.
 */
public interface IPerfToolsService extends Marker {
    /** Shows the figures in this dialog, refreshing it as they change when autoUpdate is set. */
    void setDialog(Dialog dialog, boolean autoUpdate);

    /** Sets the figure shown under this tag. */
    void setData(String tag, String data);
}
