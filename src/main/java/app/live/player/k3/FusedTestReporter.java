/*
 * When triggered, reports a new RuntimeException through ExceptionReporter with a fixed log type
 * and message, unless PatchProxy.proxy returns a supported result.
 */
package app.live.player.k3;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.fuse.api.TestTrigger;
import app.live.monitor.ExceptionReporter;

public class FusedTestReporter implements TestTrigger {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void trigger() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82655).isSupported) {
            return;
        }
        ExceptionReporter.reportException("LOG_TYPE_PUBLISH_FUSED_TEST", new RuntimeException("PUBLISH_FUSED_TEST_EXCEPTION"), "PUBLISH_FUSED_TEST_EXCEPTION");
    }
}
