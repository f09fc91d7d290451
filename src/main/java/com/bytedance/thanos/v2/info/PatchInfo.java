/*
 * Describes a binary patch that turns an installed base APK of one version into a new APK version.
 * It records the patch type, the patch file as a FileInfo, the package, and the base and new
 * version data. Production data comes from parseFromUpgradeResponseData, which returns null when
 * the response has no patch section. generateTestPatchInfo builds an instance from the package
 * installed on the device. Both go through Builder.build, which checks the type, file, package and
 * version ordering before the private constructor runs. The file-name helpers derive storage names
 * from the package and version codes, and the Parcelable methods carry instances across processes
 * in a fixed field order.
 */
package com.bytedance.thanos.v2.info;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bytedance.thanos.hunter.bean.UpgradeResponse;
import com.bytedance.thanos.v2.util.GsonUtils;

import app.process.AppEnv;
import app.apk.util.ApkFileDigest;
import app.hotupdate.util.PackageInfoUtils;
import live.util2.LiveUtils;

import java.io.File;

public class PatchInfo implements Parcelable {
    /**
     * Holds one of the PatchType codes when built through Builder, because ensureFieldValid
     * rejects any other value.
     */
    public final int patchType;
    public final FileInfo fileInfo;
    public final String packageName;
    public final int baseApkVersionCode;
    public final String baseApkVersionName;
    public final String baseApkIdentity;
    public final int newApkVersionCode;
    public final String newApkVersionName;

    public static final Creator<PatchInfo> CREATOR = new Creator<PatchInfo>() {
        @Override
        public PatchInfo createFromParcel(Parcel in) {
            return new PatchInfo(in);
        }

        @Override
        public PatchInfo[] newArray(int size) {
            return new PatchInfo[size];
        }
    };

    /**
     * Called only by Builder.build, after ensureFieldValid has passed.
     */
    private PatchInfo(FileInfo fileInfo,
                      int patchType,
                      String packageName,
                      int baseApkVersionCode,
                      String baseApkVersionName,
                      String baseApkIdentity,
                      int newApkVersionCode,
                      String newApkVersionName,
                      String newApkIdentity) {
        this.fileInfo = fileInfo;
        this.packageName = packageName;
        this.baseApkVersionCode = baseApkVersionCode;
        this.baseApkVersionName = baseApkVersionName;
        this.baseApkIdentity = baseApkIdentity;
        this.newApkVersionCode = newApkVersionCode;
        this.newApkVersionName = newApkVersionName;
        this.patchType = patchType;
    }

    public static PatchInfo generateTestPatchInfo() {
        final FileInfo testFileInfo = FileInfo.generateTestFileInfo();

        // Computes an identity for the currently installed base APK file located at
        // applicationInfo.sourceDir. The same base package info also supplies the base version
        // code and name below.
        final String baseIdentity = ApkFileDigest.computeIdentity(new File(PackageInfoUtils.getBasePackageInfo().applicationInfo.sourceDir));
        // The new version code is fixed at 2. If the installed base versionCode is greater than 2,
        // build throws, because the new version would be lower than the base.
        return new PatchInfo.Builder()
                .fileInfo(testFileInfo)
                .patchType(PatchType.PATCH_TYPE_HDIFF)
                .packageName(AppEnv.getPackageName())
                .baseApkVersionCode(PackageInfoUtils.getBasePackageInfo().versionCode)
                .baseApkVersionName(PackageInfoUtils.getBasePackageInfo().versionName)
                .baseApkIdentity(baseIdentity)
                .newApkVersionCode(2)
                .newApkVersionName("2.0")
                .newApkIdentity("34bae44191fc2811a5d590aaf30a0cf6")
                .build();
    }

    public static PatchInfo parseFromUpgradeResponseData(final UpgradeResponse.Data testReleaseData) {
        // A response without a patch section yields null rather than an exception, so callers must
        // check for null before using the result.
        if (null == testReleaseData.patchInfo) {
            return null;
        }

        PatchInfo.Builder builder = new PatchInfo.Builder();
        builder.fileInfo(FileInfo.parseFromUpgradeResponsePatchInfo(testReleaseData.patchInfo));
        builder.packageName(testReleaseData.packageName);
        // Patches parsed from a response are always given the HDIFF type. The response data is not
        // consulted for the type.
        builder.patchType(PatchType.PATCH_TYPE_HDIFF);
        // Only the base version code comes from the response. baseApkVersionName and
        // baseApkIdentity stay null on this path.
        builder.baseApkVersionCode(testReleaseData.patchInfo.oldPackageUpdateVersion);
        builder.newApkVersionCode(testReleaseData.newApkUpdateVersionCode);
        // Like ApkInfo, the version name is the decimal text of the version code.
        builder.newApkVersionName(String.valueOf(testReleaseData.newApkUpdateVersionCode));
        return builder.build();
    }

    public String generateNewApkFileName() {
        // Gives the same name as ApkInfo.generateFileName for the same package and version,
        // because both pass identical arguments to LiveUtils.buildFileName.
        return LiveUtils.buildFileName(new StringBuilder().append(packageName).append("_"), newApkVersionCode, ".apk");
    }

    public String generatePatchFileName() {
        // The prefix also carries the base version. For package "com.example.app" with base 100,
        // the prefix is "com.example.app_100_", followed by the new version code and the ".patch"
        // suffix.
        return LiveUtils.buildFileName(new StringBuilder().append(packageName).append("_").append(baseApkVersionCode).append("_"),
                newApkVersionCode, ".patch");
    }


    public boolean isSamePatchTo(final PatchInfo otherPatch) {
        if (otherPatch == null) {
            return false;
        }
        // Compares the type, both version codes, the patch file content, the package and the new
        // version name. The base version name and the identities are not part of the match.
        // fileInfo is dereferenced, which is safe for Builder-made instances because build
        // requires it.
        return patchType == otherPatch.patchType
                && baseApkVersionCode == otherPatch.baseApkVersionCode
                && newApkVersionCode == otherPatch.newApkVersionCode
                && fileInfo.isSameFileInfoTo(otherPatch.fileInfo)
                && TextUtils.equals(packageName, otherPatch.packageName)
                && TextUtils.equals(newApkVersionName, otherPatch.newApkVersionName);
    }

    /**
     * Only codes 2 and 3 are accepted. A Builder whose patchType was never set keeps the default 0
     * and fails isValidPatchType.
     */
    public static final class PatchType {
        public static final int PATCH_TYPE_HDIFF = 2;
        public static final int PATCH_TYPE_REMOTE_DIFF = 3;

        public static boolean isValidPatchType(int type) {
            return type == PATCH_TYPE_HDIFF || type == PATCH_TYPE_REMOTE_DIFF;
        }
    }

    public static final class Builder {
        public FileInfo fileInfo;
        public int baseApkVersionCode;
        public String baseApkVersionName;
        public String baseApkIdentity;
        public int newApkVersionCode;
        public String newApkVersionName;
        public String newApkIdentity;
        public String packageName;
        public int patchType;

        public Builder fileInfo(final FileInfo fileInfo) {
            this.fileInfo = fileInfo;
            return this;
        }

        public Builder packageName(final String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder baseApkVersionCode(final int baseApkVersionCode) {
            this.baseApkVersionCode = baseApkVersionCode;
            return this;
        }

        public Builder baseApkVersionName(final String baseApkVersionName) {
            this.baseApkVersionName = baseApkVersionName;
            return this;
        }

        public Builder baseApkIdentity(String baseApkIdentity) {
            this.baseApkIdentity = baseApkIdentity;
            return this;
        }

        public Builder newApkVersionCode(final int newApkVersionCode) {
            this.newApkVersionCode = newApkVersionCode;
            return this;
        }

        public Builder newApkVersionName(final String newApkVersionName) {
            this.newApkVersionName = newApkVersionName;
            return this;
        }

        public Builder newApkIdentity(final String newApkIdentity) {
            this.newApkIdentity = newApkIdentity;
            return this;
        }

        public Builder patchType(int patchType) {
            this.patchType = patchType;
            return this;
        }

        private void ensureFieldValid() {
            if (!PatchType.isValidPatchType(patchType)) {
                throw new IllegalArgumentException("PatchInfo.patchType must be one elem of PatchInfo.PatchType");
            }

            if (null == fileInfo) {
                throw new IllegalArgumentException("PatchInfo.fileInfo must not be null");
            }
            if (TextUtils.isEmpty(packageName)) {
                throw new IllegalArgumentException("PatchInfo.packageName must not be empty");
            }

            // The base version must be positive. A response that omits the old package version,
            // leaving 0, is rejected here.
            if (baseApkVersionCode <= 0) {
                throw new IllegalArgumentException("PatchInfo.baseApkVersionCode must > 0");
            }
            // Equal versions pass this check and only a lower new version fails. For example, base
            // 100 with new 100 is accepted, while base 100 with new 99 throws.
            if (newApkVersionCode < baseApkVersionCode) {
                throw new IllegalArgumentException("PatchInfo.newApkVersionCode must > PatchInfo.baseApkVersionCode");
            }
        }


        public PatchInfo build() {
            ensureFieldValid();

            return new PatchInfo(
                    fileInfo,
                    patchType,
                    packageName,
                    baseApkVersionCode,
                    baseApkVersionName,
                    baseApkIdentity,
                    newApkVersionCode,
                    newApkVersionName,
                    newApkIdentity
            );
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
        // The Parcel constructor below reads these eight values in exactly this order. Adding a
        // field means changing both methods together.
        dest.writeInt(patchType);
        dest.writeParcelable(fileInfo, flags);
        dest.writeString(packageName);
        dest.writeInt(baseApkVersionCode);
        dest.writeString(baseApkVersionName);
        dest.writeString(baseApkIdentity);
        dest.writeInt(newApkVersionCode);
        dest.writeString(newApkVersionName);
    }

    public PatchInfo(Parcel in) {
        patchType = in.readInt();
        // FileInfo's class loader lets the nested Parcelable be resolved when the Parcel is read
        // in another process.
        fileInfo = in.readParcelable(FileInfo.class.getClassLoader());
        packageName = in.readString();
        baseApkVersionCode = in.readInt();
        baseApkVersionName = in.readString();
        baseApkIdentity = in.readString();
        newApkVersionCode = in.readInt();
        newApkVersionName = in.readString();
    }

}
