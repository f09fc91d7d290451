package jsbridge.permission;

import com.bytedance.ies.web.jsbridge2.TimeLineEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The page side of the call core: it names the page's url and sends a call's answer back to the
 * page under the call's callback id.
 */
public abstract class FallbackUrlBuilder {
    /** The events the host recorded, handed to the call listeners with each call's own. */
    public final List<TimeLineEvent> hostEvents = new ArrayList<>();

    /** The url of the page now shown, for a call whose page url is empty or blank. */
    public abstract String nextUrl();

    /** Sends a method's answer (JSON text) to the page that made the call. */
    public abstract void dispatchResult(String response, GiftViewModelManager call);

    /** Tells the page that made the call that its stateful method failed. */
    public abstract void dispatchFailure(Throwable error, GiftViewModelManager call);
}
