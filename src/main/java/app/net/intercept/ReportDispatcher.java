/*
 * Static relay that forwards report events to one optional ReportListener, and holds a switch and
 * a listener for request tickets. report reads the listener once into a local. It does nothing
 * when no listener is set, and a listener cleared by another thread between the check and the call
 * cannot cause a NullPointerException.
 */
package app.net.intercept;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

import app.net.service.model.RecordInfo;

public class ReportDispatcher {
    public static ReportListener listener;

    public static volatile boolean enabled = true;

    public static ChangeQuickRedirect changeQuickRedirect;

    /** Whether requests to the own hosts carry a send-time ticket header. */
    public static volatile boolean ticketEnabled;

    public static volatile TicketListener ticketListener;

    public static void report(String serviceName, String metric, int status, boolean success, JSONObject trace) {
        // The boolean is boxed as a byte of 1 or 0 in PatchProxy's argument array.
        if (PatchProxy.proxy(new Object[]{serviceName, metric, new Integer(status), new Byte(success ? (byte) 1 : 0), trace}, null, changeQuickRedirect, true, 120123).isSupported) {
            return;
        }
        ReportListener current = listener;
        if (current != null) {
            current.onReport(serviceName, metric, status, success, trace);
        }
    }

    public interface ReportListener {
        void onReport(String serviceName, String metric, int status, boolean success, JSONObject trace);

        void onRecord(String serviceName, String url, String extra, RecordInfo info);
    }

    public interface TicketListener {
        void onTicket(String url, String requestTicket, String responseTicket, sdk.net.monitor.info.RequestContext context);
    }
}
