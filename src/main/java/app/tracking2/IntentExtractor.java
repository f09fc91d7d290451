/*
 * Pulls the Intent carried by a main-thread Message by reading private fields of msg.obj through
 * FieldReader, choosing the field from msg.what. extractIntent sends launch and transaction
 * messages, receiver messages and service messages to three helpers; each helper checks what
 * again, reads its field, and yields null when the code is not its own, the object holds no value,
 * or the read fails. Nothing is cached, so each call reflects afresh.
 */
package app.tracking2;

import android.content.Intent;
import android.os.Build;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.reflect2.FieldReader;

import java.util.List;

/**
 * 尝试从新 {@link Message} 对象中提取出启动的 {@link Intent} 对象。
 */
public class IntentExtractor {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 从指定的 {@link Message} 对象中提取启动的 {@link Intent} 对象
     * <p>
     * 启动 Activity 时，Android P 之前读取 {@code msg.obj} 的 {@code intent} 字段，
     * 之后读取 {@code mActivityCallbacks} 中各项的 {@code mIntent} 字段。
     * </p>
     *
     * @param msg Message
     * @return Intent，未找到时为 {@code null}
     */
    public static Intent extractIntent(@NonNull Message msg) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 94000);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        int what = msg.what;
        Intent result = null;
        // Codes outside the six listed fall to default and return null; e.g. a message with what
        // 101 never reaches reflection.
        switch (what) {
            case 100: // ActivityThread.H.LAUNCH_ACTIVITY
            case 159: // ActivityThread.H.EXECUTE_TRANSACTION
                result = tryExtractForLaunchActivityOrExecuteTxn(msg);
                break;
            case 113: // ActivityThread.H.RECEIVER
                result = tryExtractForReceiver(msg);
                break;
            case 115: // ActivityThread.H.SERVICE_ARGS
            case 114: // ActivityThread.H.CREATE_SERVICE
            case 121: // ActivityThread.H.BIND_SERVICE
                result = tryExtractForServiceOrTransCvt(msg);
                break;
            default:
                break;
        }
        return result;
    }

    @Nullable
    private static Intent tryExtractForServiceOrTransCvt(@NonNull Message msg) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 94001);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        String target;
        // Create and bind data keep the Intent in a field named intent, service arguments in one
        // named args; the empty target for any other code makes the guard below skip reflection.
        switch (msg.what) {
            case 114:
            case 121:
                target = "intent"; // CreateServiceData.intent or BindServiceData.intent
                break;
            case 115:
                target = "args"; // ServiceArgsData.args
                break;
            default:
                target = "";
                break;
        }
        Intent result = null;
        // Throwable is caught, so a missing field or a value that is not an Intent, which throws
        // ClassCastException, is printed and yields null instead of propagating to the caller.
        if (!target.isEmpty() && msg.obj != null) {
            try {
                Object data = msg.obj;
                result = (Intent) FieldReader.getFieldValue(data, target);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        return result;
    }

    @Nullable
    private static Intent tryExtractForReceiver(@NonNull Message msg) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 94003);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        String target;
        switch (msg.what) {
            case 113:
                target = "intent"; // ReceiverData.intent
                break;
            default:
                target = "";
                break;
        }
        Intent result = null;
        // Same guard as the service path: a null obj or a code other than 113 returns null without
        // any field access.
        if (!target.isEmpty() && msg.obj != null) {
            try {
                Object data = msg.obj;
                result = (Intent) FieldReader.getFieldValue(data, target);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return result;
    }

    @Nullable
    private static Intent tryExtractForLaunchActivityOrExecuteTxn(@NonNull Message msg) {
        Intent result = null;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{msg}, null, changeQuickRedirect, true, 94006);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Object data = msg.obj;
        // Before Android P only LAUNCH_ACTIVITY carries a record with an intent field; from P on
        // only EXECUTE_TRANSACTION is handled, so code 100 on P or later and 159 before P both
        // return null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P && msg.what == 100) {
            try {
                Object activityClientRecord = data; // ActivityClientRecord
                result = (Intent) FieldReader.getFieldValue(activityClientRecord, "intent");
            } catch (IllegalAccessException ex) {
                ex.printStackTrace();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && msg.what == 159) {
            try {
                Object clientTxn = data; // ClientTransaction
                // List<ClientTransactionItem>
                List items = (List) FieldReader.getFieldValue(clientTxn, "mActivityCallbacks");
                // LaunchActivityItem
                if (items != null) {
                    // Scans the callbacks in order and stops at the first item whose mIntent reads
                    // non-null; e.g. items [null, item with null mIntent, launch item] yields the
                    // launch item's Intent.
                    for (int i = 0; i < items.size(); i++) {
                        Object item = items.get(i);
                        if (item != null) {
                            Object intent = FieldReader.getFieldValue(item, "mIntent");
                            if (intent != null) {
                                result = (Intent) intent;
                                break;
                            }
                        }
                    }
                }
            } catch (IllegalAccessException ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }
}
