package jsbridge.permission;

import com.bytedance.ies.web.jsbridge2.TimeLineEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * One call of a page to the bridge, as the call core takes it: the method's name, its parameters
 * (JSON text), the page's callback id, and the events recorded while the call is handled.
 */
public class GiftViewModelManager {
    public String methodName;
    public String params;
    public String callbackId;
    public String type;
    public String namespace;
    public String frameUrl;
    public final List<TimeLineEvent> timeline = new ArrayList<>();

    @Override
    public String toString() {
        return "{methodName: " + methodName + ", params: " + params + ", callbackId: " + callbackId
                + ", type: " + type + ", namespace: " + namespace + ", frameUrl: " + frameUrl + "}";
    }
}
