/*
 * Holds one crash event as public, serializable fields with chainable setters that each return the
 * same instance. The constructor presets the category, state, platform and device model. The
 * errorInfo overloads turn a JSON object, a string or a throwable into errorDetail text. clone
 * builds a field-by-field copy.
 */
package app.crash;

import android.os.Build;

import app.core.differ.sdk.util.ThrowableUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class CrashInfo implements Serializable {
    public String eventType;
    public String category;
    public long crashTime;//事件发生时间
    public long elapsedTime;
    public int state;
    public String threadName;
    public String processName;
    public String errorDetail;
    public String userId;
    public String platform;
    public String model;//手机型号
    public String sdkVersion;
    public String appVersion;
    public String osVersion;
    public String deviceId;
    public String channel;
    public String packageName;
    public String buildId;

    public CrashInfo() {
        category = "crash";
        state = 0;
        platform = "Android";
        model = Build.MODEL;
    }

    public CrashInfo crashTime(long crashTime) {
        this.crashTime = crashTime;
        return this;
    }

    public CrashInfo errorInfo(JSONObject errorInfo) {
        // A null JSON object leaves any earlier errorDetail in place instead of clearing it.
        if (errorInfo != null) {
            this.errorDetail = errorInfo.toString();
        }
        return this;
    }

    public CrashInfo errorInfo(String errorDetail) {
        // Unlike the other two overloads, passing null here clears errorDetail.
        this.errorDetail = errorDetail;
        return this;
    }

    public CrashInfo errorInfo(Throwable cause) {
        if (cause != null) {
            // Stores the full stack trace text, so errorDetail can hold many lines.
            this.errorDetail = ThrowableUtils.getStackTraceString(cause);
        }
        return this;
    }

    public CrashInfo eventType(String eventType) {
        this.eventType = eventType;
        return this;
    }

    public long getCrashTime() {
        return crashTime;
    }

    public CrashInfo state(int state) {
        this.state = state;
        return this;
    }

    @Override
    public String toString() {
        // Tab-separated summary line in which null fields print as "null", e.g.
        // "main\t1000\tnull\t0\tnull" when only processName and crashTime are set.
        return processName + "\t" + crashTime + '\t' + eventType + '\t' + state + '\t' + threadName;
    }

    @Override
    public CrashInfo clone() {
        // Goes through the constructor instead of super.clone, so Cloneable isn't needed. Every
        // constructor default is overwritten below, and since strings are immutable, sharing their
        // references is enough.
        CrashInfo m = new CrashInfo();
        m.crashTime = crashTime;
        m.elapsedTime = elapsedTime;
        m.eventType = eventType;
        m.category = category;
        m.threadName = threadName;
        m.processName = processName;
        m.state = state;
        m.errorDetail = errorDetail;
        m.platform = platform;
        m.userId = userId;
        m.model = model;
        m.appVersion = appVersion;
        m.sdkVersion = sdkVersion;
        m.osVersion = osVersion;
        m.deviceId = deviceId;
        m.channel = channel;
        m.packageName = packageName;
        m.buildId = buildId;
        return m;
    }
}
