// Replaces the performance-monitor SDK's core (com.bytedance.apm.internal.ApmDelegate) with a plain
// stand-in: it keeps the configuration given to init and start and the report switches, which are
// off until set; it samples and uploads nothing.
package com.bytedance.apm.internal;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApmDelegate {
    private static final ApmDelegate INSTANCE = new ApmDelegate();

    private final Map<String, Boolean> metricsSwitches = new ConcurrentHashMap<>();
    private final Map<String, Boolean> logSwitches = new ConcurrentHashMap<>();
    private final Map<String, Boolean> serviceSwitches = new ConcurrentHashMap<>();
    private volatile Context context;
    private volatile Object initConfig;
    private volatile Object startOptions;
    private volatile Object encrypt;

    public static ApmDelegate getInstance() {
        return INSTANCE;
    }

    public void init(Context value, Object config) {
        context = value;
        initConfig = config;
    }

    public void start(Object options) {
        startOptions = options;
    }

    public boolean isInit() {
        return initConfig != null;
    }

    public boolean isStarted() {
        return startOptions != null;
    }

    public Object getInitConfig() {
        return initConfig;
    }

    public Object getStartOptions() {
        return startOptions;
    }

    public boolean getMetricsTypeSwitch(String type) {
        return type != null && Boolean.TRUE.equals(metricsSwitches.get(type));
    }

    public boolean getLogTypeSwitch(String type) {
        return type != null && Boolean.TRUE.equals(logSwitches.get(type));
    }

    public boolean getServiceNameSwitch(String name) {
        return name != null && Boolean.TRUE.equals(serviceSwitches.get(name));
    }

    public void setMetricsTypeSwitch(String type, boolean on) {
        metricsSwitches.put(type, on);
    }

    public void setLogTypeSwitch(String type, boolean on) {
        logSwitches.put(type, on);
    }

    public void setServiceNameSwitch(String name, boolean on) {
        serviceSwitches.put(name, on);
    }

    /** The report compressor the host gave, or null. */
    @SuppressWarnings("unchecked")
    public <T> T getEncrypt() {
        return (T) encrypt;
    }

    public void setEncrypt(Object value) {
        encrypt = value;
    }
}
