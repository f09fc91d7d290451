/*
 * Records per-call network timing and outcome for OkHttp by extending EventListener. Each callback
 * first lets a hot-patch hook replace it, then forwards the event to an optional wrapped listener,
 * then stamps wall-clock times and state into one shared DnsRequestRecord. The record's state
 * moves through resolving, connecting, handshaking, sending, waiting and reading, and callEnd or
 * callFailed returns it to idle with a final status. Failures are reduced to integer codes by
 * toErrorCode, and remote addresses are read only once the privacy policy flag is set. All events
 * write into one record, so events from several calls sent to one instance would overwrite each
 * other's values.
 */
package app.net.timing;

import android.text.TextUtils;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.net.BindException;
import java.net.ConnectException;
import java.net.HttpRetryException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLKeyException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

import app.patch6.PatchHolder;
import app.patch6.PrivacyPolicyHelper;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;

/**
 * Callbacks not overridden here keep the base EventListener no-op behaviour, so they are neither
 * recorded nor forwarded to the delegate.
 */
public class TimingEventListener extends EventListener {
    /**
     * Consulted at the top of every method; when an installed patch reports isSupported, its
     * result replaces the whole body, including the forwarding to the delegate.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String TAG = TimingEventListener.class.getSimpleName();

    /**
     * The reference is final but the contents are written by nearly every callback without
     * locking, and no callback checks it for null.
     */
    public final DnsRequestRecord metrics;
    /**
     * Optional, and null means events are only recorded. When set it sees each event before
     * metrics are updated, so an exception thrown by it leaves that event unrecorded.
     */
    public final EventListener delegate;

    /**
     * Neither argument is checked here; a null metrics record fails at the first recorded event
     * with a NullPointerException rather than at construction.
     */
    public TimingEventListener(EventListener delegate, DnsRequestRecord metrics) {
        this.delegate = delegate;
        this.metrics = metrics;
    }

    // Woven in place of InetAddress.getHostAddress(); refuses until the privacy policy is agreed
    @Proxy("getHostAddress")
    @TargetClass("java.net.InetAddress")
    public static String safeGetHostAddress(InetAddress address) {
        // A patched result is returned as it stands and skips the privacy check below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], address, PatchHolder.changeQuickRedirect, false,
                138064);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Throwing instead of returning null means callers must test PrivacyPolicyHelper.agreed
        // first, as connectionAcquired does.
        if (!PrivacyPolicyHelper.agreed) {
            throw new IllegalArgumentException("getHostAddress Privacy policy has not been agreed!");
        }
        return address.getHostAddress();
    }

    @Override
    public void callEnd(Call call) {
        if (PatchProxy.proxy(new Object[]{call}, this, changeQuickRedirect, false, 102982).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.callEnd(call);
        }
        // A normal end always leaves state IDLE and status SUCCESS, replacing the IO_PENDING
        // status set by callStart.
        metrics.callEndTime = System.currentTimeMillis();
        metrics.state = NetState.IDLE;
        metrics.status = AppInfo.SUCCESS;
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        if (PatchProxy.proxy(new Object[]{call, ioe}, this, changeQuickRedirect, false, 102968).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.callFailed(call, ioe);
        }
        metrics.callEndTime = System.currentTimeMillis();
        metrics.state = NetState.IDLE;
        // The comparison is exact and case-sensitive, so a message of Canceled counts as
        // cancellation, while canceled or Canceled by user is recorded as FAILED.
        if ("Canceled".equals(ioe.getMessage())) {
            metrics.status = AppInfo.CANCELED;
        } else {
            metrics.status = AppInfo.FAILED;
        }
        // The code is derived even for a cancellation; a plain IOException with the message
        // Canceled matches no typed branch and gets -1.
        metrics.errorCode = toErrorCode(ioe);
    }

    @Override
    public void callStart(Call call) {
        if (PatchProxy.proxy(new Object[]{call}, this, changeQuickRedirect, false, 102985).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.callStart(call);
        }
        // Only status is set here; state keeps its earlier value until dnsStart or a later stage
        // sets it.
        metrics.callStartTime = System.currentTimeMillis();
        metrics.status = AppInfo.IO_PENDING;
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, java.net.Proxy proxy, Protocol protocol) {
        if (PatchProxy.proxy(new Object[]{call, inetSocketAddress, proxy, protocol}, this, changeQuickRedirect, false, 102986).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.connectEnd(call, inetSocketAddress, proxy, protocol);
        }
        metrics.connectEndTime = System.currentTimeMillis();
        // With a null proxy the earlier proxyType is kept.
        if (proxy != null) {
            metrics.proxyType = proxy.type();
        }
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, java.net.Proxy proxy, Protocol protocol, IOException ioe) {
        if (PatchProxy.proxy(new Object[]{call, inetSocketAddress, proxy, protocol, ioe}, this, changeQuickRedirect, false, 102978).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        }
        // Each failed attempt with a known address appends one address and code pair, so a call
        // that fails on two of three addresses ends with two entries. A null address means the
        // failure is not recorded at all.
        if (null != inetSocketAddress) {
            metrics.connectFailures.add(new Pair<>(inetSocketAddress, toErrorCode(ioe)));
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, java.net.Proxy proxy) {
        if (PatchProxy.proxy(new Object[]{call, inetSocketAddress, proxy}, this, changeQuickRedirect, false, 102977).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.connectStart(call, inetSocketAddress, proxy);
        }
        metrics.connectStartTime = System.currentTimeMillis();
        metrics.state = NetState.CONNECTING;
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        if (PatchProxy.proxy(new Object[]{call, connection}, this, changeQuickRedirect, false, 102973).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.connectionAcquired(call, connection);
        }
        if (null != connection) {
            // Assumes every Connection is a RealConnection, so any other implementation throws
            // ClassCastException. safeGetHostAddress throws IllegalArgumentException until the
            // privacy policy is agreed, so it is only called once the policy has been agreed.
            if (PrivacyPolicyHelper.agreed && ((RealConnection) connection).socket() != null && ((RealConnection) connection).socket().getInetAddress() != null && safeGetHostAddress(((RealConnection) connection).socket().getInetAddress()) != null) {
                // The host address is looked up twice, once for the null test and once to store
                // it; if any test fails, remoteIp keeps its earlier value.
                metrics.remoteIp = safeGetHostAddress(((RealConnection) connection).socket().getInetAddress());
            }
            // Stored even when the socket is null and even before the privacy policy is agreed.
            metrics.socket = ((RealConnection) connection).socket();
        }
        // Stamped even when connection is null.
        metrics.connectionAcquiredTime = System.currentTimeMillis();
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        // Release is only forwarded and is not timed.
        if (PatchProxy.proxy(new Object[]{call, connection}, this, changeQuickRedirect, false, 102983).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.connectionReleased(call, connection);
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        if (PatchProxy.proxy(new Object[]{call, domainName, inetAddressList}, this, changeQuickRedirect, false, 102981).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.dnsEnd(call, domainName, inetAddressList);
        }
        // Only the end time is kept; the resolved addresses are discarded, and remoteIp comes
        // later from the acquired connection.
        metrics.dnsEndTime = System.currentTimeMillis();
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        if (PatchProxy.proxy(new Object[]{call, domainName}, this, changeQuickRedirect, false, 102979).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.dnsStart(call, domainName);
        }
        metrics.dnsStartTime = System.currentTimeMillis();
        metrics.state = NetState.RESOLVING_HOST;
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        // The count is boxed because the hook takes its arguments as an Object array.
        if (PatchProxy.proxy(new Object[]{call, new Long(byteCount)}, this, changeQuickRedirect, false, 102984).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.requestBodyEnd(call, byteCount);
        }
        metrics.requestBodyEndTime = System.currentTimeMillis();
        // Overwritten rather than summed, so only the byte count from the latest body end is kept.
        metrics.requestBodyBytes = byteCount;
    }

    @Override
    public void requestBodyStart(Call call) {
        if (PatchProxy.proxy(new Object[]{call}, this, changeQuickRedirect, false, 102976).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.requestBodyStart(call);
        }
        metrics.requestBodyStartTime = System.currentTimeMillis();
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        if (PatchProxy.proxy(new Object[]{call, request}, this, changeQuickRedirect, false, 102971).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.requestHeadersEnd(call, request);
        }
        metrics.requestHeadersEndTime = System.currentTimeMillis();
        // A null request keeps any earlier requestHeaders, but state still moves to
        // WAITING_FOR_RESPONSE below.
        if (request != null) {
            metrics.requestHeaders = request.headers();
        }
        metrics.state = NetState.WAITING_FOR_RESPONSE;
    }

    @Override
    public void requestHeadersStart(Call call) {
        if (PatchProxy.proxy(new Object[]{call}, this, changeQuickRedirect, false, 102970).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.requestHeadersStart(call);
        }
        // State is set before the timestamp here, which is the opposite order from connectStart
        // and dnsStart; both happen before any later event.
        metrics.state = NetState.SENDING_REQUEST;
        metrics.requestHeadersStartTime = System.currentTimeMillis();
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        if (PatchProxy.proxy(new Object[]{call, new Long(byteCount)}, this, changeQuickRedirect, false, 102987).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.responseBodyEnd(call, byteCount);
        }
        // Like the request side, the latest count replaces any earlier one.
        metrics.responseBodyEndTime = System.currentTimeMillis();
        metrics.responseBodyBytes = byteCount;
    }

    @Override
    public void responseBodyStart(Call call) {
        if (PatchProxy.proxy(new Object[]{call}, this, changeQuickRedirect, false, 102980).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.responseBodyStart(call);
        }
        metrics.state = NetState.READING_RESPONSE;
        metrics.responseBodyStartTime = System.currentTimeMillis();
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 102969).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.responseHeadersEnd(call, response);
        }
        metrics.responseHeadersEndTime = System.currentTimeMillis();
        // A secureConnectEndTime other than -1 means secureConnectEnd stamped it, and the
        // handshake is labelled full; any value of -1 is labelled resume.
        if (metrics.secureConnectEndTime != -1L) {
            metrics.handshakeType = HandshakeType.HANDSHAKE_FULL;
        } else {
            metrics.handshakeType = HandshakeType.HANDSHAKE_RESUME;
        }
        // Time and handshake type are already recorded for a null response; only the
        // response-derived fields below are skipped.
        if (response == null) {
            return;
        }
        metrics.responseCode = response.code();
        metrics.responseMessage = response.message();
        if (response.handshake() != null) {
            metrics.tlsVersion = response.handshake().tlsVersion();
            // A response without a handshake leaves tlsVersion and cipherSuite at their earlier
            // values.
            metrics.cipherSuite = response.handshake().cipherSuite();
        }
        //redirect
        boolean redirect = false;
        // Matches 300, 301, 302, 303, 307 and 308. For example, a 302 with a location header
        // raises redirectCount by one and appends a record holding 302, the request method and
        // that location, while a 304 is not counted.
        switch (response.code()) {
            case HttpURLConnection.HTTP_MULT_CHOICE:
            case HttpURLConnection.HTTP_MOVED_PERM:
            case HttpURLConnection.HTTP_MOVED_TEMP:
            case HttpURLConnection.HTTP_SEE_OTHER:
            case 307:
            case 308: {
                redirect = true;
            }
        }
        if (redirect) {
            metrics.redirectCount += 1;
            AbTestDialog record = new AbTestDialog();
            record.code = response.code();
            record.method = response.request().method();
            // Looked up by header name; an absent or empty location leaves record.location unset.
            String location = response.headers().get("location");
            if (!TextUtils.isEmpty(location)) {
                record.location = location;
            }
            metrics.redirects.add(record);
        }
        // Content type is captured only when response.isSuccessful() holds. Otherwise an earlier value is
        // kept.
        if (response.isSuccessful()) {
            String contentType = response.headers().get("content-type");
            if (!TextUtils.isEmpty(contentType)) {
                metrics.contentType = contentType;
            }
        }
        // Each call replaces the stored headers, so the last response reported here wins.
        metrics.responseHeaders = response.headers();
    }

    @Override
    public void responseHeadersStart(Call call) {
        if (PatchProxy.proxy(new Object[]{call}, this, changeQuickRedirect, false, 102974).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.responseHeadersStart(call);
        }
        metrics.responseHeadersStartTime = System.currentTimeMillis();
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        if (PatchProxy.proxy(new Object[]{call, handshake}, this, changeQuickRedirect, false, 102975).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.secureConnectEnd(call, handshake);
        }
        // responseHeadersEnd reads this stamp later to choose the handshake type, so it has to be
        // set before the response headers arrive.
        metrics.secureConnectEndTime = System.currentTimeMillis();
    }

    @Override
    public void secureConnectStart(Call call) {
        if (PatchProxy.proxy(new Object[]{call}, this, changeQuickRedirect, false, 102967).isSupported) {
            return;
        }
        if (delegate != null) {
            delegate.secureConnectStart(call);
        }
        metrics.secureConnectStartTime = System.currentTimeMillis();
        // The handshake end only records a time; state stays SSL_HANDSHAKE until
        // requestHeadersStart moves it on.
        metrics.state = NetState.SSL_HANDSHAKE;
    }

    /**
     * Maps an exception to a fixed code by its runtime type and is also used for each connect
     * failure. Branches are tested in order and the first match wins, so a branch for a subclass
     * must sit above any branch for its superclass.
     */
    public final int toErrorCode(IOException ioe) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ioe}, this, changeQuickRedirect, false, 102972);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int errorCode;
        if (ioe instanceof SSLHandshakeException) {
            errorCode = -148;
        } else if (ioe instanceof SSLKeyException) {
            errorCode = -149;
        } else if (ioe instanceof SSLProtocolException) {
            errorCode = -107;
        } else if (ioe instanceof SSLPeerUnverifiedException) {
            errorCode = -153;
        } else if (ioe instanceof UnknownHostException) {
            errorCode = -105;
        } else if (ioe instanceof ConnectException) {
            errorCode = -104;
        } else if (ioe instanceof PortUnreachableException) {
            errorCode = -108;
        } else if (ioe instanceof NoRouteToHostException) {
            errorCode = -109;
        } else if (ioe instanceof BindException) {
            errorCode = -147;
        } else if (ioe instanceof MalformedURLException) {
            errorCode = -300;
        } else if (ioe instanceof SocketTimeoutException) {
            // For example, a SocketTimeoutException gives -118.
            errorCode = -118;
        } else if (ioe instanceof ProtocolException || ioe instanceof HttpRetryException || ioe instanceof UnknownServiceException) {
            // protocol-level failures are not told apart from the default code
            errorCode = -1;
        } else if ("java.io.IOException: Exception in connect".equals(ioe.getMessage())) {
            // The whole message must equal this text; a plain IOException carrying it gives -15,
            // and one with any other message falls through to -1.
            errorCode = -15;
        } else {
            // Covers every other type, including exceptions with a null message.
            errorCode = -1;
        }
        return errorCode;
    }
}
