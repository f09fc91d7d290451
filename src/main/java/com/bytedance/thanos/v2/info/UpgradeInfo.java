/*
 * Holds one upgrade offer: an optional patch, a full APK, the upgrade type, the effective mode, a
 * custom rule, a dialog flag and a user id. It also decides which of the two packages is the
 * download target. Instances come from the Builder, which validates fields first, from
 * parseFromUpgradeResponseData, which maps a server response, or from a Parcel written by
 * writeToParcel. Every download accessor makes the same choice: the patch when patchInfo is set
 * and mForceFullApk is false, otherwise the APK. Many methods first offer the call to PatchProxy
 * and, when it reports isSupported, return its result instead of running their own body.
 */
package com.bytedance.thanos.v2.info;

import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;

import com.bytedance.thanos.hunter.bean.UpgradeResponse;
import com.bytedance.thanos.v2.util.GsonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.process.AppEnv;
import live.util2.LiveUtils;

import java.util.List;

/**
 * 带有升级信息的实体
 */

public class UpgradeInfo implements Parcelable {

    /**
     * Static hook passed to every PatchProxy.proxy call in the outer class; while no call reports
     * isSupported, each guarded method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 补丁升级包下载地址相关信息
     */
    public final PatchInfo patchInfo;

    /**
     * Apk 升级包下载地址相关信息
     */
    public final ApkInfo apkInfo;

    /**
     * 升级类型
     */
    public final int upgradeType;

    /**
     * 生效规则
     */
    public final int effectiveMode;

    /**
     * 定制化规则
     */
    public final String customRule;

    /**
     * 是否弹出预下载提示框
     */
    public final boolean showPreDownloadNotifyDialog;

    //强制升级全量包，而非差分包
    public boolean mForceFullApk = false;

    /**
     * Unlike the other fields, this flag can change after construction: setting it true makes
     * every download accessor below switch from patchInfo to apkInfo. The Builder has no slot for
     * it, so built instances start false, and only the Parcel path restores a true value.
     */
    public void forceFullApk(boolean forceFullApk) {
        this.mForceFullApk = forceFullApk;
    }

    /**
     * 用户id
     */
    public final String userID;

    /**
     * Names the file to download: the patch file name when a patch is present and not overridden,
     * else the APK file name. This is the same choice getDownloadFileInfo makes, so the name and
     * the URL refer to the same package.
     */
    public String generateDownloadFileName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119701);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (patchInfo != null && !mForceFullApk) {
            return patchInfo.generatePatchFileName();
        } else {
            return apkInfo.generateFileName();
        }
    }

    /**
     * Names the APK that exists once the upgrade is applied. In the patch case this is the APK the
     * patch produces rather than the patch file, so only then does it differ from
     * generateDownloadFileName.
     */
    public String generateNewApkName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119699);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (isDownloadFilePatch() && !mForceFullApk) {
            return patchInfo.generateNewApkFileName();
        } else {
            return apkInfo.generateFileName();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 119697).isSupported) {
            return;
        }
        // The write order here is the wire format: the Parcel constructor must read the same eight
        // values in the same order, or every later field is misread.
        dest.writeParcelable(this.patchInfo, flags);
        dest.writeParcelable(this.apkInfo, flags);
        dest.writeInt(this.upgradeType);
        dest.writeInt(this.effectiveMode);
        dest.writeString(this.customRule);
        // Each boolean goes out as one byte, 1 or 0, and is read back as a nonzero test.
        dest.writeByte(showPreDownloadNotifyDialog ? (byte) 1 : (byte) 0);
        dest.writeByte(mForceFullApk ? (byte) 1 : (byte) 0);
        dest.writeString(this.userID);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. The nested objects use their
     * own class loaders so their CREATORs can be found. No validation runs here, unlike
     * Builder.build.
     */
    public UpgradeInfo(Parcel in) {
        this.patchInfo = in.readParcelable(PatchInfo.class.getClassLoader());
        this.apkInfo = in.readParcelable(ApkInfo.class.getClassLoader());
        this.upgradeType = in.readInt();
        this.effectiveMode = in.readInt();
        this.customRule = in.readString();
        this.showPreDownloadNotifyDialog = in.readByte() != 0;
        this.mForceFullApk = in.readByte() != 0;
        this.userID = in.readString();
    }

    /**
     * Rebuilds instances for Parcel, including each element of UpgradeInfoListCarrier's typed
     * list.
     */
    public static final Creator<UpgradeInfo> CREATOR = new Creator<UpgradeInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public UpgradeInfo createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 119688);
            if (result.isSupported) {
                return (UpgradeInfo) result.result;
            }
            return new UpgradeInfo(source);
        }

        @Override
        public UpgradeInfo[] newArray(int size) {
            return new UpgradeInfo[size];
        }
    };

    /**
     * Private so that outside code builds through Builder, where ensureFieldValid runs first;
     * mForceFullApk keeps its default of false.
     */
    private UpgradeInfo(PatchInfo patchInfo,
                        ApkInfo apkInfo,
                        int upgradeType,
                        int effectiveMode,
                        boolean showPreDownloadNotifyDialog,
                        String customRule,
                        String userID) {
        this.patchInfo = patchInfo;
        this.apkInfo = apkInfo;
        this.upgradeType = upgradeType;
        this.effectiveMode = effectiveMode;
        this.customRule = customRule;
        this.showPreDownloadNotifyDialog = showPreDownloadNotifyDialog;
        this.userID = userID;
    }

    /**
     * Makes the central package choice: the patch's file info when patchInfo is non-null and
     * mForceFullApk is false, otherwise apkInfo's. Example: with patchInfo set and
     * forceFullApk(true) called, this returns apkInfo.fileInfo.
     */
    public FileInfo getDownloadFileInfo() {
        if (patchInfo != null && !mForceFullApk) {
            return patchInfo.fileInfo;
        } else {
            return apkInfo.fileInfo;
        }
    }

    public boolean isDownloadFilePatch() {
        return patchInfo != null && !mForceFullApk;
    }

    /**
     * Gives the version code after the upgrade, using the patch's target version or the APK's own
     * version under the same choice.
     */
    public int getNewApkVersionCode() {
        if (patchInfo != null && !mForceFullApk) {
            return patchInfo.newApkVersionCode;
        } else {
            return apkInfo.versionCode;
        }
    }

    /**
     * This and the next two accessors read from getDownloadFileInfo, so the URL, the backup URLs
     * and the MD5 always describe the same package.
     */
    public List<String> getBackupDownloadUrls() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119694);
        if (result.isSupported) {
            return (List<String>) result.result;
        } else {
            return getDownloadFileInfo().backupDownloadUrl;
        }
    }

    public String getDownloadUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119691);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return getDownloadFileInfo().downloadUrl;
        }
    }

    public String getDownloadFileMD5() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119692);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return getDownloadFileInfo().md5;
        }
    }

    /**
     * Allowed upgradeType values form the range 1..2, which isValidUpgradeType checks.
     */
    public static final class UpgradeType {

        /**
         * 覆盖升级
         */
        public static final int UPGRADE_TYPE_OVERWRITE_INSTALL = 1;

        /**
         * 热更新
         */
        public static final int UPGRADE_TYPE_HOT_UPDATE = 2;

        public static boolean isValidUpgradeType(int upgradeType) {
            return upgradeType >= UPGRADE_TYPE_OVERWRITE_INSTALL && upgradeType <= UPGRADE_TYPE_HOT_UPDATE;
        }

        /**
         * Maps the response's updateType 0 to overwrite install (1) and 1 to hot update (2). Any
         * other value gives -1, which ensureFieldValid rejects, so build throws. Example:
         * updateType 5 yields -1 and then an IllegalArgumentException.
         */
        public static int parseUpgradeTypeFromUpgradeResponseData(UpgradeResponse.Data upgradeMetas) {
            if (upgradeMetas.updateType == 0) {
                return UpgradeType.UPGRADE_TYPE_OVERWRITE_INSTALL;
            } else if (upgradeMetas.updateType == 1) {
                return UpgradeType.UPGRADE_TYPE_HOT_UPDATE;
            }

            return -1;
        }
    }

    public static final class EffectiveMode {
        /**
         * 稍后生效
         */
        public static final int EFFECTIVE_LATER = 1;
        /**
         * 立即生效
         */
        public static final int EFFECTIVE_IMMEDIATELY = 2;
        /**
         * 用户自定义生效
         */
        public static final int EFFECTIVE_CUSTOM = 4;

        /**
         * Tests for an exact match against the three constants, not for set bits: 1, 2 and 4 pass,
         * while 0 or 3 fail.
         */
        public static boolean isValidEffectiveMode(int effectiveMode) {
            return (effectiveMode == EFFECTIVE_LATER ||
                    effectiveMode == EFFECTIVE_IMMEDIATELY ||
                    effectiveMode == EFFECTIVE_CUSTOM);
        }
    }

    /**
     * Mutable staging area for UpgradeInfo. Fields start as null, 0 and false, so build throws
     * unless the type and mode are set and at least one package is given.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public PatchInfo patchInfo;
        public ApkInfo apkInfo;
        public int upgradeType;
        public int effectiveMode;
        public String customRule;
        public boolean showPreDownloadNotifyDialog;
        public String userID;

        public Builder() {
        }

        /**
         * Copies a built instance so it can be modified; a null argument leaves the defaults.
         * mForceFullApk is not copied.
         */
        public Builder(UpgradeInfo upgradeInfo) {
            if (upgradeInfo == null) {
                return;
            }

            this.patchInfo = upgradeInfo.patchInfo;
            this.apkInfo = upgradeInfo.apkInfo;
            this.upgradeType = upgradeInfo.upgradeType;
            this.effectiveMode = upgradeInfo.effectiveMode;
            this.customRule = upgradeInfo.customRule;
            this.showPreDownloadNotifyDialog = upgradeInfo.showPreDownloadNotifyDialog;
            this.userID = upgradeInfo.userID;
        }

        public Builder patchInfo(PatchInfo patchInfo) {
            this.patchInfo = patchInfo;
            return this;
        }

        public Builder apkInfo(ApkInfo apkInfo) {
            this.apkInfo = apkInfo;
            return this;
        }

        public Builder upgradeType(int upgradeType) {
            this.upgradeType = upgradeType;
            return this;
        }

        public Builder effectiveMode(int effectiveMode) {
            this.effectiveMode = effectiveMode;
            return this;
        }

        public Builder showPreDownloadNotifyDialog(boolean showPreDownloadNotifyDialog) {
            this.showPreDownloadNotifyDialog = showPreDownloadNotifyDialog;
            return this;
        }

        public Builder customRule(String customRule) {
            this.customRule = customRule;
            return this;
        }

        public Builder userID(String userID) {
            this.userID = userID;
            return this;
        }

        /**
         * Validates before constructing, so any UpgradeInfo made this way has at least one
         * package, a type in 1..2 and a mode of 1, 2 or 4.
         */
        public UpgradeInfo build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119690);
            if (result.isSupported) {
                return (UpgradeInfo) result.result;
            } else {
                ensureFieldValid();
                return new UpgradeInfo(patchInfo,
                        apkInfo,
                        upgradeType,
                        effectiveMode,
                        showPreDownloadNotifyDialog,
                        customRule,
                        userID);
            }
        }

        private void ensureFieldValid() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119689).isSupported) {
                return;
            }
            // Only the both-null case is rejected; either package alone may be missing.
            if (patchInfo == null && apkInfo == null) {
                throw new IllegalArgumentException("UpgradeInfo.patchInfo 与 UpgradeInfo.apkInfo 不可同时为null");
            }

            if (!UpgradeType.isValidUpgradeType(upgradeType)) {
                throw new IllegalArgumentException("UpgradeInfo.upgradeType must be one elem of UpgradeInfo.UpgradeType");
            }

            if (!EffectiveMode.isValidEffectiveMode(effectiveMode)) {
                throw new IllegalArgumentException("UpgradeInfo.effectiveMode must be one elem of UpgradeInfo.EffectiveMode");
            }
        }
    }

    /**
     * Renders the object as pretty-printed JSON through GsonUtils.
     */
    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119695);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return GsonUtils.toPrettyFormatJson(this);
        }
    }

    /**
     * Builds from a server response. Patch and APK info are parsed independently, the effective
     * mode is fixed to immediate, the dialog is off, customRule stays null and userID is the
     * decimal string of appID. An unknown updateType makes build throw.
     */
    public static UpgradeInfo parseFromUpgradeResponseData(UpgradeResponse.Data upgradeMetas) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{upgradeMetas}, null, changeQuickRedirect, true, 119693);
        if (result.isSupported) {
            return (UpgradeInfo) result.result;
        } else {
            return new Builder()
                    .patchInfo(PatchInfo.parseFromUpgradeResponseData(upgradeMetas))
                    .apkInfo(ApkInfo.parseFromUpgradeResponseData(upgradeMetas))
                    .effectiveMode(EffectiveMode.EFFECTIVE_IMMEDIATELY)
                    .upgradeType(UpgradeType.parseUpgradeTypeFromUpgradeResponseData(upgradeMetas))
                    .showPreDownloadNotifyDialog(false)
                    .userID(String.valueOf(upgradeMetas.appID))
                    .build();
        }
    }

    /**
     * Builds a sample with no patch, so downloads use the APK. Mode and type come from the global
     * settings keys "mode" and "utype", each defaulting to 2. A stored value outside the allowed
     * sets makes build throw.
     */
    public static UpgradeInfo generateTestUpgradeInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 119698);
        if (result.isSupported) {
            return (UpgradeInfo) result.result;
        } else {
            PatchInfo.generateTestPatchInfo();
            int effectiveMode = Settings.Global.getInt(AppEnv.context.getContentResolver(), "mode", EffectiveMode.EFFECTIVE_IMMEDIATELY);
            int utype = Settings.Global.getInt(AppEnv.context.getContentResolver(), "utype", UpgradeType.UPGRADE_TYPE_HOT_UPDATE);

            return new Builder()
                    .patchInfo(null)
                    .apkInfo(ApkInfo.generateTestApkInfo())
                    .upgradeType(utype)
                    .effectiveMode(effectiveMode)
                    .customRule("{}")
                    .build();
        }
    }

    /**
     * 升级文件是否和目标文件完全一致
     *
     * @param targetUpgradeInfo 要比较的目标文件
     * @param detailLog 不一致时追加原因
     */
    public boolean isSameUpgradeInfoTo(UpgradeInfo targetUpgradeInfo, StringBuilder detailLog) {
        // Returns false at the first mismatch and records why. The checks run in order: a null
        // target, then upgradeType, then the chosen download file through
        // FileInfo.isSameFileInfoTo. Fields such as effectiveMode and customRule are not compared.
        // Example: types 1 and 2 append "upgradeType different: cur upgradeType: 1, target
        // upgradeType: 2;".
        PatchProxyResult result = PatchProxy.proxy(new Object[]{targetUpgradeInfo, detailLog}, this, changeQuickRedirect, false, 119696);
        if (result.isSupported) {
            return (boolean) result.result;
        } else if (targetUpgradeInfo == null) {
            appendDetail(detailLog, "target upgradeInfo is null");
            return false;
        }

        if (this.upgradeType != targetUpgradeInfo.upgradeType) {
            appendDetail(detailLog, LiveUtils.newBuilder("upgradeType different: cur upgradeType: ")
                    .append(this.upgradeType).append(", target upgradeType: ").append(targetUpgradeInfo.upgradeType).toString());
            return false;
        }

        // Each side applies its own patch-or-APK choice, so when only one is forced to the full
        // APK, different files are compared.
        FileInfo downloadedFile = getDownloadFileInfo();
        FileInfo targetDownloadedFile = targetUpgradeInfo.getDownloadFileInfo();
        if (!downloadedFile.isSameFileInfoTo(targetDownloadedFile)) {
            appendDetail(detailLog, LiveUtils.newBuilder("downloadedFile different: cur downloadedFile: ").append(downloadedFile)
                    .append(", targetDownloadedFile: ").append(targetDownloadedFile).toString());
            return false;
        }

        return true;
    }

    private void appendDetail(StringBuilder detailLog, String log) {
        if (PatchProxy.proxy(new Object[]{detailLog, log}, this, changeQuickRedirect, false, 119700).isSupported) {
            return;
        }
        // A null detailLog or empty text is ignored; each entry ends in ';' so several reasons
        // stay separable in one builder.
        if (detailLog != null && !TextUtils.isEmpty(log)) {
            detailLog.append(log).append(";");
        }
    }
}
