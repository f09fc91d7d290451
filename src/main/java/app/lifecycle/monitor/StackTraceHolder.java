/*
 * Turns captured stack traces into printable text: each holder wraps one array of frames, and
 * formatStackTraces walks an array of holders, formatting each non-empty one with toMessage into
 * one string per trace.
 */
package app.lifecycle.monitor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

// 堆栈采集工具类，用于将堆栈数组转换为易读的日志字符串
public final class StackTraceHolder {
    public final StackTraceElement[] stackTrace;

    public StackTraceHolder(StackTraceElement[] stackTraceElements) {
        this.stackTrace = stackTraceElements;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null or empty input yields an empty list; null holders and holders with null or empty frame
     * arrays are skipped, so the result can be shorter than the input.
     */
    public static List<String> formatStackTraces(StackTraceHolder[] processedStackTraces) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{processedStackTraces}, null, changeQuickRedirect, true, 93668);
        if (result.isSupported) {
            return (List) result.result;
        }
        ArrayList messages = new ArrayList();
        if (processedStackTraces != null && processedStackTraces.length > 0) {
            for (StackTraceHolder stackTraceHolder : processedStackTraces) {
                if (stackTraceHolder != null) {
                    StackTraceElement[] elements = stackTraceHolder.stackTrace;
                    if (elements != null && elements.length > 0) {
                        messages.add(toMessage(stackTraceHolder.stackTrace));
                    }
                }
            }
        }
        return messages;
    }

    private static String toMessage(StackTraceElement[] stackTraceElements) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{stackTraceElements}, null, changeQuickRedirect, true, 93669);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (stackTraceElements == null || stackTraceElements.length <= 0) {
            return "";
        }
        // Thirty characters per frame is only an initial capacity guess; the builder grows as
        // needed.
        StringBuilder sb = new StringBuilder(stackTraceElements.length * 30);
        int i = 0;
        // Only frames at indices 4 through 40 pass the condition, so at most 37 lines are written;
        // a 10-frame trace gives 6 lines, and a trace of 4 or fewer frames gives an empty string
        // that formatStackTraces still adds to its list.
        while (i < stackTraceElements.length && i <= 40) {
            if ((i != 0 || !"getThreadStackTrace".equals(stackTraceElements[0].getMethodName())) && ((i != 1 || !"getStackTrace".equals(stackTraceElements[1].getMethodName())) && i > 3)) {
                sb.append("\tat ");
                sb.append(stackTraceElements[i].getClassName());
                sb.append(".");
                sb.append(stackTraceElements[i].getMethodName());
                sb.append("(");
                // A frame without a file name prints as null, and a frame with no line information
                // shows a negative line number.
                sb.append(stackTraceElements[i].getFileName());
                sb.append(":");
                sb.append(stackTraceElements[i].getLineNumber());
                sb.append(")\n");
            }
            i++;
        }
        return sb.toString();
    }
}
