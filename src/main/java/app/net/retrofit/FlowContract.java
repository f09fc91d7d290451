/*
 * Adapts an asynchronous call to the superclass. The constructor registers a callback on the call
 * that forwards each response to l and each failure to m, and i cancels the call.
 */
package app.net.retrofit;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import g.a.f0.w_2;

public class FlowContract extends g.l.b.e.a.a<w_2> {
    
    public static ChangeQuickRedirect changeQuickRedirect;

    
    public final g.a.f0.b call;

    
    public FlowContract(FallbackCallAdapterFactory.FlowCallAdapter adapter, g.a.f0.b call) {
        this.call = call;
        // Each callback method forwards to the enclosing FlowContract only when PatchProxy reports
        // no patch for it.
        call.b(new g.a.f0.e() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void b(g.a.f0.b responseCall, w_2 response) {
                if (!PatchProxy.proxy(new Object[]{responseCall, response}, this, changeQuickRedirect, false, 127844).isSupported) {
                    FlowContract.this.l(response);
                }
            }

            @Override
            public void c(g.a.f0.b failedCall, Throwable throwable) {
                if (!PatchProxy.proxy(new Object[]{failedCall, throwable}, this, changeQuickRedirect, false, 127845).isSupported) {
                    FlowContract.this.m(throwable);
                }
            }
        });
    }

    @Override 
    public void i() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127848).isSupported) {
            // Cancels the same call whose callback was registered in the constructor.
            this.call.cancel();
        }
    }
}
