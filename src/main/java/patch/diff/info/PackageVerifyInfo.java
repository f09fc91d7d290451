/*
 * Immutable checksum record of a package: the algorithm type, the digest string, the digest's
 * length and the source's length. Value equality over all four fields lets a computed record be
 * compared with an expected one, and toString names the type for log and error messages.
 */
package patch.diff.info;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Objects;

public class PackageVerifyInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 当前校验算法
     * 1 -> Md5
     */
    public final int type;

    /**
     * value 的长度
     */
    public final int size;

    /**
     * 源文件长度
     */
    public final long fileSize;

    /**
     * 校验摘要串
     */
    public final String value;

    /**
     * Argument order differs from the field order: size first, then fileSize, type and value;
     * Md5PackageVerifier passes (32, length, 1, digest) for a normal hash.
     */
    public PackageVerifyInfo(int size, long fileSize, int type, String value) {
        this.size = size;
        this.fileSize = fileSize;
        this.type = type;
        this.value = value;
    }

    @Override
    public boolean equals(Object object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 102285);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this == object) {
            return true;
        }
        // The exact class check means a subclass instance never equals a PackageVerifyInfo.
        if (object == null || PackageVerifyInfo.class != object.getClass()) {
            return false;
        }
        PackageVerifyInfo fileVerifyInfo = (PackageVerifyInfo) object;
        // Objects.equals lets two null values match.
        return type == fileVerifyInfo.type && size == fileVerifyInfo.size && fileSize == fileVerifyInfo.fileSize && Objects.equals(value, fileVerifyInfo.value);
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102284);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return Objects.hash(type, size, fileSize, value);
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102286);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Any type other than 1 prints as Unknown.
        return "PackageVerifyInfo{" + "mType=" + (type == 1 ? "Md5" : "Unknown") + ", mSize=" + size + ", mFileSize=" + fileSize + ", mValue='" + value + '\'' + '}';
    }
}
