/*
 * Delivers diagnostic events to registered DoctorListener callbacks on a lightweight background
 * task. One shared instance, created through a holder class, keeps a mutable listener list. Each
 * dispatch method returns early when that list is empty, copies it, and submits a task that loops
 * over the copy. Every method first asks PatchProxy and skips its own body when the result reports
 * isSupported.
 */
package g.a.b.doctor;

import app.core.infra.thread.task.DispatchTask;
import app.core.infra.thread.task.TaskDispatcher;
import app.util.ThreadType;
import app.util.StringUtils2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DoctorReporter {
    public final String tag = "doctor";
    public List<DoctorListener> listeners = new ArrayList<>();
    public static ChangeQuickRedirect changeQuickRedirect;

    public static DoctorReporter getInstance() {
        // The redirect may supply the instance; otherwise the JVM creates Holder.INSTANCE once, on
        // first use of Holder.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 93856);
        return proxy.isSupported ? (DoctorReporter) proxy.result : Holder.INSTANCE;
    }

    private DoctorReporter() {
    }

    public static class Holder {
        public static final DoctorReporter INSTANCE = new DoctorReporter();
    }

    public void reportDoctorData(final String str, final JSONObject jSONObject) {
        if (PatchProxy.proxy(new Object[]{str, jSONObject}, this, changeQuickRedirect, false, 93859).isSupported || StringUtils2.isListEmpty(this.listeners)) {
            return;
        }
        // The task runs later on another thread, so it loops over this copy; listeners added or
        // removed after submission do not affect this event.
        final List<DoctorListener> arrayList = new ArrayList<>(this.listeners);
        TaskDispatcher.getDefault().submit(new DispatchTask() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String getName() {
                return "doctor";
            }

            @Override
            public ThreadType getPriority() {
                return ThreadType.LIGHT_WEIGHT;
            }

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93855).isSupported) {
                    return;
                }
                try {
                    // getJSONObject throws if "DATA_DOCTOR" is missing, and the catch below
                    // swallows that, so no listener is called.
                    JSONObject doctorData = jSONObject.getJSONObject("DATA_DOCTOR");
                    // This writes into the caller's object, so listeners see the timestamp, for
                    // example "render" mapped to the current epoch milliseconds.
                    doctorData.put(str, System.currentTimeMillis());
                    // optInt yields 0 when "DATA_ID" is absent or not numeric.
                    int optInt = doctorData.optInt("DATA_ID");
                    // An exception from one listener ends the loop, so the listeners after it miss
                    // this event.
                    for (DoctorListener doctorListener : arrayList) {
                        doctorListener.onData(optInt, str, jSONObject);
                    }
                } catch (Exception unused) {
                }
            }
        });
    }

    public void dispatchUpdate(final String str, final String str2) {
        if (PatchProxy.proxy(new Object[]{str, str2}, this, changeQuickRedirect, false, 93858).isSupported || StringUtils2.isListEmpty(this.listeners)) {
            return;
        }
        final List<DoctorListener> arrayList = new ArrayList<>(this.listeners);
        TaskDispatcher.getDefault().submit(new DispatchTask() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String getName() {
                return "doctor";
            }

            @Override
            public ThreadType getPriority() {
                return ThreadType.LIGHT_WEIGHT;
            }

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93854).isSupported) {
                    return;
                }
                // Unlike reportDoctorData, there is no catch here, so a listener exception leaves
                // run() and ends the loop.
                for (DoctorListener doctorListener : arrayList) {
                    doctorListener.onUpdate(str, str2);
                }
            }
        });
    }

    public interface DoctorListener {
        void onData(int i, String str, JSONObject jSONObject);

        void onUpdate(String str, String str2);
    }
}
