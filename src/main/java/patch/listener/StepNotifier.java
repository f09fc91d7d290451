/*
 * Named-step event hub: listeners are registered per step name with on, and dispatchStep calls
 * either the before or the after hook of each listener for a given step. Listeners are kept in one
 * shared map keyed by step, each list in registration order.
 */
package patch.listener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StepNotifier {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Map<String, ArrayList<StepListener>> listeners = new HashMap<>();

    public interface StepListener {
        void onStepBefore();
        void onStepAfter();
    }

    /** Registers the listener for the step; a step may have several, run in the order added. */
    public void on(String step, StepListener listener) {
        if (step == null || listener == null) {
            return;
        }
        ArrayList<StepListener> list = listeners.get(step);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(step, list);
        }
        list.add(listener);
    }

    public void dispatchStep(String step,String scene) {
        if (PatchProxy.proxy(new Object[]{step, scene}, this, changeQuickRedirect, false, 102254).isSupported) {
            return ;
        }
        ArrayList<StepListener> listenerList = listeners.get(step);
        // A step with no listeners is a no-op.
        if (listenerList == null || listenerList.size() == 0) {
            return ;
        }
        // The scene string picks the hook: "step_before" calls onStepBefore, "step_after" calls
        // onStepAfter, and any other value, including null, calls neither.
        for (StepListener l : listenerList) {
            if ("step_before".equals(scene)) {
                l.onStepBefore();
            } else if ("step_after".equals(scene)) {
                l.onStepAfter();
            }
        }
        return ;
    }
}
