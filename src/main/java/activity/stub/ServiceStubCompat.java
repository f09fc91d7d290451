/*
 * Resolves service stubs and registers service tokens through stub managers obtained from
 * CompManagerHelper. When distributed stub managers are supported, it picks a manager per service
 * or per current process. Otherwise every request goes to the main-process manager. Each method
 * first offers the call to PatchProxy with changeQuickRedirect, and returns the proxy's result
 * when it reports isSupported. Failures are logged and turned into null.
 */
package activity.stub;

import android.content.pm.ServiceInfo;
import android.os.IBinder;

import com.bytedance.thanos.hotupdate.comp.server.CompManagerHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ext.sdk.thanos.common.util.ApkLog;

public class ServiceStubCompat {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String applyForServiceStub(ServiceInfo serviceInfo, boolean z) {
        // The boolean is packed into the proxy argument array as a Byte of 1 or 0. A supported
        // proxy result replaces the whole method body.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{serviceInfo, new Byte(z ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 118656);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            // In distributed mode the manager is chosen from the ServiceInfo itself. In the other
            // mode a single main-process manager resolves every service.
            if (CompManagerHelper.isSupportDistributedStubManager()) {
                return CompManagerHelper.getCorrespondingServiceStubManager(serviceInfo).resolveService(serviceInfo, z);
            }
            return CompManagerHelper.getServiceStubManagerOfMainProcess().resolveService(serviceInfo, z);
        } catch (Throwable th) {
            ApkLog.error("ServiceSMC", "ServiceStubManagerCompat.applyForServiceStub(" + serviceInfo + ", " + z + ") failed!", th);
            return null;
        }
    }

    public static String notifyUsingServiceToken(String str, IBinder iBinder) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, iBinder}, null, changeQuickRedirect, true, 118658);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            if (CompManagerHelper.isSupportDistributedStubManager()) {
                // Registration uses the calling process's own manager in distributed mode. In
                // either mode the manager's returned string is passed back unchanged.
                return CompManagerHelper.getServiceStubManagerOfCurrentProcess().registerService(str, iBinder);
            }
            return CompManagerHelper.getServiceStubManagerOfMainProcess().registerService(str, iBinder);
        } catch (Throwable th) {
            ApkLog.error("ServiceSMC", "ServiceStubManagerCompat.notifyUsingServiceToken(" + str + ", " + iBinder + ") failed!", th);
            return null;
        }
    }
}
