/*
 * Probes whether the device has a usable global IPv6 source address and stores the answer in the
 * shared Ipv6AddressUtil.ipv6Reachable flag. call() runs detectIpv6Reachable unless a patch proxy
 * supplies the result. The probe connects a UDP socket toward a public IPv6 DNS address and
 * inspects the local address the system picked. Only a non-link-local IPv6 address outside the
 * 2001:0000 prefix counts as reachable.
 */
package app.dns.cache;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.dns.cache.util.Ipv6AddressUtil;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public class Ipv6ReachabilityProbe implements Callable<Void> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Void call() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103132);
        return proxy.isSupported ? (Void) proxy.result : detectIpv6Reachable();
    }

    private Void detectIpv6Reachable() {
        // An intercepted call returns early and leaves the flag unchanged.
        if (PatchProxy.proxy(new Object[0], null, Ipv6AddressUtil.changeQuickRedirect, true, 103143).isSupported) {
            return null;
        }
        Logger.d("d", "detectIpv6Reachable");
        AtomicBoolean ipv6Reachable = Ipv6AddressUtil.ipv6Reachable;
        boolean reachable = false;
        // A proxy-supplied answer skips the socket probe but is still written to the flag.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, Ipv6AddressUtil.changeQuickRedirect, true, 103142);
        if (proxy.isSupported) {
            reachable = (Boolean) proxy.result;
        } else {
            DatagramSocket datagramSocket = null;
            try {
                datagramSocket = new DatagramSocket();
                // Connecting a UDP socket sends nothing; it only picks the local address used for this IPv6 route
                datagramSocket.connect(new InetSocketAddress("2001:4860:4860::8888", 53));
                InetAddress inetAddress = datagramSocket.getLocalAddress();
                if (inetAddress instanceof Inet6Address) {
                    boolean notLinkLocal = !inetAddress.isLinkLocalAddress();
                    // Both conditions must hold, so an address with the 2001:0000 prefix stays
                    // false even when it is not link-local.
                    if (!Ipv6AddressUtil.toIpv6BlockFormat(inetAddress).startsWith("2001:0000")) {
                        reachable = notLinkLocal;
                    }
                }
            } catch (IOException unused) {
                // reachability stays false
            } catch (Throwable th) {
                // Non-IO failures close the socket before propagating, so no descriptor is leaked.
                if (datagramSocket != null) {
                    datagramSocket.close();
                }
                throw th;
            }
            if (datagramSocket != null) {
                datagramSocket.close();
            }
        }
        // The flag is set on every normal return path, so a later probe can also clear an earlier
        // true.
        ipv6Reachable.set(reachable);
        return null;
    }
}
