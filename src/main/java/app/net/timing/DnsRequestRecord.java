package app.net.timing;

import android.util.Pair;

import app.dns.cache.DnsResult;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import okhttp3.CipherSuite;
import okhttp3.Headers;
import okhttp3.TlsVersion;

/**
 * The timings and facts of one request: TimingEventListener fills them in from OkHttp's call
 * events (times in milliseconds, -1 until the step happened), and HttpDnsResolver adds the
 * addresses and source of the host lookup.
 */
public class DnsRequestRecord {
    public long callStartTime = -1L;
    public long callEndTime = -1L;
    public long dnsStartTime = -1L;
    public long dnsEndTime = -1L;
    public long connectStartTime = -1L;
    public long connectEndTime = -1L;
    public long secureConnectStartTime = -1L;
    /** Stays -1 when no TLS handshake ran on this call (plain HTTP or a pooled connection). */
    public long secureConnectEndTime = -1L;
    public long connectionAcquiredTime = -1L;
    public long requestHeadersStartTime = -1L;
    public long requestHeadersEndTime = -1L;
    public long requestBodyStartTime = -1L;
    public long requestBodyEndTime = -1L;
    public long responseHeadersStartTime = -1L;
    public long responseHeadersEndTime = -1L;
    public long responseBodyStartTime = -1L;
    public long responseBodyEndTime = -1L;

    public NetState state = NetState.IDLE;
    public AppInfo status;
    public int errorCode;

    public Proxy.Type proxyType;
    /** Each address that failed to connect, with the error code of its failure. */
    public final List<Pair<InetSocketAddress, Integer>> connectFailures = new ArrayList<>();
    public String remoteIp;
    public Socket socket;

    public Headers requestHeaders;
    public long requestBodyBytes;
    public long responseBodyBytes;

    public HandshakeType handshakeType = HandshakeType.HANDSHAKE_UNKNOWN;
    public int responseCode;
    public String responseMessage;
    public TlsVersion tlsVersion;
    public CipherSuite cipherSuite;
    public int redirectCount;
    public final List<AbTestDialog> redirects = new ArrayList<>();
    public String contentType;
    public Headers responseHeaders;

    /** The addresses the host lookup gave (IPv6 first), filled in by HttpDnsResolver. */
    public final List<String> dnsIpList = new ArrayList<>();
    public DnsResult.Source dnsSource = DnsResult.Source.UNKNOWN;
}
