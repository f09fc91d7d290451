/*
 * Abstract base that keeps a Context and its owning CpuMonitor in public fields.
 */
package app.cpu.impl;

import android.content.Context;

import app.cpu.api.CpuMonitor;

public abstract class BaseCpuComponent {
    public Context context;
    public CpuMonitor monitor;
    public BaseCpuComponent(Context context, CpuMonitor monitor) {
        this.context = context;
        this.monitor = monitor;
    }
}
