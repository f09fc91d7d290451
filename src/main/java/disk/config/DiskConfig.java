/*
 * Plain holder for disk-monitoring settings, with public mutable fields and a toString for
 * logging. It has no validation, so zero or negative thresholds and null path lists are stored as
 * given.
 */
package disk.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * disk module config.
 *
 */
public class DiskConfig
{
    /**
     * When the Robust PatchProxy reports isSupported, toString returns the proxied string instead
     * of building its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /** 是否启用. */
    public boolean enabled;

    /** 磁盘检测阈值, 单位:Byte. */
    public long diskThresholdBytes;

    /** 文件夹检测阈值, 单位:Byte. */
    public long folderThresholdBytes;

    /** 文件检测阈值, 单位:Byte. */
    public long fileThresholdBytes;

    /** 最大上报数目. */
    public int reportMaxCount;

    /** 过期文件最大上报数目. */
    public int reportMaxOutdatedCount;

    /** Top 最大上报数目. */
    public int reportMaxTopCount;

    /** 异常目录最大上报数目. */
    public int reportExceptionDirMaxCount;

    /** 过期时间间隔, 单位:毫秒. */
    public long outdatedIntervalMs;

    /** 指定的文件相对路径. */
    public List<String> customRelativePaths;

    /** 忽略的文件相对路径. */
    public List<String> ignoredRelativePaths;

    /** 是否采样. */
    public boolean sample;

    /**
     * Config 描述
     * @return 描述信息
     */
    @Override
    public String toString()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95322);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The labels isEnable and isSample differ from the field names enabled and sample, so
        // anything parsing this log text must use those labels. Null lists print as "null", and
        // non-null lists print through their own toString, for example [a, b].
        return "DiskConfig{" + "isEnable=" + enabled + ", diskThresholdBytes=" + diskThresholdBytes + ", folderThresholdBytes=" + folderThresholdBytes + ", fileThresholdBytes=" + fileThresholdBytes + ", reportMaxCount=" + reportMaxCount + ", reportMaxOutdatedCount=" + reportMaxOutdatedCount + ", reportMaxTopCount=" + reportMaxTopCount + ", reportExceptionDirMaxCount=" + reportExceptionDirMaxCount + ", outdatedIntervalMs=" + outdatedIntervalMs + ", customRelativePaths=" + customRelativePaths + ", ignoredRelativePaths=" + ignoredRelativePaths + ", isSample=" + sample + '}';
    }
}
