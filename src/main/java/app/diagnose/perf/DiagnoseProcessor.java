/*
 * A rule run on each diagnosis pass; the result it returns feeds the next rule.
 */
package app.diagnose.perf;

import com.bytedance.android.livesdk.diagnose.DiagnoseResult;

public interface DiagnoseProcessor {
    DiagnoseResult process(DiagnoseEngine engine, DiagnoseResult result);
}
