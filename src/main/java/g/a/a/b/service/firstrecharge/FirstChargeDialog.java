/*
 * Drives a toolbar icon for a recharge entry. onLoad binds an animated view and a placeholder
 * view. If the view model's recharge context is a RechargeEntry that asks for an animated icon and
 * has a banner, it replaces any earlier animated controller and shows the placeholder.
 * onImageModelLoaded plays a loaded animation, and FirstRechargeAnimationListener switches between
 * the two views. Shows and clicks are logged by the entry's getDiamondCount value. onUnload
 * disposes the controller, and the views must be bound in onLoad before either load path runs.
 */
package g.a.a.b.service.firstrecharge;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.recharge.R;
import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.image.ImageLoader;
import app.core.ServiceLocator;
import app.event3.ViewModelExtensionsKt;
import app.live.broadcast.toolbar.ToolbarEvent;
import app.live.broadcast.toolbar.ToolbarItem;
import app.live.broadcast.toolbar.ToolbarManager3;
import app.live.room.InteractionViewModel;
import app.live.stats.EventTracker;
import app.overlay.ui.ImageLoadCallback;
import app.recharge.api.RechargeEntry;
import app.recharge.contract.PanelHost;
import app.recharge.contract.PanelMarker;
import app.reddot.DotInfo;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

public class FirstChargeDialog implements ToolbarManager3.ToolbarListener, ImageLoadCallback, PanelMarker {

    /**
     * When PatchProxy reports a call as supported, the method returns before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    /**
     * Looked up by the data center's hash code; it may be null, and then loadAnimation and onClick
     * do nothing.
     */
    public InteractionViewModel roomViewModel;
    /**
     * Holds the current animated button controller so that a reload or onUnload can dispose it.
     */
    public ToolbarItem animatedController;
    public DataCenter dataCenter;

    // view and view components
    public HSImageView animatedIcon;
    /**
     * Static icon shown while no animation plays; the animation listener hides it and shows it
     * again.
     */
    public HSImageView placeholderIcon;

    public FirstChargeDialog(Context context, DataCenter dataCenter) {
        this.context = context;
        this.dataCenter = dataCenter;
        roomViewModel = (InteractionViewModel) ViewModelExtensionsKt.findViewModel(dataCenter.hashCode());
    }

    @Override
    public void onLoad(View rootView, DataCenter dataCenter) {
        if (PatchProxy.proxy(new Object[]{rootView, dataCenter}, this, changeQuickRedirect, false, 30467).isSupported) {
            return;
        }
        animatedIcon = rootView.findViewById(R.id.first_recharge_animated_icon);
        placeholderIcon = rootView.findViewById(R.id.first_recharge_animated_placeholder_icon);
        loadAnimation();
    }

    private void loadAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30470).isSupported) {
            return;
        }
        if (roomViewModel != null) {
            PanelHost target = roomViewModel.getRechargeContext().getValue();
            // Only an entry that asks for the animated icon goes on; any other recharge context
            // leaves both views untouched.
            if (target instanceof RechargeEntry && ((RechargeEntry) target).shouldShowAnimatedIcon()) {
                RechargeEntry entry = (RechargeEntry) target;
                ImageModel download = entry.getBanner();
                // Without a banner nothing is set up, not even the placeholder.
                if (download == null) {
                    return;
                }

                // The previous controller is disposed first, so a second onLoad does not leave two
                // of them running.
                if (animatedController != null) animatedController.dispose();
                animatedController = ServiceLocator.getService(IRoomService.class)
                        .getAnimatedButtonController(30, 60);
                animatedController.setTag("first_charge");

                animatedController.setImage(download);

                Room room = (Room) roomViewModel.getCurrentRoom().getValue();
                // The room id is passed as the timeout argument, or 0 when there is no current
                // room.
                animatedController.setTimeout(room != null ? room.getId() : 0);

                // Passes this object, which implements ImageLoadCallback, to the controller as its
                // model.
                animatedController.setModel(this);
                animatedController.start();

                ImageModel placeholder = entry.getIcon();
                if(placeholder!=null) {
                    ImageLoader.showModelDefault(placeholderIcon, placeholder);
                }
                // Made visible even when the entry has no icon, in which case no new image is
                // loaded into it.
                placeholderIcon.setVisibility(View.VISIBLE);

                // The value 3 logs the newbie pack show event and 4 logs the bank card one; any
                // other value logs nothing.
                int funcType = entry.getDiamondCount();
                if(funcType == 3) {
                    EventTracker.getInstance().sendLog("livesdk_newbiepack_icon_show", null);
                } else if(funcType == 4) {
                    EventTracker.getInstance().sendLog("livesdk_bankcardicon_show", null);
                }
            }
        }
    }

    @Override
    public void onImageModelLoaded(final ImageModel icon) {
        if (PatchProxy.proxy(new Object[]{icon}, this, changeQuickRedirect, false, 30471).isSupported) {
            return;
        }
        // Fresco tries the built requests in order and displays the first one that is available.
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
        controllerBuilder.setFirstAvailableImageRequests(ImageLoader.buildRequests(icon));
        controllerBuilder.setControllerListener(new BaseControllerListener<ImageInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFinalImageSet(final String id, final ImageInfo imageInfo, Animatable animatable) {
                if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 30466).isSupported) {
                    return;
                }
                // Only an AnimatedDrawable2 gets the listener and is started; a still image is
                // displayed, but the placeholder is never hidden over it.
                if (animatable instanceof com.facebook.fresco.animation.drawable.AnimatedDrawable2) {
                    ((com.facebook.fresco.animation.drawable.AnimatedDrawable2) animatable).setAnimationListener(new FirstRechargeAnimationListener(FirstChargeDialog.this, animatable));
                    animatable.start();
                }
            }
        });

        AbstractDraweeController controller = controllerBuilder.build();
        animatedIcon.setController(controller);
    }

    @Override
    public boolean shouldShow() {
        // Keeps the ToolbarListener default, as getDotInfo and onCommand below also do.
        return ToolbarManager3.ToolbarListener.super.shouldShow();
    }

    @Override
    public void onDrawableLoaded(Drawable drawable) {
    }

    @Override
    public DotInfo getDotInfo() {
        return ToolbarManager3.ToolbarListener.super.getDotInfo();
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 30469).isSupported) {
            return;
        }
        // The click is ignored when there is no context or no view model.
        if (context == null || roomViewModel == null) return;
        PanelHost target = (PanelHost) roomViewModel.getRechargeContext().getValue();
        if (target instanceof RechargeEntry) {
            RechargeEntry entry = (RechargeEntry) target;
            // The value 3 logs the click and reports it through the entry without opening a page;
            // 4 logs it and opens the recharge page; other values do nothing.
            int funcType = entry.getDiamondCount();
            if(funcType == 3) {
                EventTracker.getInstance().sendLog("livesdk_newbiepack_icon_click", null);
                entry.logEvent("toolbar_icon", "click");
            } else if(funcType == 4) {
                EventTracker.getInstance().sendLog("livesdk_bankcardicon_click", null);
                entry.openRechargePage(context, dataCenter);
            }
        }
    }

    @Override
    public void onUnload(View rootView, DataCenter dataCenter) {
        if (PatchProxy.proxy(new Object[]{rootView, dataCenter}, this, changeQuickRedirect, false, 30468).isSupported) {
            return;
        }
        // Disposes the controller made in loadAnimation, if one was created.
        if (animatedController != null) animatedController.dispose();
    }

    @Override
    public void onCommand(ToolbarEvent event) {
        ToolbarManager3.ToolbarListener.super.onCommand(event);
    }
}
