/*
 * View holder for one gift cell. bindData stores the item and shows its name and icon, with a
 * configurable placeholder and failure image; it also reports icon load results for items of type
 * 1. When the view attaches, an exposure is logged, but only outside the second gift mode and once
 * the gift list sync has finished. A click on an item that is not already active posts a
 * SelectGiftEvent with NORMAL_SELECTED through GiftViewModels.
 */
package app.live.gift.panel;

import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.gift.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.ImageLoader;
import app.common.util.ImageLoader2;
import app.common.util.ScreenUtils2;
import app.feature.pageselect.rules.GiftPanelState;
import app.gift.config.GiftConfigKey;
import app.gift.effect.AssetsReporter;
import app.gift.helper.GiftHelperKt;
import app.gift.helper.GiftViewModels;
import app.gift.item.ItemBase;
import app.gift.message2.GiftInfo;
import app.gift.message3.GiftModeConfig;
import app.gift.message3.GiftReporter;

public class GiftViewHolder extends GiftViewHolder2<ItemBase<?>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The item bound last. It is null until bindData runs with a non-null item, and both exposure
     * and click handling read it.
     */
    public ItemBase mPanel;
    public HSImageView mGiftIconIv;
    public TextView mGiftNameTv;

    public GiftViewHolder(View view) {
        super(view);
        this.mGiftIconIv = (HSImageView) view.findViewById(R.id.gift_image);
        this.mGiftNameTv = (TextView) view.findViewById(R.id.gift_name);
        // The click handler reads mPanel when the click happens, so it always acts on the item
        // bound most recently.
        view.setOnClickListener(this::onGiftClick);
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 63345).isSupported) {
            reportExposure();
        }
    }

    public void reportExposure() {
        // mPanel is dereferenced without a null check here, so bindData must have run before the
        // view attaches. getLayoutPosition supplies the cell's list position for the log.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63346).isSupported && !GiftModeConfig.isSecondModeEnabled() && (GiftHelperKt.getGiftListState() instanceof GiftPanelState.SyncState.OnSyncFinishState)) {
            GiftReporter.logGiftShow(this.mPanel.getId(), this.mPanel.data instanceof GiftInfo, getLayoutPosition(), false);
        }
    }

    @Override
    public void bindData(final ItemBase<?> itemBase) {
        // A null item is ignored, which leaves the previous item and views unchanged.
        if (!PatchProxy.proxy(new Object[]{itemBase}, this, changeQuickRedirect, false, 63343).isSupported && itemBase != null) {
            this.mPanel = itemBase;
            HSImageView imageView = this.mGiftIconIv;
            if (imageView != null) {
                com.facebook.drawee.generic.GenericDraweeHierarchy genericHierarchy = (com.facebook.drawee.generic.GenericDraweeHierarchy) imageView.getHierarchy();
                // The default icon resource comes from the gift repository and falls back to
                // garvinia_ic_default_gift when the key has no value. The same image serves as the
                // placeholder while loading and after a failure.
                int intValue = GiftViewModels.getGiftRepository().getValueOrDefault(GiftConfigKey.KEY_GIFT_DEFAULT_ICON, Integer.valueOf(R.drawable.garvinia_ic_default_gift)).intValue();
                genericHierarchy.setPlaceholderImage(intValue);
                genericHierarchy.setFailureImage(intValue);
                // The icon is requested with the panel icon size dimension as both width and
                // height.
                ImageLoader.displayModelWithListener(this.mGiftIconIv, itemBase.getIcon(), ScreenUtils2.getDimensionInt(R.dimen.garvinia_gift_panel_icon_size), ScreenUtils2.getDimensionInt(R.dimen.garvinia_gift_panel_icon_size), new ImageLoader2.ImageLoadListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onLoadStart(ImageModel imageModel) {
                    }

                    @Override
                    public void onLoadSuccess(ImageModel imageModel, int i, int i2, boolean z) {
                        // Only items of type 1 are reported. The captured itemBase is used rather
                        // than mPanel, so a pending result still reports the item that started the
                        // load even if the holder is rebound meanwhile.
                        if (!PatchProxy.proxy(new Object[]{imageModel, new Integer(i), new Integer(i2), Byte.valueOf((byte) (z ? 1 : 0))}, this, changeQuickRedirect, false, 63341).isSupported && itemBase.type == 1) {
                            AssetsReporter.onIconLoadSuccess(itemBase.getId(), imageModel.getUri());
                        }
                    }

                    @Override
                    public void onLoadFailed(ImageModel imageModel, Exception exc) {
                        if (!PatchProxy.proxy(new Object[]{imageModel, exc}, this, changeQuickRedirect, false, 63342).isSupported && itemBase.type == 1) {
                            AssetsReporter.onIconLoadFailed(itemBase.getId(), imageModel.getUri(), exc.getMessage());
                        }
                    }
                });
            }
            TextView textView = this.mGiftNameTv;
            if (textView != null) {
                textView.setText(itemBase.getName());
            }
        }
    }

    public void onGiftClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 63344).isSupported) {
            ItemBase itemBase = this.mPanel;
            // Clicking an item that is already active does nothing, so reselecting it posts no
            // duplicate event.
            if (itemBase != null && !itemBase.isActive()) {
                GiftViewModels.postGiftEvent(new GiftPanelState.PanelEvent.SelectGiftEvent(this.mPanel, ItemBase.State2.NORMAL_SELECTED, false, false));
            }
        }
    }
}
