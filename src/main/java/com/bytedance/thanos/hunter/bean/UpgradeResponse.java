/*
 * Holds an upgrade-check reply: a status code, a message and a Data payload describing a new
 * package, which may carry a PatchInfo for a diff package. Gson fills the fields from the JSON
 * keys given in SerializedName. All three classes also implement Parcelable so the reply can be
 * passed through a Parcel, and each writeToParcel writes its fields in exactly the order its
 * Parcel constructor reads them. Several methods first call PatchProxy.proxy with their class's
 * changeQuickRedirect, and when the result isSupported they return that result instead of running
 * their own body.
 */
package com.bytedance.thanos.hunter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.thanos.v2.util.GsonUtils;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * {
 *     code:
 *     message:
 *     data:{
 *     }
 * }
 */
public class UpgradeResponse implements Parcelable {

    /**
     * Hook passed to PatchProxy.proxy by toString and writeToParcel here; the nested classes and
     * each creator keep their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("code") public int    code;
    @SerializedName("message") public      String message;
    @SerializedName("data") public         Data   data;
    /**
     * Has no SerializedName; in the parcel it is written last and read back last, after data.
     */
    public String logId;

    @Override public String toString() {

        // When a replacement is supported for this method, its string is returned and the
        // GsonUtils formatting below is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119239);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return GsonUtils.toPrettyFormatJson(this);
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 119240);
        if (proxy.isSupported) {
            return;
        }
        // This order is the wire format: the Parcel constructor reads int, string, parcelable,
        // string in the same sequence, and reordering only one side shifts every later read.
        dest.writeInt(code);
        dest.writeString(message);
        // writeParcelable stores the Data class name before its contents, and a null data is
        // written as a null marker that readParcelable turns back into null.
        dest.writeParcelable(data, flags);
        dest.writeString(logId);
    }

    public static final Parcelable.Creator<UpgradeResponse> CREATOR = new Creator<UpgradeResponse>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override public UpgradeResponse createFromParcel(Parcel source) {

            // A supported proxy result supplies the instance; otherwise the Parcel constructor
            // does the reading.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 119233);
            if (proxy.isSupported) {
                return (UpgradeResponse) proxy.result;
            }
            return new UpgradeResponse(source);
        }

        // Not proxied; allocates an empty typed array of the requested length.
        @Override public UpgradeResponse[] newArray(int size) {
            return new UpgradeResponse[size];
        }
    };

    /**
     * Must mirror writeToParcel's order; the class loader given to readParcelable resolves the
     * Data class name stored in the parcel.
     */
    public UpgradeResponse(Parcel in) {
        code = in.readInt();
        message = in.readString();
        data = in.readParcelable(UpgradeResponse.class.getClassLoader());
        logId = in.readString();
    }

    /**
     * No-arg constructor so an empty reply can be created and its public fields filled directly.
     */
    public UpgradeResponse() {
    }

    /**
     * JSON keys differ from field names here, e.g. the key url fills newApkDownloadUrl and size
     * fills length.
     */
    public static class Data implements Parcelable {

        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("update_version_code")
        public int    newApkUpdateVersionCode; // 新包的内置version
        @SerializedName("url") public          String newApkDownloadUrl;
        @SerializedName("backup_urls") public List<String> newApkBackupDownloadUrls;
        @SerializedName("md5") public String newApkMD5;
        @SerializedName("update_title") public String updateTitle;
        @SerializedName("update_tips") public  String updateTips;
        @SerializedName("package_type") public int    packageType;
        @SerializedName("update_type") public  int    updateType;
        @SerializedName("pkg_id") public       int    packageID;
        @SerializedName("app_id")
        public int appID;
        /**
         * Nested diff package details, parcelled with writeParcelable so a null value comes back
         * as null.
         */
        @SerializedName("diff_package_info")
        public PatchInfo patchInfo;

        @SerializedName("package_name")
        public String packageName;
        @SerializedName("debug_info") public String debugInfo;
        /**
         * Package size as a long, the last value in this class's parcel layout.
         */
        @SerializedName("size")
        public long length;

        @Override public String toString() {

            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 119235);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            return GsonUtils.toPrettyFormatJson(this);
        }

        @Override public int describeContents() {
            return 0;
        }

        @Override public void writeToParcel(Parcel dest, int flags) {

            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 119236);
            if (proxy.isSupported) {
                return;
            }
            // Fourteen values in fixed order; Data(Parcel) reads them back one for one, so a new
            // field must be added at the same position on both sides.
            dest.writeInt(newApkUpdateVersionCode);
            dest.writeString(newApkDownloadUrl);
            // writeStringList stores a count and then each string; a null list is written as count
            // -1 and createStringArrayList returns null for it.
            dest.writeStringList(newApkBackupDownloadUrls);
            dest.writeString(newApkMD5);
            dest.writeString(updateTitle);
            dest.writeString(updateTips);
            dest.writeInt(packageType);
            dest.writeInt(updateType);
            dest.writeInt(packageID);
            dest.writeInt(appID);
            dest.writeParcelable(patchInfo, flags);
            dest.writeString(packageName);
            dest.writeString(debugInfo);
            dest.writeLong(length);
        }

        public static final Parcelable.Creator<Data> CREATOR = new Creator<Data>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public Data createFromParcel(Parcel source) {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 119234);
                if (proxy.isSupported) {
                    return (Data) proxy.result;
                }
                return new Data(source);
            }

            @Override public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        public Data(Parcel in) {
            newApkUpdateVersionCode = in.readInt();
            newApkDownloadUrl = in.readString();
            // Gives a new ArrayList, or null when the written list was null.
            newApkBackupDownloadUrls = in.createStringArrayList();
            newApkMD5 = in.readString();
            updateTitle = in.readString();
            updateTips = in.readString();
            packageType = in.readInt();
            updateType = in.readInt();
            packageID = in.readInt();
            appID = in.readInt();
            // PatchInfo's class loader resolves the nested parcelable's stored class name.
            patchInfo = in.readParcelable(PatchInfo.class.getClassLoader());
            packageName = in.readString();
            debugInfo = in.readString();
            length = in.readLong();
        }

        public Data() {
        }
    }

    /**
     * Patch download location, checksum, algorithm label and the old package it applies to; unlike
     * the other two classes it has no toString override and no no-arg constructor.
     */
    public static class PatchInfo implements Parcelable {

        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("url") public    String patchDownloadUrl;
        @SerializedName("md5")
        public String patchMD5;
        @SerializedName("alg") public String alg;
        @SerializedName("backup_urls") public List<String> patchDownloadBackupUrls;
        @SerializedName("old_pkg_id") public    int    oldPackageID;
        @SerializedName("old_pkg_update_version")
        public int oldPackageUpdateVersion;
        @SerializedName("size")
        public long length;

        /**
         * Reads patchMD5 first rather than in declaration order; this matches writeToParcel, so
         * the two must change together.
         */
        public PatchInfo(Parcel in) {
            patchMD5 = in.readString();
            alg = in.readString();
            patchDownloadUrl = in.readString();
            patchDownloadBackupUrls = in.createStringArrayList();
            oldPackageID = in.readInt();
            oldPackageUpdateVersion = in.readInt();
            length = in.readLong();
        }

        @Override public int describeContents() {
            return 0;
        }

        @Override public void writeToParcel(Parcel dest, int flags) {

            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 119238);
            if (proxy.isSupported) {
                return;
            }
            // Same sequence as the PatchInfo(Parcel) constructor: md5, alg, url, backup list, two
            // ints, then the long size.
            dest.writeString(patchMD5);
            dest.writeString(alg);
            dest.writeString(patchDownloadUrl);
            dest.writeStringList(patchDownloadBackupUrls);
            dest.writeInt(oldPackageID);
            dest.writeInt(oldPackageUpdateVersion);
            dest.writeLong(length);
        }

        public static final Parcelable.Creator<PatchInfo> CREATOR = new Creator<PatchInfo>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public PatchInfo createFromParcel(Parcel source) {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 119237);
                if (proxy.isSupported) {
                    return (PatchInfo) proxy.result;
                }
                // Without a supported proxy result, the Parcel constructor reads the fields.
                return new PatchInfo(source);
            }

            @Override public PatchInfo[] newArray(int size) {
                return new PatchInfo[size];
            }
        };
    }
}
