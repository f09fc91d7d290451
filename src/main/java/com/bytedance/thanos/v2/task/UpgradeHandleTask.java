/*
 * Carries a list of UpgradeInfo entries plus upload, rule, domain and request-parameter settings
 * as a TYPE_HANDLE_UPGRADE task that crosses process boundaries as a Parcel. The Builder collects
 * entries through three addUpgradeInfo overloads and flag and domain setters. Its build() requires
 * a non-empty list and, when useCustomRule is set, a customRule on each entry. Two factories go
 * through the same Builder: one builds a one-entry sample task, the other converts an
 * UpgradeResponse. toString renders the task as pretty JSON via GsonUtils.
 */
package com.bytedance.thanos.v2.task;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bytedance.thanos.hunter.bean.UpgradeResponse;
import com.bytedance.thanos.v2.info.UpgradeInfo;
import com.bytedance.thanos.v2.util.GsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 对一个或多个升级包直接进行处理，不用去线上检查更新
 */
public class UpgradeHandleTask extends Task implements Parcelable {
    public static final Creator<UpgradeHandleTask> CREATOR = new Creator<UpgradeHandleTask>() {
        @Override
        public UpgradeHandleTask createFromParcel(Parcel in) {
            return new UpgradeHandleTask(in);
        }

        @Override
        public UpgradeHandleTask[] newArray(int size) {
            return new UpgradeHandleTask[size];
        }
    };

    public static final class Builder {
        public ArrayList<UpgradeInfo> upgradeInfoList;
        public boolean executeInSubProcess;

        public boolean needUploadEntryInfo;
        public boolean useCustomRule;

        public boolean useBoeService;
        public String onlineDomain;
        public String boeDomain;
        public String uploadEntryInfoPath;
        public Map<String, String> customRequestParams;

        /**
         * The list is created once here and is shared by every add call and by build().
         */
        public Builder() {
            this.upgradeInfoList = new ArrayList<>();
        }

        /**
         * Adds the item as given; unlike the overloads below, it performs no null or size check.
         */
        public Builder addUpgradeInfo(UpgradeInfo info) {
            this.upgradeInfoList.add(info);
            return this;
        }

        /**
         * A null or empty list is ignored, so a caller can chain this with an absent list.
         */
        public Builder addUpgradeInfo(List<UpgradeInfo> infoList) {
            if (infoList != null && infoList.size() > 0) {
                this.upgradeInfoList.addAll(infoList);
            }
            return this;
        }

        /**
         * Varargs form of the list overload; calling it with no arguments adds nothing.
         */
        public Builder addUpgradeInfo(UpgradeInfo... infoList) {
            if (infoList != null && infoList.length > 0) {
                this.upgradeInfoList.addAll(Arrays.asList(infoList));
            }
            return this;
        }

        public Builder boeDomain(String boeDomain) {
            this.boeDomain = boeDomain;
            return this;
        }

        /**
         * The builder's own list and map are passed on without copying, so adding entries to this
         * builder after build() also changes the built task.
         */
        public UpgradeHandleTask build() {
            ensureFieldValid();
            return new UpgradeHandleTask(needUploadEntryInfo, useCustomRule, useBoeService, upgradeInfoList, customRequestParams,
                    onlineDomain, boeDomain, uploadEntryInfoPath, executeInSubProcess);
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

        public Builder uploadEntryInfoPath(String uploadEntryInfoPath) {
            this.uploadEntryInfoPath = uploadEntryInfoPath;
            return this;
        }

        public Builder useBoeService(boolean useBoeService) {
            this.useBoeService = useBoeService;
            return this;
        }

        public Builder useCustomRule(boolean useCustomRule) {
            this.useCustomRule = useCustomRule;
            return this;
        }

        /**
         * Example: with useCustomRule true and two entries whose second has a null customRule,
         * TextUtils.isEmpty is true on the second pass and the loop throws, with that entry in the
         * message. With useCustomRule false, only the size check applies.
         */
        private void ensureFieldValid() {
            if (upgradeInfoList.size() <= 0) {
                throw new IllegalArgumentException("UpgradeHandleTask.upgradeInfoList must not be empty");
            }
            if (useCustomRule) {
                for (UpgradeInfo info : upgradeInfoList) {
                    if (TextUtils.isEmpty(info.customRule)) {
                        throw new IllegalArgumentException("UpgradeInfo.customRule must not be empty when UpgradeHandleTask" +
                                ".useCustomRule is true, invalid info: " + info);
                    }
                }
            }
        }
    }

    public final boolean needUploadEntryInfo;
    public final boolean useCustomRule;
    public final boolean useBoeService;
    public final String onlineDomain;
    public final String boeDomain;
    public final String uploadEntryInfoPath;
    public final ArrayList<UpgradeInfo> upgradeInfoList;
    public final Map<String, String> customRequestParams;

    /**
     * Private, so instances come only from the Builder or the Parcel constructor; its parameter
     * order differs from the Builder's field order.
     */
    private UpgradeHandleTask(boolean needUploadEntryInfo, boolean useCustomRule, boolean useBoeService,
                              ArrayList<UpgradeInfo> upgradeInfoList, Map<String, String> customRequestParams,
                              String onlineDomain, String boeDomain, String uploadEntryInfoPath, boolean executeInSubProcess) {
        super(TaskType.TYPE_HANDLE_UPGRADE, executeInSubProcess);
        this.needUploadEntryInfo = needUploadEntryInfo;
        this.useCustomRule = useCustomRule;
        this.useBoeService = useBoeService;
        this.uploadEntryInfoPath = uploadEntryInfoPath;
        this.upgradeInfoList = upgradeInfoList;
        this.onlineDomain = onlineDomain;
        this.boeDomain = boeDomain;
        this.customRequestParams = customRequestParams;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // After the base header come three flag bytes, three strings, the typed list and the map;
        // the Parcel constructor reads them back in exactly this order.
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (this.needUploadEntryInfo ? 1 : 0));
        dest.writeByte((byte) (this.useCustomRule ? 1 : 0));
        dest.writeByte((byte) (this.useBoeService ? 1 : 0));
        dest.writeString(this.onlineDomain);
        dest.writeString(this.boeDomain);
        dest.writeString(this.uploadEntryInfoPath);
        // writeTypedList writes each entry through its own writeToParcel without a class name, so
        // the reader must supply UpgradeInfo.CREATOR.
        dest.writeTypedList(this.upgradeInfoList);
        dest.writeMap(this.customRequestParams);
    }

    public UpgradeHandleTask(Parcel in) {
        super(in);
        this.needUploadEntryInfo = in.readByte() == 1;
        this.useCustomRule = in.readByte() == 1;
        this.useBoeService = in.readByte() == 1;
        this.onlineDomain = in.readString();
        this.boeDomain = in.readString();
        this.uploadEntryInfoPath = in.readString();
        // A fresh list is needed because readTypedList fills an existing list instead of returning
        // one.
        this.upgradeInfoList = new ArrayList<>();
        in.readTypedList(this.upgradeInfoList, UpgradeInfo.CREATOR);
        this.customRequestParams = in.readHashMap(UpgradeHandleTask.class.getClassLoader());
    }


    /**
     * Goes through the Builder, so the sample still passes ensureFieldValid with its single entry.
     */
    public static UpgradeHandleTask generateTestUpgradeHandleTask() {
        ArrayList<UpgradeInfo> list = new ArrayList<>();
        list.add(UpgradeInfo.generateTestUpgradeInfo());
        return new UpgradeHandleTask.Builder()
                .needUploadEntryInfo(false)
                .useCustomRule(false)
                .addUpgradeInfo(list)
                .executeInSubProcess(false)
                .build();
    }

    /**
     * Only code 1 adds an entry, parsed from response.data. Any other code leaves the list empty,
     * so build() throws IllegalArgumentException. Example: code 0 means no entry and an exception,
     * not an empty task.
     */
    public static UpgradeHandleTask parseFromHunterResponse(UpgradeResponse response) {
        UpgradeHandleTask.Builder builder = new UpgradeHandleTask.Builder();
        builder.needUploadEntryInfo(false);
        builder.useCustomRule(false);

        if (response.code == 1) {
            UpgradeInfo upgradeInfo = UpgradeInfo.parseFromUpgradeResponseData(response.data);
            builder.addUpgradeInfo(upgradeInfo);
        }

        return builder.build();
    }

    /**
     * Renders the fields as pretty-printed JSON through GsonUtils.
     */
    @Override
    public String toString() {
        return GsonUtils.toPrettyFormatJson(this);
    }
}
