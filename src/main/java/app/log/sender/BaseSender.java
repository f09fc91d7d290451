package app.log.sender;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

import app.ProcessType;
import app.common.process.ProcessUtils;
import app.event.LogEvent;

/**
 * Builds one kind of report (its ProcessType). decorate fills a report by running the stages in the
 * order 0 (the body and its header), 5 (app information), 2 (device information), 1 (ids and time);
 * a sender fills its stages in dispatch, or fills the whole report in its own decorate. Whether a
 * report may be cached, uploaded or retried, and at what thread priority it is sent, is asked of
 * the sender.
 */
public abstract class BaseSender {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** The stages decorate runs, in order. */
    public static final int[] STAGES = {0, 5, 2, 1};

    public final ProcessType type;
    public final Context context;
    public final ActivityTracker tracker;
    public final SendListener callbacks;

    public BaseSender(ProcessType type, Context context, ActivityTracker tracker, SendListener callbacks) {
        this.type = type;
        this.context = context;
        this.tracker = tracker;
        this.callbacks = callbacks;
    }

    public LogEvent decorate(LogEvent event) {
        for (int status : STAGES) {
            event = dispatch(status, event);
        }
        return event;
    }

    /** The common part of a stage: stage 0 marks the report's kind and time. */
    public LogEvent dispatch(int status, LogEvent event) {
        if (status == 0) {
            event.putParam("report_type", type.getName());
            event.putParam("report_time", System.currentTimeMillis());
        }
        return event;
    }

    /** The process, whether the app is in front, and the activities seen so far. */
    public void addCommonParams(LogEvent event) {
        event.putParam("process_name", ProcessUtils.getProcessName());
        if (tracker != null) {
            event.putParam("is_foreground", tracker.inForeground);
            event.putParam("last_resume_activity", tracker.resumedActivity);
            event.putParam("alive_activities", tracker.aliveActivitiesToJson());
            event.putParam("finish_activities", tracker.destroyedActivitiesToJson());
        }
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean allowsCache() {
        return true;
    }

    public boolean allowsUpload() {
        return true;
    }

    public boolean allowsRetry() {
        return true;
    }

    public int getPriority() {
        return Thread.NORM_PRIORITY;
    }

    /** Called once the report has been sent. */
    public void onSent(LogEvent event) {
    }
}
