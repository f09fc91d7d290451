/*
 * Static helpers that report analytics events and never return a result. Each logEvent method
 * captures its arguments in a Runnable handed to MainThreadExecutor and returns at once. Inside
 * the Runnable, string values are parsed to long and the event goes to a ChallengeStatus method,
 * together with the application from AwemeApplication where that method takes one. Any exception
 * raised while parsing or logging is caught inside the Runnable, so a bad event is dropped rather
 * than thrown. sendEventV3 instead calls AppLogNewUtils directly, and onEvent unpacks a MobClick
 * into a logEventFull call and then recycles it.
 */
package app.log2;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.lib.AppLogNewUtils;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.common.MobClick;

import app.executor.MainThreadExecutor;

import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public class EventLogger {
    public static ExecutorService executor;
    public static ChangeQuickRedirect changeQuickRedirect;

    public EventLogger() {
    }

    /**
     * The parameters are final so the Runnable can capture them; they are read only when it runs.
     */
    public static void logEvent(final Context context, final String category, final String eventName, final long value, final long extValueLong) {
        if (PatchProxy.proxy(new Object[]{context, category, eventName, new Long(value), new Long(extValueLong)}, (Object)null, changeQuickRedirect, true, 131731).isSupported) {
            return;
        }
        MainThreadExecutor.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131722).isSupported) {
                    return;
                }

                try {
                    ChallengeStatus.logEvent(AwemeApplication.getApplication(), category, eventName, value, extValueLong);
                } catch (Exception e) {
                    // The exception is swallowed without any output, so a failed event leaves no
                    // trace.
                    ;
                }

            }
        });
    }

    public static void logEventWithStringId(final Context context, final String category, final String eventName, final String value, final long extValueLong) {
        if (PatchProxy.proxy(new Object[]{context, category, eventName, value, new Long(extValueLong)}, (Object)null, changeQuickRedirect, true, 131730).isSupported) {
            return;
        }
        MainThreadExecutor.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131723).isSupported) {
                    return;
                }

                try {
                    // A value that is null or is not a decimal long makes parseLong throw
                    // NumberFormatException, which the catch below discards: "12" logs 12, but
                    // "12a" logs nothing.
                    ChallengeStatus.logEvent(AwemeApplication.getApplication(), category, eventName, Long.parseLong(value), extValueLong);
                } catch (Exception e) {
                    ;
                }

            }
        });
    }

    public static void logEventWithExtra(final Context context, final String category, final String eventName, final String value, final long extValueLong, final JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{context, category, eventName, value, new Long(extValueLong), jsonObject}, (Object)null, changeQuickRedirect, true, 131732).isSupported) {
            return;
        }
        MainThreadExecutor.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131726).isSupported) {
                    return;
                }

                try {
                    // The same parsing rule applies to value. The JSON object is passed on as the
                    // same reference, so changes made to it before the Runnable runs are included.
                    ChallengeStatus.logEventWithJson(AwemeApplication.getApplication(), category, eventName, Long.parseLong(value), extValueLong, jsonObject);
                } catch (Exception e) {
                    ;
                }

            }
        });
    }

    public static void logEventStrings(final Context context, final String category, final String eventName, final String value, final String extValueLong) {
        if (PatchProxy.proxy(new Object[]{context, category, eventName, value, extValueLong}, (Object)null, changeQuickRedirect, true, 131740).isSupported) {
            return;
        }
        MainThreadExecutor.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131724).isSupported) {
                    return;
                }

                try {
                    // Both value and the ext string must parse as longs; if either fails, the
                    // whole event is dropped.
                    ChallengeStatus.logEvent(AwemeApplication.getApplication(), category, eventName, Long.parseLong(value), Long.parseLong(extValueLong));
                } catch (Exception e) {
                    ;
                }

            }
        });
    }

    public static void logEventFull(final String category, final String eventName, final String tempLabel, final String value, final long extValueLong, final JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{category, eventName, tempLabel, value, new Long(extValueLong), jsonObject}, (Object)null, changeQuickRedirect, true, 131734).isSupported) {
            return;
        }
        MainThreadExecutor.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131728).isSupported) {
                    return;
                }

                try {
                    ChallengeStatus.logLabeledEvent(AwemeApplication.getApplication(), category, eventName, tempLabel, Long.parseLong(value), extValueLong, jsonObject);
                } catch (Exception e) {
                    // Unlike the methods above, this one prints the stack trace of a failure
                    // instead of ignoring it.
                    e.printStackTrace();
                }

            }
        });
    }

    public static void logEventMap(final String eventName, final Map<String, String> params) {
        if (PatchProxy.proxy(new Object[]{eventName, params}, (Object)null, changeQuickRedirect, true, 131738).isSupported) {
            return;
        }
        MainThreadExecutor.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131729).isSupported) {
                    return;
                }

                try {
                    // The map is captured by reference and handed on only when the Runnable runs,
                    // so a caller that changes it afterwards may change what is logged.
                    ChallengeStatus.logEventMap(eventName, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public static void sendEventV3(String eventName, JSONObject params) {
        if (PatchProxy.proxy(new Object[]{eventName, params}, (Object)null, changeQuickRedirect, true, 131735).isSupported) {
            return;
        }

        try {
            // This runs on the caller's thread, unlike the other methods, and any exception from
            // it is printed, not rethrown.
            AppLogNewUtils.onEventV3(eventName, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void onEvent(MobClick mobClick) {
        if (PatchProxy.proxy(new Object[]{mobClick}, (Object)null, changeQuickRedirect, true, 131736).isSupported) {
            return;
        }
        // The string ext value takes precedence over the long one whenever it is a decimal number.
        if (!TextUtils.isEmpty(mobClick.getExtValueStr())) {
            // This parse runs on the caller's thread; a non-numeric ext string falls back to the
            // long ext value.
            long extValue;
            try {
                extValue = Long.parseLong(mobClick.getExtValueStr());
            } catch (NumberFormatException e) {
                extValue = mobClick.getExtValueLong();
            }
            // An ext string of "7" sends 7, while "x7" sends getExtValueLong(); the value string
            // is still parsed later, inside the Runnable of logEventFull.
            logEventFull(mobClick.getCategory(), mobClick.getEventName(), mobClick.getLabelName(), mobClick.getValue(), extValue, mobClick.getExtJson());
        } else {
            // An empty or null ext string goes straight to the long ext value.
            logEventFull(mobClick.getCategory(), mobClick.getEventName(), mobClick.getLabelName(), mobClick.getValue(), mobClick.getExtValueLong(), mobClick.getExtJson());
        }

        // Every field is read into arguments before recycle, so the queued Runnable never touches
        // mobClick; the caller must not use mobClick after onEvent returns.
        mobClick.recycle();
    }


}
