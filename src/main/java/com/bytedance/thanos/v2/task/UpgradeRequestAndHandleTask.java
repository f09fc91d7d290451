/*
 * Holds the settings of a TYPE_REQUEST_AND_HANDLE_UPGRADE task: service choice, a full-APK flag,
 * domains, the request and upload paths, and extra request parameters. The Builder applies no
 * validation, and build() hands every value to the private constructor. The task crosses processes
 * as a Parcel: the base header goes first, then this class's fields. Unlike the other task types,
 * its flags are parcelled as ints, and forceRequestFullApk stays changeable after construction
 * through an instance setter.
 */
package com.bytedance.thanos.v2.task;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.thanos.v2.util.GsonUtils;

import java.util.Map;

/**
 * 发起业务方接入请求，检查是否存在可用更新。
 */
public class UpgradeRequestAndHandleTask extends Task implements Parcelable {
    public static final Creator<UpgradeRequestAndHandleTask> CREATOR = new Creator<UpgradeRequestAndHandleTask>() {
        @Override
        public UpgradeRequestAndHandleTask createFromParcel(Parcel in) {
            return new UpgradeRequestAndHandleTask(in);
        }

        @Override
        public UpgradeRequestAndHandleTask[] newArray(int size) {
            return new UpgradeRequestAndHandleTask[size];
        }
    };

    /**
     * Every field starts explicitly at false or null, and build() runs no checks, so a task can be
     * built with no domain or path at all.
     */
    public static final class Builder {
        public boolean useBoeService = false;
        public boolean forceRequestFullApk = false;
        public boolean executeInSubProcess = false;
        public String onlineDomain = null;
        public String boeDomain = null;
        public String requestUpdatePath = null;
        public String uploadEntryInfoPath = null;
        public Map<String, String> customRequestParams = null;

        public Builder() {
        }

        public Builder boeDomain(String boeDomain) {
            this.boeDomain = boeDomain;
            return this;
        }

        /**
         * The params map is passed by reference, so later changes to the caller's map show in the
         * task.
         */
        public UpgradeRequestAndHandleTask build() {
            return new UpgradeRequestAndHandleTask(executeInSubProcess, useBoeService, forceRequestFullApk, onlineDomain,
                    boeDomain, requestUpdatePath, uploadEntryInfoPath, customRequestParams);
        }

        public Builder customRequestParams(Map<String, String> customRequestParams) {
            this.customRequestParams = customRequestParams;
            return this;
        }

        public Builder executeInSubProcess(boolean executeInSubProcess) {
            this.executeInSubProcess = executeInSubProcess;
            return this;
        }

        public Builder forceRequestFullApk(boolean forceRequestFullApk) {
            this.forceRequestFullApk = forceRequestFullApk;
            return this;
        }

        public Builder onlineDomain(String onlineDomain) {
            this.onlineDomain = onlineDomain;
            return this;
        }

        public Builder requestUpdatePath(String requestUpdatePath) {
            this.requestUpdatePath = requestUpdatePath;
            return this;
        }

        public Builder uploadEntryInfoPath(String uploadEntryInfoPath) {
            this.uploadEntryInfoPath = uploadEntryInfoPath;
            return this;
        }

        public Builder useBoeService(boolean useBoeService) {
            this.useBoeService = useBoeService;
            return this;
        }
    }

    public final boolean useBoeService;
    public final String onlineDomain;
    public final String boeDomain;
    public final String requestUpdatePath;
    public final String uploadEntryInfoPath;
    public final Map<String, String> customRequestParams;

    /**
     * Not final, unlike the other fields, so forceRequestFullApk(boolean) can change it after
     * construction; a receiver sees whatever value it had when writeToParcel ran.
     */
    public boolean forceRequestFullApk;

    private UpgradeRequestAndHandleTask(boolean executeInSubProcess, boolean useBoeService, boolean forceRequestFullApk,
                                        String onlineDomain, String boeDomain, String requestUpdatePath,
                                        String uploadEntryInfoPath, Map<String, String> customRequestParams) {
        super(TaskType.TYPE_REQUEST_AND_HANDLE_UPGRADE, executeInSubProcess);
        this.useBoeService = useBoeService;
        this.forceRequestFullApk = forceRequestFullApk;
        this.onlineDomain = onlineDomain;
        this.boeDomain = boeDomain;
        this.requestUpdatePath = requestUpdatePath;
        this.uploadEntryInfoPath = uploadEntryInfoPath;
        this.customRequestParams = customRequestParams;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Flags are written with writeInt here, so the Parcel constructor reads them with readInt
        // and compares each to 1.
        dest.writeInt(this.useBoeService ? 1 : 0);
        dest.writeInt(this.forceRequestFullApk ? 1 : 0);
        dest.writeString(this.onlineDomain);
        dest.writeString(this.boeDomain);
        dest.writeString(this.requestUpdatePath);
        dest.writeString(this.uploadEntryInfoPath);
        dest.writeMap(this.customRequestParams);
    }

    /**
     * The read order must mirror writeToParcel: base header, two flags, four strings, then the
     * map.
     */
    public UpgradeRequestAndHandleTask(Parcel in) {
        super(in);
        this.useBoeService = in.readInt() == 1;
        this.forceRequestFullApk = in.readInt() == 1;
        this.onlineDomain = in.readString();
        this.boeDomain = in.readString();
        this.requestUpdatePath = in.readString();
        this.uploadEntryInfoPath = in.readString();
        this.customRequestParams = in.readHashMap(UpgradeRequestAndHandleTask.class.getClassLoader());
    }

    /**
     * Only onlineDomain is set; everything else keeps the builder defaults, so useBoeService is
     * false and no request path is given.
     */
    public static UpgradeRequestAndHandleTask generateTestTask() {
        return new Builder()
                .onlineDomain("https://update.example/")
                .build();
    }

    /**
     * An instance setter with the Builder's name that returns void; it changes the value that
     * writeToParcel will send.
     */
    public void forceRequestFullApk(boolean forceRequestFullApk) {
        this.forceRequestFullApk = forceRequestFullApk;
    }

    @Override
    public String toString() {
        return GsonUtils.toPrettyFormatJson(this);
    }
}
