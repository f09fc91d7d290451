package app.live.ui2;

import android.content.Context;

/**
 * The live room's bottom-sheet dialog under the name that the panels create and check it by; the
 * behaviour is {@link IndicatorNotifier}'s. Its callback types are IndicatorNotifier's, so panels
 * can hand them to {@link #setSlideListener} and {@link #setDragPolicy}.
 */
public class LiveBottomSheetDialog extends IndicatorNotifier {

    public LiveBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    /** Decides what a state change of the sheet does (see {@link IndicatorNotifier.SlideCallback}). */
    public interface SlideCallback extends IndicatorNotifier.SlideCallback {
    }

    /** Decides whether the sheet may be swiped down, hidden, expanded or dismissed. */
    public interface BehaviorPolicy extends IndicatorNotifier.BehaviorPolicy {
    }
}
