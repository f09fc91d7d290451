package app.core.video.editor.differ;

import com.meituan.robust.ChangeQuickRedirect;

import g.a.patch.PatchRequestFactory;

/** The diff patcher's entry: its result callback (PatchRequestFactory logs success and failure through it). */
public class VEDiffer {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** The callback a patch request is started with. */
    public static class PatchCallback implements PatchRequestFactory.Callback2 {
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
