/*
 * Describes a job that processes exactly one given UpgradeInfo, together with upload, domain and
 * request-parameter settings, and moves it across a Parcel. The Builder gathers values through
 * chained setters, rejects a null UpgradeInfo in build(), and hands the rest to the constructor.
 * writeToParcel and the Parcel constructor then move the same fields in the same order, after the
 * base Task header.
 */
package com.bytedance.thanos.v2.task;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.thanos.v2.info.UpgradeInfo;

import java.util.Map;

/**
 * 对指定的单个升级包进行处理的任务。
 */
public class HandleSingleUpgradeInfoTask extends Task implements Parcelable {
    /**
     * Lets Parcel read calls rebuild a task through the Parcel constructor below, and size arrays
     * of this type.
     */
    public static final Creator<HandleSingleUpgradeInfoTask> CREATOR = new Creator<HandleSingleUpgradeInfoTask>() {
        @Override
        public HandleSingleUpgradeInfoTask createFromParcel(Parcel in) {
            return new HandleSingleUpgradeInfoTask(in);
        }

        @Override
        public HandleSingleUpgradeInfoTask[] newArray(int size) {
            return new HandleSingleUpgradeInfoTask[size];
        }
    };

    /**
     * Fields are public and start at Java defaults (false, null), so any setter left uncalled
     * leaves that default in the built task.
     */
    public static final class Builder {
        public boolean executeInSubProcess;
        public UpgradeInfo singleUpgradeInfo;
        public boolean needUploadEntryInfo;

        public boolean useBoeService;
        public String onlineDomain;
        public String boeDomain;
        public String uploadEntryInfoPath;
        public Map<String, String> customRequestParams;

        public Builder() {
        }

        public Builder boeDomain(String boeDomain) {
            this.boeDomain = boeDomain;
            return this;
        }

        /**
         * Validation runs before construction, so a missing singleUpgradeInfo fails here with a
         * RuntimeException and no task is produced.
         */
        public HandleSingleUpgradeInfoTask build() {
            ensureFieldValid();
            return new HandleSingleUpgradeInfoTask(executeInSubProcess, singleUpgradeInfo, needUploadEntryInfo, useBoeService,
                    onlineDomain, boeDomain, uploadEntryInfoPath, customRequestParams);
        }

        public Builder customRequestParams(Map<String, String> customRequestParams) {
            this.customRequestParams = customRequestParams;
            return this;
        }

        public Builder executeInSubProcess(boolean executeInSubProcess) {
            this.executeInSubProcess = executeInSubProcess;
            return this;
        }

        public Builder needUploadEntryInfo(boolean needUploadEntryInfo) {
            this.needUploadEntryInfo = needUploadEntryInfo;
            return this;
        }

        public Builder onlineDomain(String onlineDomain) {
            this.onlineDomain = onlineDomain;
            return this;
        }

        public Builder singleUpgradeInfo(UpgradeInfo singleUpgradeInfo) {
            this.singleUpgradeInfo = singleUpgradeInfo;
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

        /**
         * Only singleUpgradeInfo is checked; domains, paths and the params map may all stay null.
         */
        private void ensureFieldValid() {
            if (singleUpgradeInfo == null) {
                throw new RuntimeException("HandleSingleUpgradeInfoTask.singleUpgradeInfo cannot be null");
            }
        }
    }

    public final UpgradeInfo singleUpgradeInfo;
    public final boolean needUploadEntryInfo;

    public final boolean useBoeService;
    public final String onlineDomain;
    public final String boeDomain;
    public final String uploadEntryInfoPath;
    public final Map<String, String> customRequestParams;

    /**
     * Public, so code that calls it directly skips the null check done in Builder.build(). The
     * task type is fixed to TYPE_HANDLE_SINGLE_UPGRADE, and the params map is stored by reference.
     */
    public HandleSingleUpgradeInfoTask(boolean executeInSubProcess, UpgradeInfo singleUpgradeInfo, boolean needUploadEntryInfo,
                                       boolean useBoeService, String onlineDomain, String boeDomain,
                                       String uploadEntryInfoPath, Map<String, String> customRequestParams) {
        super(TaskType.TYPE_HANDLE_SINGLE_UPGRADE, executeInSubProcess);
        this.singleUpgradeInfo = singleUpgradeInfo;
        this.needUploadEntryInfo = needUploadEntryInfo;
        this.useBoeService = useBoeService;
        this.onlineDomain = onlineDomain;
        this.boeDomain = boeDomain;
        this.uploadEntryInfoPath = uploadEntryInfoPath;
        this.customRequestParams = customRequestParams;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base header (type, then subprocess flag) must come first because the Parcel
        // constructor reads it through super(in) before any field here. The writes that follow
        // must match the reads one for one.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.singleUpgradeInfo, flags);
        // Each boolean goes out as a byte of 1 or 0 and is read back as byte == 1.
        dest.writeByte((byte) (this.needUploadEntryInfo ? 1 : 0));
        dest.writeByte((byte) (this.useBoeService ? 1 : 0));
        dest.writeString(this.onlineDomain);
        dest.writeString(this.boeDomain);
        dest.writeString(this.uploadEntryInfoPath);
        dest.writeMap(this.customRequestParams);
    }

    public HandleSingleUpgradeInfoTask(Parcel in) {
        super(in);
        // This class's loader is used to locate the CREATOR of the stored UpgradeInfo.
        this.singleUpgradeInfo = in.readParcelable(HandleSingleUpgradeInfoTask.class.getClassLoader());
        this.needUploadEntryInfo = in.readByte() == 1;
        this.useBoeService = in.readByte() == 1;
        this.onlineDomain = in.readString();
        this.boeDomain = in.readString();
        this.uploadEntryInfoPath = in.readString();
        // readHashMap returns a HashMap whatever Map type was written.
        this.customRequestParams = in.readHashMap(HandleSingleUpgradeInfoTask.class.getClassLoader());
    }
}
