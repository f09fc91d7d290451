/*
 * Shows the gift panel's default top-bar title. The constructor inflates the layout into this
 * frame, and a tap on the title posts a login panel event. setViewModel must be called before
 * updateDefaultTitle gets a non-null flag, because the room orientation it checks against the flag
 * config comes from that view model.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.topbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.android.live.gift.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.gift.config.FlagConfig;
import app.gift.config.GiftConfigKey;
import app.feature.pageselect.rules.GiftPanelState.PanelEvent;
import app.feature.pageselect.rules.RoomGiftViewModel;
import app.gift.helper.GiftViewModels;

public class LiveTopDefaultView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TextView defaultTitleView;
    public RoomGiftViewModel viewModel;

    public LiveTopDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // A Robust hotfix patch may take over this body
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63646).isSupported) {
            return;
        }
        // Inflating with this as root puts the layout's views directly under this frame, so
        // findViewById on the next line can reach default_title.
        LayoutInflater.from(getContext()).inflate(R.layout.garvinia_top_default_view, this);
        defaultTitleView = findViewById(R.id.default_title);
        defaultTitleView.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[] { v }, null, changeQuickRedirect, true, 63645).isSupported) {
                return;
            }
            GiftViewModels.postGiftEvent(new PanelEvent.LoginEvent(1001));
        });
    }

    /**
     * Returns true only when the text was set. A null flag or a failed flag check returns false
     * and leaves the current text untouched.
     */
    public boolean updateDefaultTitle(Boolean isVideoFloat) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { isVideoFloat }, this, changeQuickRedirect, false, 63644);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (isVideoFloat == null) {
            return false;
        }
        FlagConfig flagConfig = GiftViewModels.getGiftRepository().resolve(FlagConfig.class);
        if (flagConfig.checkFlagIndex(isVideoFloat, viewModel.getRoomOrientation())) {
            // The configured value is a string resource id; if none is configured, the bundled
            // default text resource id is used.
            defaultTitleView.setText(GiftViewModels.getGiftRepository().getValueOrDefault(GiftConfigKey.KEY_GIFT_DIALOG_DEFAULT_TOP_TEXT, Integer.valueOf(R.string.garvinia_gift_top_bar_xt_default_text)).intValue());
            return true;
        }
        return false;
    }

    public void setViewModel(RoomGiftViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
