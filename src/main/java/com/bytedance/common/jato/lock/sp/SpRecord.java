/*
 * Parses and prints a record of a sequence number, a name and a weed-out count, written as text
 * joined by ",,". create reads that text and toString writes the same layout, so a valid record
 * survives a round trip. Equality and hashing use only name, while ordering uses only seq, so two
 * records can compare as 0 yet be unequal. create, equals, hashCode and toString first ask
 * PatchProxy and return its result when it reports support.
 */
package com.bytedance.common.jato.lock.sp;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Objects;

public class SpRecord implements Comparable<SpRecord> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int seq;
    public String name;
    public int weedOutCount;

    public SpRecord(int seq, String name, int weedOutCount) {
        this.seq = seq;
        this.name = name;
        this.weedOutCount = weedOutCount;
    }

    public static SpRecord create(String record) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{record}, null, changeQuickRedirect, true, 97733);
        if (proxy.isSupported) {
            return (SpRecord) proxy.result;
        }
        try {
            // For "3,,foo,,1" this gives seq 3, name foo and count 1; parts past the third are
            // ignored, and a missing part or a non-numeric number throws, which is caught below
            // and turns into null.
            String[] split = record.split(",,");
            return new SpRecord(Integer.parseInt(split[0]), split[1], Integer.parseInt(split[2]));
        } catch (Throwable th) {
            return null;
        }
    }


    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 97734);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (this == o) {
            return true;
        }
        if (o == null || SpRecord.class != o.getClass()) {
            return false;
        }
        SpRecord spRecord = (SpRecord) o;
        // Only name counts, so records with different seq or weedOutCount are equal when their
        // names match, which keeps hashCode consistent with this.
        return Objects.equals(name, spRecord.name);
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97732);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : Objects.hash(name);
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97735);
        return proxy.isSupported ? (String) proxy.result : seq + ",," + name + ",," + weedOutCount;
    }

    @Override
    public int compareTo(SpRecord o) {
        // Sorts by seq in ascending order.
        return seq - o.seq;
    }
}
