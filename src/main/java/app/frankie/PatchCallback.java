/*
 * Receives patch start and completion by path, errors with a type code, and the patch's success
 * result.
 */
package app.frankie;

import com.meituan.robust.Patch;

public interface PatchCallback {
    void onStart(String patchPath);
    void onComplete(String patchPath);
    void onError(int errorType, String msg);
    void onPatchResult(boolean success, Patch patch);
}
