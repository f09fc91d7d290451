/*
 * Holds only the static PatchProxy redirect that RecordWriteTask uses when formatting each record.
 */
package app.trace.core.record;

import com.meituan.robust.ChangeQuickRedirect;

public class TraceRecord {

    public static ChangeQuickRedirect changeQuickRedirect; // <-- hotfix redirect
}
