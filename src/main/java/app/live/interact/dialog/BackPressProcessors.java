/*
 * A shared SlideCallback that overrides nothing, so every method keeps the interface's default.
 */
package app.live.interact.dialog;

import app.live.ui2.LiveBottomSheetDialog;

public final class BackPressProcessors {
    public static final LiveBottomSheetDialog.SlideCallback DEFAULT = new LiveBottomSheetDialog.SlideCallback() {
    };

    private BackPressProcessors() {
    }
}
