/*
 * Lists connection quality levels from POOR to EXCELLENT, plus UNKNOWN.
 */
package app.net.bandwidth;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 连接质量
 */
public enum ConnectionQuality {
    POOR,
    MODERATE,
    GOOD,
    EXCELLENT,
    UNKNOWN;

    public static ChangeQuickRedirect changeQuickRedirect;
}
