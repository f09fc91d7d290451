package app.download.callback;

import android.content.Context;

import com.ss.android.common.applog.GlobalContext;

import net.alletec.DnsProvider;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;

/**
 * The downloader's environment: the app context, the cache path provider that the host sets (none
 * until it does, and then LruDownloadCache has no paths), and the DNS providers that DnsResolver
 * asks: the host's one (none until set) and the default, the system resolver.
 */
public final class AppEnv {
    public static volatile CachePathProvider cachePathProvider;

    public static volatile DnsProvider hostDnsProvider;

    private static final DnsProvider SYSTEM_DNS = new DnsProvider() {
        @Override
        public List<InetAddress> lookup(String host) {
            try {
                return Arrays.asList(InetAddress.getAllByName(host));
            } catch (Exception e) {
                return null;
            }
        }
    };

    private AppEnv() {
    }

    public static CachePathProvider getCachePathProvider() {
        return cachePathProvider;
    }

    public static DnsProvider getDnsProvider() {
        return SYSTEM_DNS;
    }

    public static Context getContext() {
        return GlobalContext.getContext();
    }
}
