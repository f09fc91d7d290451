package app.trace.core.record;

import app.trace.core.TraceContext;
import app.trace.core.report.StartupReporter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class RecordFlusher {

    public static List<TraceRecord> pendingRecords = new ArrayList<>(500);

    public static ChangeQuickRedirect changeQuickRedirect; // <-- hotfix redirect

    /**
     * Does nothing when PatchProxy handles the call or the buffer is empty; otherwise it queues
     * the current batch and starts a new one.
     */
    public static void flush() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 144980).isSupported) {
            return;
        }
        if (pendingRecords.size() == 0) return;

        TraceContext.executor.execute(new RecordWriteTask<>(pendingRecords));
        // Replacing the list instead of clearing it means records added after this point go into a
        // new batch with capacity 500.
        pendingRecords = new ArrayList<>(500);
    }

    public static class RecordWriteTask<T extends TraceRecord> implements Runnable {

        public List<TraceRecord> records;
        public static ChangeQuickRedirect changeQuickRedirect; // <-- hotfix redirect

        public RecordWriteTask(List<T> records) {
            // The task copies the records, so it keeps its own batch whatever later happens to the
            // list it was given.
            this.records = new ArrayList<>(500);
            this.records.addAll(records);
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 144979).isSupported) {
                return;
            }
            StringBuilder builder = new StringBuilder();
            // Records are written in list order, each preceded by a newline: for [r1, r2], the
            // text is a newline, r1's line, a newline, then r2's line.
            for (int i = 0; i < records.size(); i++) {
                builder.append("\n");
                TraceRecord record = records.get(i);
                // A null record throws before the write, so nothing from this batch reaches the
                // reporter.
                if (record == null) {
                    throw new NullPointerException();
                }
                // CSV line of the record, replaceable by a hotfix patch
                PatchProxyResult result = PatchProxy.proxy(new Object[0], record, TraceRecord.changeQuickRedirect, false, 144986);
                builder.append(result.isSupported ? (String) result.result : "null,0,0,null,0");
            }

            StartupReporter.instance.write(builder.toString(), TraceContext.getContext());
        }
    }
}
