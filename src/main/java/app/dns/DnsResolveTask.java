/*
 * Resolves one host name, either by querying an HTTP DNS server for JSON or through the system
 * resolver, and reports the outcome through the resolver's onResult callback. The first callback
 * argument is true for the HTTP path and false for the system path. Failures are passed as
 * DnsError objects carrying a numeric code, a message and an optional detail map. The system path
 * also appends every address it finds to the caller's list.
 */
package app.dns;

import android.util.Log;

import java.io.IOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.HttpRequester;
import app.error.DnsError;

public class DnsResolveTask implements Runnable {
    public final DnsResolver resolver;
    public final boolean useHttp;
    public final String hostName;
    /**
     * Raw list, possibly null, that the system path fills with the formatted form of each resolved
     * address.
     */
    public final List ipList;

    public DnsResolveTask(DnsResolver dnsResolver, boolean useHttp, String hostName, List list) {
        this.resolver = dnsResolver;
        this.useHttp = useHttp;
        this.hostName = hostName;
        this.ipList = list;
    }

    @Override // java.lang.Runnable
    public void run() {
        InetAddress address;
        if (this.useHttp) {
            DnsResolver dnsResolver = this.resolver;
            String host = this.hostName;
            // The URL is formatted before the server is checked, so a null server would appear as
            // the text "null", but the request is never sent in that case.
            String url = String.format("https://%s/q?host=%s", dnsResolver.httpDnsServer, host);
            HttpRequester requester = dnsResolver.httpRequester;
            String server = dnsResolver.httpDnsServer;
            // With no server configured the task returns without calling onResult, so the resolver
            // hears nothing for this host.
            if (server == null) {
                return;
            }
            HttpRequester.HttpResponse response = requester.request(url, server);
            if (response == null) {
                dnsResolver.onResult(true, host, null, new DnsError(-100011, "result is null", null), true);
                return;
            }
            Exception exception = response.exception;
            // A response with no exception and a JSON body takes the success branch. With no
            // exception but no JSON it falls through to the error block, where the exception is
            // null.
            if (exception == null) {
                JSONObject json = response.json;
                if (json != null) {
                    JSONArray ips = json.optJSONArray("ips");
                    // Only the first entry of "ips" is used; if reading it throws, the empty ip
                    // error is reported.
                    if (ips != null && ips.length() != 0) {
                        String ip = null;
                        try {
                            // If the first entry cannot be read as a string, ip stays null and
                            // control reaches the empty-ip error below.
                            ip = ips.getString(0);
                        } catch (Exception e) {
                            Log.d("DnsHelper", e.toString());
                        }
                        if (ip != null) {
                            dnsResolver.onResult(true, host, ip, null, true);
                            return;
                        }
                    }
                    HashMap<String, String> hostMap = new HashMap<>();
                    hostMap.put("host", host);
                    dnsResolver.onResult(true, host, null, new DnsError(-100011, "http dns response ip empty", hostMap), true);
                    return;
                }
            }
            // Raw map because values mix the JSONObject raw response with plain strings.
            HashMap errorInfo = new HashMap<>();
            JSONObject rawJson = response.json;
            if (rawJson != null) {
                errorInfo.put("rawResp", rawJson);
            }
            DnsError error;
            // IOException is tested before JSONException. Any other exception, or none at all,
            // becomes code -100004.
            if (exception instanceof IOException) {
                errorInfo.put("description", "network IO exception");
                error = new DnsError(-100008, exception.toString(), errorInfo);
            } else if (exception instanceof JSONException) {
                errorInfo.put("description", "parse JSON failure");
                String body = response.body;
                if (body != null) {
                    errorInfo.put("rowBody", body);
                }
                String header = response.header;
                if (header != null) {
                    errorInfo.put("responseHeader", header);
                }
                error = new DnsError(-100000, exception.getMessage(), errorInfo);
            } else {
                errorInfo.put("description", "response not successful");
                // The exception is null here when the response had no exception and no JSON, so
                // the message is null.
                error = new DnsError(-100004, exception == null ? null : exception.getMessage(), errorInfo);
            }
            dnsResolver.onResult(true, host, null, error, true);
            return;
        }
        DnsResolver dnsResolver = this.resolver;
        String host = this.hostName;
        List list = this.ipList;
        InetAddress firstAddress = null;
        if (dnsResolver != null) {
            try {
                // Each address is formatted and added to the list in the order returned, and only
                // the first becomes the result. For example, an IPv4 address followed by an IPv6
                // address yields a list of both and a result of the IPv4 one.
                InetAddress[] allByName = InetAddress.getAllByName(host);
                if (allByName != null && allByName.length > 0) {
                    int length = allByName.length;
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            break;
                        }
                        InetAddress candidate = allByName[i];
                        String formatted = DnsResolver.formatAddress(candidate);
                        if (firstAddress == null) {
                            firstAddress = candidate;
                        }
                        if (list != null) {
                            list.add(formatted);
                        }
                        i++;
                    }
                }
                address = firstAddress;
            } catch (UnknownHostException e) {
                Log.e("DnsHelper", "UnknownHostException :" + e);
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("reason", "Unknown host name");
                hashMap.put("host", host);
                hashMap.put("exception", e.toString());
                // An unresolvable host reports code -100010 with a detail map, while an empty
                // result below reports the same code with an empty message and no map.
                dnsResolver.onResult(false, host, null, new DnsError(-100010, "Unknown Host", hashMap), true);
                return;
            }
        } else {
            address = null;
        }
        if (address == null) {
            dnsResolver.onResult(false, host, null, new DnsError(-100010, "", null), true);
            return;
        }
        String result = DnsResolver.formatAddress(address);
        // IPv6 literals are wrapped in brackets
        if (address instanceof Inet6Address) {
            // For example, ::1 becomes [::1], the form an IPv6 literal takes as a URL host so that
            // a port can follow it.
            result = String.format("[%s]", result);
        }
        dnsResolver.onResult(false, host, result, null, true);
    }
}
