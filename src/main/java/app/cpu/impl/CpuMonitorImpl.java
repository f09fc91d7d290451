/*
 * Keeps one monitor per process that owns a battery monitor, a thermal sampler, a load sampler and
 * an abnormal checker, and answers each CpuMonitor query by delegating to one of them. getInstance
 * builds the shared instance lazily with double-checked locking over a volatile field. start
 * starts the three samplers in order, and stop halts the thermal and load ones. getCpuStatus fills
 * one CpuStatus by calling the other getters. Every method except the constructor and getConfig
 * first calls PatchProxy.proxy and, when the result's isSupported is true, returns that result
 * instead of running its own body.
 */
package app.cpu.impl;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.cpu.config.CpuConfig;
import app.cpu.api.CpuMonitor;
import app.cpu.impl.abnormal.AbnormalChecker;
import app.battery.monitor.BatteryMonitor;
import app.cpu.impl.load.LoadSampler;
import app.cpu.impl.thermal.ThermalSampler;
import app.cpu.util.CpuInfoReader;
import app.cpu.util.Log2;

import java.util.List;

/**
 * CPU 监控模块实现类
 * 注意，要获取CPU监控实例，请使用 {@link app.cpu.api.CpuMonitorProvider#getCpuMonitor(android.content.Context)}
 */
public class CpuMonitorImpl implements CpuMonitor {
    /**
     * Static redirect handed to every PatchProxy.proxy call below; like any static reference it is
     * null until assigned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so the unlocked read in getInstance sees either null or a fully constructed
     * monitor, never a partly built one.
     */
    public static volatile CpuMonitorImpl instance;
    public Context appContext;
    public CpuConfig config;
    public BatteryMonitor frequencySampler;
    public ThermalSampler thermalSampler;
    public LoadSampler loadSampler;
    public AbnormalChecker abnormalChecker;
    public CpuMonitorImpl(Context context) {
        // The application context is kept so that this long-lived singleton holds no reference to
        // the caller's Activity or Service.
        this.appContext = context.getApplicationContext();
        CpuConfig c = CpuConfig.defaultConfig;
        this.config = c == null ? CpuConfig.defaultConfig : c;

        // Each sampler is built with the application context and this monitor; the abnormal
        // checker is created after them and also receives this monitor.
        frequencySampler = new BatteryMonitor(appContext, this);
        thermalSampler = new ThermalSampler(appContext, this);
        loadSampler = new LoadSampler(appContext, this);

        abnormalChecker = new AbnormalChecker(this);
    }

    /**
     * The context matters only on the call that creates the instance; later calls return the
     * existing monitor and ignore the argument.
     */
    public static CpuMonitorImpl getInstance(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 120634);
        if (proxy.isSupported) {
            return (CpuMonitorImpl) proxy.result;
        }
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each building a monitor.
        if (instance == null) {
            synchronized (CpuMonitorImpl.class) {
                if (instance == null) {
                    instance = new CpuMonitorImpl(context);
                }
            }
        }
        return instance;
    }

    @Override
    public int getCoreCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120623);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        return frequencySampler.getBatteryLevel();
    }

    @Override
    public CpuTimePercent getCpuTimePercent() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120635);
        return proxy.isSupported ? (CpuTimePercent) proxy.result : loadSampler.getCpuTimeDetail();
    }

    @Override
    public int getPowerSaveState() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120638);
        return proxy.isSupported ? (int) proxy.result : frequencySampler.getPowerSaveState();
    }

    @Override
    public float getCpuSpeed() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120628);
        return proxy.isSupported ? (float) proxy.result : frequencySampler.getBatteryTemperature();
    }

    @Override
    public CpuStatus getCpuStatus() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120632);
        if (proxy.isSupported) {
            return (CpuStatus) proxy.result;
        }
        // Each field comes from a getter that makes its own PatchProxy check, so a patch on one
        // getter changes only that field.
        CpuStatus cpuStatus = new CpuStatus();
        cpuStatus.cpuModel = getCpuModel();
        cpuStatus.isSampling = isCharging();
        cpuStatus.coreCount = getCoreCount();
        cpuStatus.thermalStatus = getThermalStatus();
        cpuStatus.powerSaveState = getPowerSaveState();
        cpuStatus.cpuSpeed = getCpuSpeed();
        List<List<Integer>> samples = getCpuTimeSamples();
        return cpuStatus;
    }

    private String getCpuModel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120637);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return CpuInfoReader.getCpuModel();
    }

    private boolean isCharging() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120640);
        return proxy.isSupported ? (boolean) proxy.result : frequencySampler.isCharging();
    }

    private int getThermalStatus() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120627);
        return proxy.isSupported ? (int) proxy.result : thermalSampler.getThermalStatus();
    }

    /**
     * The suppression covers the cast of proxy.result, which is typed Object, to the nested list
     * type.
     */
    @SuppressWarnings("unchecked")
    private List<List<Integer>> getCpuTimeSamples() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120639);
        if (proxy.isSupported) {
            return (List<List<Integer>>) proxy.result;
        }
        return loadSampler.getCpuTimeSamples();
    }

    @Override
    public boolean isAbnormalProcess(float cpuSpeed) {
        // The float is boxed because PatchProxy takes its arguments as an Object array.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(cpuSpeed)}, this, changeQuickRedirect, false, 120646);
        return proxy.isSupported ? (boolean) proxy.result : abnormalChecker.isAbnormalProcess(cpuSpeed);
    }

    /**
     * Stops the thermal and load samplers started by start; the frequency sampler's start only
     * reads the battery once, so it leaves nothing running.
     */
    @Override
    public void stop() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120644);
        if (proxy.isSupported) {
            return;
        }
        thermalSampler.stop();
        loadSampler.stop();
    }

    @Override
    public CpuConfig getConfig() {
        // No patch check here; this returns the config chosen in the constructor.
        return config;
    }

    @Override
    public boolean isMonitoring() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120629);
        // The answer comes from the abnormal checker's sample-environment check; this class keeps
        // no running flag set by start or stop.
        return proxy.isSupported ? (boolean) proxy.result : abnormalChecker.isSampleEnvironment();
    }

    @Override
    public CpuMonitor start() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120641);
        if (proxy.isSupported) {
            return (CpuMonitor) proxy.result;
        }
        // Nothing here records an earlier start, so each call starts all three samplers again and
        // returns this monitor for chaining.
        Log2.info("start");
        frequencySampler.start();
        thermalSampler.start();
        loadSampler.start();
        return this;
    }
}
