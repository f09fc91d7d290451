// Replaces the performance-monitoring library's (app.apm) CPU tag factory; used by
// app/service/factory.
package app.apm.core.tag.provider;

import app.cpu.CpuTag;

public final class CpuTagFactory {
    private CpuTagFactory() {
    }

    public static CpuTag create() {
        return new CpuTag() {
        };
    }
}
