/*
 * Describes one downloadable file by its checksums, a primary URL with optional backup URLs, and
 * its length in bytes, and is Parcelable. ApkInfo uses it for full-APK data from an upgrade
 * response and PatchInfo uses it for patch data, through the two parse methods. Every path goes
 * through Builder.build, which requires an md5, a primary URL and a positive length.
 * isSameFileInfoTo treats two files as the same by length and checksums only, so the same file
 * served from a different URL still matches.
 */
package com.bytedance.thanos.v2.info;

import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;

import com.bytedance.thanos.hunter.bean.UpgradeResponse;
import com.bytedance.thanos.v2.util.GsonUtils;

import app.process.AppEnv;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileInfo implements Parcelable {
    public final String md5;
    public final String crc32;
    public final String downloadUrl;
    public final List<String> backupDownloadUrl;
    public final long fileLength;

    public static final Parcelable.Creator<FileInfo> CREATOR = new Parcelable.Creator<FileInfo>() {
        @Override
        public FileInfo createFromParcel(Parcel in) {
            return new FileInfo(in);
        }

        @Override
        public FileInfo[] newArray(int size) {
            return new FileInfo[size];
        }
    };

    private FileInfo(String md5,
                     String crc32,
                     String downloadUrl,
                     List<String> backupDownloadUrl,
                     long fileLength) {
        this.md5 = md5;
        this.crc32 = crc32;
        this.downloadUrl = downloadUrl;
        this.backupDownloadUrl = backupDownloadUrl;
        this.fileLength = fileLength;
    }

    public static FileInfo generateTestFileInfo() {
        // Reads the global setting named "url". If that setting is absent, getString returns null,
        // and build then throws IllegalArgumentException because downloadUrl is empty.
        final String url = Settings.Global.getString(AppEnv.context.getContentResolver(), "url");
        return new FileInfo.Builder()
                .downloadUrl(url)
                .md5("12345")
                .fileLength(2048)
                .build();
    }

    public static FileInfo parseFromUpgradeResponseData(final UpgradeResponse.Data testReleaseData) {
        FileInfo.Builder builder = new FileInfo.Builder();
        builder.downloadUrl(testReleaseData.newApkDownloadUrl);
        // A null or empty list from the response adds nothing, so the built object then has an
        // empty backup list.
        builder.addBackupDownloadUrl(testReleaseData.newApkBackupDownloadUrls);
        builder.fileLength(testReleaseData.length);
        // crc32 is never set on this path and stays null. Two such objects still compare equal on
        // crc32, because TextUtils.equals treats two nulls as equal.
        builder.md5(testReleaseData.newApkMD5);
        return builder.build();
    }

    public static FileInfo parseFromUpgradeResponsePatchInfo(final UpgradeResponse.PatchInfo patchInfo) {
        FileInfo.Builder builder = new FileInfo.Builder();
        builder.downloadUrl(patchInfo.patchDownloadUrl);
        // Same mapping as parseFromUpgradeResponseData, but it takes its values from the patch
        // section of the response instead of the full-APK fields.
        builder.addBackupDownloadUrl(patchInfo.patchDownloadBackupUrls);
        builder.fileLength(patchInfo.length);
        builder.md5(patchInfo.patchMD5);
        return builder.build();
    }

    public boolean isSameFileInfoTo(final FileInfo otherFileInfo) {
        if (otherFileInfo == null) {
            return false;
        }
        // Both checksums must agree, including both being null. For example, two objects with
        // length 2048 and md5 "12345" and no crc32 are the same.
        return fileLength == otherFileInfo.fileLength
                && TextUtils.equals(md5, otherFileInfo.md5)
                && TextUtils.equals(crc32, otherFileInfo.crc32);
    }

    public static final class Builder {
        public String md5;
        public String crc32;
        public String downloadUrl;
        /**
         * Starts as an empty list so the addBackupDownloadUrl overloads can append to it without a
         * null check.
         */
        public List<String> backupDownloadUrl = new ArrayList<>();
        public long fileLength;


        public Builder md5(final String md5) {
            this.md5 = md5;
            return this;
        }

        public Builder crc32(final String crc32) {
            this.crc32 = crc32;
            return this;
        }

        public Builder downloadUrl(final String downloadUrl) {
            this.downloadUrl = downloadUrl;
            return this;
        }

        /**
         * Appends rather than replaces, so calling it twice concatenates both lists and keeps any
         * duplicate URLs.
         */
        public Builder addBackupDownloadUrl(final List<String> backupDownloadUrls) {
            if (backupDownloadUrls != null && backupDownloadUrls.size() > 0) {
                backupDownloadUrl.addAll(backupDownloadUrls);
            }
            return this;
        }

        /**
         * Varargs form for callers that have individual strings. addAll copies the elements into
         * the builder's own list.
         */
        public Builder addBackupDownloadUrl(final String... backupDownloadUrls) {
            if (backupDownloadUrls != null && backupDownloadUrls.length > 0) {
                backupDownloadUrl.addAll(Arrays.asList(backupDownloadUrls));
            }
            return this;
        }

        public Builder fileLength(final long fileLength) {
            this.fileLength = fileLength;
            return this;
        }

        /**
         * crc32 and the backup URLs are optional. Only these three fields block build.
         */
        private void ensureInfoValid() {
            if (TextUtils.isEmpty(md5)) {
                throw new IllegalArgumentException("FileInfo.md5 must not be empty.");
            }
            if (TextUtils.isEmpty(downloadUrl)) {
                throw new IllegalArgumentException("FileInfo.downloadUrl must not be empty");
            }
            if (fileLength <= 0) {
                throw new IllegalArgumentException("FileInfo.fileLength must > 0");
            }
        }

        public FileInfo build() {
            ensureInfoValid();
            return new FileInfo(md5, crc32, downloadUrl, backupDownloadUrl, fileLength);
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
        dest.writeString(md5);
        dest.writeString(crc32);
        dest.writeString(downloadUrl);
        // Paired with createStringArrayList in the Parcel constructor. The other fields use
        // matching write and read calls in the same order.
        dest.writeStringList(backupDownloadUrl);
        dest.writeLong(fileLength);
    }

    public FileInfo(Parcel in) {
        md5 = in.readString();
        crc32 = in.readString();
        downloadUrl = in.readString();
        backupDownloadUrl = in.createStringArrayList();
        fileLength = in.readLong();
    }
}
