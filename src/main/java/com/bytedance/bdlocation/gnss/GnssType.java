/*
 * Enumerates GNSS satellite system kinds, GPS through SBAS, plus UNKNOWN.
 */
package com.bytedance.bdlocation.gnss;

import com.meituan.robust.ChangeQuickRedirect;

public enum GnssType {
    GPS,
    GLONASS,
    GALILEO,
    QZSS,
    BEIDOU,
    IRNSS,
    SBAS,
    UNKNOWN;

    public static ChangeQuickRedirect changeQuickRedirect;
}
