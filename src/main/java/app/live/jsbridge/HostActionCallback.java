/*
 * Holds the CertStatusMethod whose payload was handed to the host's verify schema handler.
 */
package app.live.jsbridge;

import com.bytedance.android.livehostapi.platform.IHostAction;

public final class HostActionCallback implements IHostAction.e {
    public final CertStatusMethod method;

    public HostActionCallback(CertStatusMethod method) {
        this.method = method;
    }
}
