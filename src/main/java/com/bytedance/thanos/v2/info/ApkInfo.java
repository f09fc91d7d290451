/*
 * Describes one complete APK by its downloadable file, package name, version code and version
 * name, and carries it between Android components as a Parcelable. Instances come from an upgrade
 * response through parseFromUpgradeResponseData, or from fixed values through generateTestApkInfo,
 * and both paths go through Builder.build. build validates the fields before calling the private
 * constructor. writeToParcel and the Parcel constructor must stay in the same field order. Two
 * instances are matched with isSameApkInfoTo, not equals.
 */
package com.bytedance.thanos.v2.info;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bytedance.thanos.hunter.bean.UpgradeResponse;
import com.bytedance.thanos.v2.util.GsonUtils;

import app.process.AppEnv;
import live.util2.LiveUtils;

public class ApkInfo implements Parcelable {
    public final FileInfo fileInfo;
    public final String packageName;
    public final int versionCode;
    public final String versionName;

    /**
     * The Android framework looks up this static CREATOR to rebuild ApkInfo objects and arrays
     * from a Parcel.
     */
    public static final Creator<ApkInfo> CREATOR = new Creator<ApkInfo>() {
        @Override
        public ApkInfo createFromParcel(Parcel in) {
            return new ApkInfo(in);
        }

        @Override
        public ApkInfo[] newArray(int size) {
            return new ApkInfo[size];
        }
    };


    /**
     * Reached only from Builder.build, so its arguments have already passed ensureFieldValid.
     */
    private ApkInfo(FileInfo fileInfo, String packageName, int versionCode, String versionName, String apkIdentity) {
        this.fileInfo = fileInfo;
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.versionName = versionName;
    }

    public static ApkInfo generateTestApkInfo() {
        return new Builder()
                .fileInfo(FileInfo.generateTestFileInfo())
                .packageName(AppEnv.getPackageName())
                .versionCode(2)
                .versionName("2.0")
                .apkIdentity("test")
                .build();
    }

    public static ApkInfo parseFromUpgradeResponseData(final UpgradeResponse.Data testReleaseData) {
        ApkInfo.Builder builder = new ApkInfo.Builder();
        // FileInfo.parseFromUpgradeResponseData throws IllegalArgumentException if the response
        // lacks an md5, a download URL or a positive length, so parsing fails before any ApkInfo
        // field is set.
        builder.fileInfo(FileInfo.parseFromUpgradeResponseData(testReleaseData));
        builder.packageName(testReleaseData.packageName);
        builder.versionCode(testReleaseData.newApkUpdateVersionCode);
        // The version name is the decimal text of the update version code, so a code of 120 gives
        // "120".
        builder.versionName(String.valueOf(testReleaseData.newApkUpdateVersionCode));
        return builder.build();
    }

    public String generateFileName() {
        // Passes packageName plus an underscore as the prefix, versionCode and the ".apk" suffix
        // to LiveUtils.buildFileName. PatchInfo.generateNewApkFileName passes the same arguments
        // for the same package and version.
        return LiveUtils.buildFileName(new StringBuilder().append(packageName).append("_"), versionCode, ".apk");
    }


    public boolean isSameApkInfoTo(final ApkInfo otherApkInfo) {
        if (otherApkInfo == null) {
            return false;
        }
        // Matches on file content (length and checksums through FileInfo), version code, package
        // and version name, but download URLs are not compared. It dereferences this.fileInfo,
        // which build guarantees is non-null.
        return fileInfo.isSameFileInfoTo(otherApkInfo.fileInfo)
                && versionCode == otherApkInfo.versionCode
                && TextUtils.equals(packageName, otherApkInfo.packageName)
                && TextUtils.equals(versionName, otherApkInfo.versionName);
    }

    public static final class Builder {
        public FileInfo fileInfo;
        public String packageName;
        public int versionCode;
        public String versionName;
        public String apkIdentity;

        public Builder fileInfo(final FileInfo fileInfo) {
            this.fileInfo = fileInfo;
            return this;
        }

        public Builder packageName(final String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder versionCode(final int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder versionName(final String versionName) {
            this.versionName = versionName;
            return this;
        }

        public Builder apkIdentity(String apkIdentity) {
            this.apkIdentity = apkIdentity;
            return this;
        }

        /**
         * versionName is not checked and may be null. A Builder whose versionCode was never set
         * keeps the default 0 and is rejected here.
         */
        private void ensureFieldValid() {
            if (null == fileInfo) {
                throw new IllegalArgumentException("ApkInfo.fileInfo must not be null");
            }
            if (TextUtils.isEmpty(packageName)) {
                throw new IllegalArgumentException("ApkInfo.packageName must not be empty");
            }
            if (versionCode <= 0) {
                throw new IllegalArgumentException("ApkInfo.versionCode must > 0");
            }
        }


        public ApkInfo build() {
            ensureFieldValid();
            return new ApkInfo(fileInfo, packageName, versionCode, versionName, apkIdentity);
        }

    }

    @Override
    public String toString() {
        return GsonUtils.toPrettyFormatJson(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these four values back in exactly this order, so any change
        // must be made in both places.
        dest.writeParcelable(fileInfo, flags);
        dest.writeString(packageName);
        dest.writeInt(versionCode);
        dest.writeString(versionName);
    }

    public ApkInfo(Parcel in) {
        // FileInfo's class loader is passed so the nested Parcelable's class can be resolved when
        // unparcelling in another process.
        fileInfo = in.readParcelable(FileInfo.class.getClassLoader());
        packageName = in.readString();
        versionCode = in.readInt();
        versionName = in.readString();
    }
}
