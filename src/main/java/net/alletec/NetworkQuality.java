/*
 * Throughput bands for NetworkQualityMonitor; shouldNotify depends on this ordinal order.
 */
package net.alletec;

public enum NetworkQuality {
    POOR,
    MODERATE,
    GOOD,
    EXCELLENT,
    UNKNOWN
}
