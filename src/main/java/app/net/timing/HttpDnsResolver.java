/*
 * Resolves host names for OkHttp by first asking ConfigNotifier for an HTTP DNS result, and falls
 * back to the system resolver when that result is null or has no addresses. Callers register
 * DnsRequestRecord objects per host with addRecord and drop them with removeRecord. A successful
 * HTTP DNS lookup fills in those registered records for the host that are still blank. One shared
 * instance is reached through getInstance.
 */
package app.net.timing;

import android.text.TextUtils;

import app.dns.cache.ConfigNotifier;
import app.dns.cache.DnsResult;
import com.bytedance.common.utility.Logger;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Dns;

public class HttpDnsResolver implements Dns {

    public volatile static HttpDnsResolver instance = null;

    public final String tag = HttpDnsResolver.class.getSimpleName();

    /**
     * Double-checked locking; the volatile field lets other threads see a fully built instance
     * once it is non-null.
     */
    public static HttpDnsResolver getInstance() {
        if (instance == null) {
            synchronized (HttpDnsResolver.class) {
                if (instance == null) {
                    instance = new HttpDnsResolver();
                }
            }
        }

        return instance;
    }

    /**
     * Copy-on-write lists let lookup iterate a host's records while addRecord or removeRecord
     * change them.
     */
    public ConcurrentMap<String, CopyOnWriteArrayList<DnsRequestRecord>> hostRecords = new ConcurrentHashMap<>();


    @Override
    public List<InetAddress> lookup(String hostName) {
        try {
            Logger.d(tag,"lookup address list for " + hostName);
            DnsResult dnsResult = ConfigNotifier.getInstance()
                    .getHttpDnsResultForHostSyncBlock(hostName);
            if (dnsResult != null && (!dnsResult.ipv4List.isEmpty() || !dnsResult.ipv6List.isEmpty())) {
                List<InetAddress> list = new ArrayList<>();
                // IPv6 addresses go into the list ahead of IPv4 ones.
                for (String ip : dnsResult.ipv6List) {
                    InetAddress inetAddress = InetAddress.getByName(ip);
                    list.add(inetAddress);
                }
                for (String ip : dnsResult.ipv4List) {
                    InetAddress inetAddress = InetAddress.getByName(ip);
                    list.add(inetAddress);
                }
                CopyOnWriteArrayList<DnsRequestRecord> records = hostRecords.get(hostName);
                if (records != null) {
                    for (DnsRequestRecord record : records) {
                        // Only records with no IPs and an UNKNOWN source are filled, so each
                        // record keeps the first HTTP DNS result it receives.
                        if (record.dnsIpList.isEmpty() && record.dnsSource == DnsResult.Source.UNKNOWN) {
                            record.dnsSource = dnsResult.source;
                            record.dnsIpList.addAll(dnsResult.ipv6List);
                            record.dnsIpList.addAll(dnsResult.ipv4List);
                        }
                    }
                }
                return list;
            } else {
                return Dns.SYSTEM.lookup(hostName);
            }
        } catch (Throwable throwable) {
            // Anything thrown by either path, such as UnknownHostException from getByName, reaches
            // the caller as-is, not wrapped.
            throw rethrow(throwable);
        }
    }

    public synchronized void addRecord(String host, DnsRequestRecord record) {
        if(record==null){
            return ;
        }

        // The check and the put run while holding the resolver's lock, so two threads adding the
        // first record for a host at the same time cannot lose a list.
        if (hostRecords.containsKey(host)) {
            hostRecords.get(host).add(record);
        } else {
            CopyOnWriteArrayList<DnsRequestRecord> list = new CopyOnWriteArrayList<>();
            list.add(record);
            hostRecords.put(host, list);
        }
    }

    public synchronized void removeRecord(String host, DnsRequestRecord record) {
        if (!TextUtils.isEmpty(host)) {
            if (hostRecords.containsKey(host)) {
                hostRecords.get(host).remove(record);
                // An emptied list is dropped so the map does not keep hosts with no records; the
                // next addRecord for that host starts a new list.
                if (hostRecords.get(host).isEmpty()) {
                    hostRecords.remove(host);
                }
            }
        }
    }

    // Rethrows any throwable (e.g. UnknownHostException) unchecked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
