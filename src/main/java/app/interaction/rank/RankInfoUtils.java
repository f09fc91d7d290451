package app.interaction.rank;

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget;
import com.bytedance.android.livesdk.rank.IRankService;

import app.core.ServiceManager;
import live.preload.interaction.ChallengeManager;

/**
 * Loads the room's rank info widget: the rank service's widget of the given rank stage (5: the
 * landscape rank info) goes into the container, as the landscape interaction fragment asks.
 */
public final class RankInfoUtils {
    private RankInfoUtils() {
    }

    /** Loads the audience's rank widget of {@code stage} into {@code containerId}; nothing without a rank service. */
    public static void addRankInfo(ChallengeManager widgetManager, int containerId, int stage) {
        IRankService rankService = ServiceManager.getService(IRankService.class);
        if (rankService == null || widgetManager == null) {
            return;
        }
        Class<? extends LiveRecyclableWidget> widgetClass = rankService.getRankWidget(stage, false);
        if (widgetClass != null) {
            widgetManager.loadWidgetById(containerId, widgetClass, false);
        }
    }
}
