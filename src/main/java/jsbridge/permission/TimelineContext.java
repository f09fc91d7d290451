/*
 * Carries one bridge call's timeline to listeners; events is the very list passed in as timeline,
 * not a copy.
 */
package jsbridge.permission;

import com.bytedance.ies.web.jsbridge2.TimeLineEvent;

import java.util.List;

public class TimelineContext {
    public List<TimeLineEvent> events;

    public TimelineContext(List<TimeLineEvent> base,
                           List<TimeLineEvent> host,
                           List<TimeLineEvent> timeline) {
        this.events = timeline;
    }
}
