package app.common.image;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The room-scene checks (talk room, anchor multi-link, anchor link) that decide whether the
 * anchor-pause tips may show. Their bodies are inlined where they are used
 * (AbsInteractionFragment.handlePauseControl), which reads the scene from InteractionViewModel.
 */
public class SceneChecks {
    /** The hot-fix hook of the inlined checks. */
    public static ChangeQuickRedirect changeQuickRedirect;
}
