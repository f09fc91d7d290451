package app.live.sdk.core.gift.panel.widget.honor.effect;

import com.bytedance.android.livesdk.gift.platform.core.ui.honor.LiveGiftHonorLevelWidget;
import com.bytedance.android.livesdk.gift.platform.core.ui.honor.LiveGiftHonorProgressView;

/**
 * Told by the honor bar when its progress has moved to a new value; the widget then redraws the
 * gift preview against that value.
 */
public final class HonorProgressCallback implements LiveGiftHonorProgressView.HonorProgressCallBack {
    private final LiveGiftHonorLevelWidget widget;

    public HonorProgressCallback(LiveGiftHonorLevelWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onProgressEnd(float progress) {
        widget.updateProgress();
    }
}
