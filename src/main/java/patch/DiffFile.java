/*
 * Value object holding what DiffFileParser.read extracts from a diff file: header version, minimum
 * SDK, algorithm id, verify info for the old and new packages, extra JSON, where the binary diff
 * payload lies, and the source file. equals and hashCode compare every field except extraInfo, so
 * two diffs differing only in extra JSON are equal.
 */
package patch;

import java.io.File;
import java.util.Objects;

import org.json.JSONObject;

import patch.diff.info.PackageVerifyInfo;

public class DiffFile {

    public int version;

    public int minSdkVersion;

    public PackageVerifyInfo oldPkgVerifyInfo;

    public PackageVerifyInfo newPkgVerifyInfo;

    public JSONObject extraInfo;

    public BinaryDiffData binaryDiffData;

    /**
     * toString prints "WP0000" only when this equals 0x10000 and "Unknown" for any other value.
     */
    public int algorithm;

    public File file;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison, so an instance of a subclass is never equal to a DiffFile.
        if (o == null || DiffFile.class != o.getClass()) return false;
        DiffFile diffFile = (DiffFile) o;
        return version == diffFile.version && minSdkVersion == diffFile.minSdkVersion
                && algorithm == diffFile.algorithm && Objects.equals(oldPkgVerifyInfo, diffFile.oldPkgVerifyInfo)
                && Objects.equals(newPkgVerifyInfo, diffFile.newPkgVerifyInfo)
                && Objects.equals(binaryDiffData, diffFile.binaryDiffData)
                && Objects.equals(file, diffFile.file);
    }

    @Override
    public int hashCode() {
        return Objects.hash(version, minSdkVersion, oldPkgVerifyInfo, newPkgVerifyInfo, algorithm, binaryDiffData, file);
    }

    @Override
    public String toString() {
        return "DiffFile{" +
                "mVersion=" + version +
                ", mMinSdkVersion=" + minSdkVersion +
                ", mOldPkgVerifyInfo=" + oldPkgVerifyInfo +
                ", mNewPkgVerifyInfo=" + newPkgVerifyInfo +
                ", mAlgorithm=" + (this.algorithm == 0x10000 ? "WP0000" : "Unknown") +
                ", mExtraInfo=" + extraInfo +
                ", mBinaryDiffData=" + binaryDiffData +
                ", mFile=" + file +
                '}';
    }

    /**
     * size is the 8-byte length stored just before the payload, and offset is the file position
     * right after that length, where the payload begins.
     */
    public static class BinaryDiffData {
        public final long size;
        /**
         * Held as an int because the parser narrows the reader position, so the payload must start
         * below 2^31 bytes.
         */
        public final int offset;

        public BinaryDiffData(long size, int offset) {
            this.size = size;
            this.offset = offset;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || BinaryDiffData.class != o.getClass()) return false;
            BinaryDiffData that = (BinaryDiffData) o;
            return size == that.size && offset == that.offset;
        }

        @Override
        public int hashCode() {
            return Objects.hash(size, offset);
        }

        @Override
        public String toString() {
            return "BinaryDiffData{" +
                    "mSize=" + size +
                    ", mOffset=" + offset +
                    '}';
        }
    }

}
