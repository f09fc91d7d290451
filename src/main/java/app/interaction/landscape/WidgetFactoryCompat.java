/*
 * A narrower version of the widget callback that handles only kinds 1, 2, 4, 5, 6, 8 and 9. Kinds
 * 1 and 2 are built only when their PC interaction settings are on; otherwise nothing is loaded
 * and null is returned. Container ids come from the livesdk resource class, except for the profile
 * card, which uses this module's own R.
 */
package app.interaction.landscape;

import com.bytedance.android.live.renberex.api.BaseLinkControlWidget;
import com.bytedance.android.live.renberex.api.IInteractService;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkshell.R;
import com.bytedance.ies.sdk.widgets.Widget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.widget.perf.ConnectivityChecker;
import app.core.ServiceLocator;

public class WidgetFactoryCompat implements BaseLinkControlWidget.Callback {
  public static ChangeQuickRedirect changeQuickRedirect;

  public final InteractFragment controller;

  public WidgetFactoryCompat(InteractFragment controller) {this.controller = controller;}
  @Override
  public void unloadWidget(Widget widget) {
    if (!PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 38635).isSupported) {
      controller.getWidgetManager().unload(widget);
    }
  }

  @Override
  public LinkSession getLinkSession() {
    return controller.roomWidget;
  }

  @Override
  public Widget loadWidget(int widget) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(widget)}, this, changeQuickRedirect, false,
            38634);
    // When the redirect reports the call as supported, its widget is returned and no switch branch
    // runs.
    if (result.isSupported) {
      return (Widget) result.result;
    }
    boolean supported;
    // It starts as null so that unhandled kinds such as 0, 3 and 7, and settings that are off, all
    // reach the final return with null.
    Widget link = null;
    supported = ConnectivityChecker.isAsyncEnabled();
    switch (widget) {
      case 1:
        // The setting is read on every call, so changing it affects the next load but not widgets
        // that are already mounted.
        if (LiveSettingKeys.LIVE_PC_AUDIENCE_INTERACT_ADAPT_ENABLE.getValue().booleanValue()) {
          link = ServiceLocator.getService(IInteractService.class)
                  .getInteractAudienceService().createAudienceWidget();
          controller.getWidgetManager().loadWidgetFromId(
                  com.bytedance.android.livesdk.R.id.normal_interact_window_container,
                  link,
                  supported,
                  supported
          );
        }
        break;
      case 2:
        // When the anchor setting is off, no PK widget is created for kind 2, even though the room
        // session is available.
        if (LiveSettingKeys.LIVE_PC_ANCHOR_INTERACT_ADAPT_ENABLE.getValue().booleanValue()) {
          link = ServiceLocator.getService(IInteractService.class)
                  .getPkService().createPkWidget(controller.roomWidget);
          controller.getWidgetManager().loadWidgetFromId(
                  com.bytedance.android.livesdk.R.id.pk_container,
                  link,
                  supported,
                  supported
          );
        }
        break;
      case 4:
        link = ServiceLocator.getService(IInteractService.class)
                .getPkService().createInRoomPkWidget();
        controller.getWidgetManager().loadWidgetFromId(
                com.bytedance.android.livesdk.R.id.inroom_pk_container,
                link,
                supported,
                supported
        );
        break;
      case 5:
        link = ServiceLocator.getService(IInteractService.class)
                .getEvroNexService().createEvroNexWidget();
        controller.getWidgetManager().loadWidgetFromId(
                com.bytedance.android.livesdk.R.id.video_fennevan_container,
                link,
                supported,
                supported
        );
        break;
      case 6:
        link = ServiceLocator.getService(IInteractService.class)
                .getMultiAnchorService().createMultiAnchorWidget(controller.roomWidget);
        // As in the other factory, the multi-anchor and screen-live widgets go through the
        // two-argument load without the async flag.
        controller.getWidgetManager().load(
                com.bytedance.android.livesdk.R.id.multi_anchor_container,
                link
        );
        break;
      case 8:
        link = ServiceLocator.getService(IInteractService.class)
                .getMultiAnchorService().createScreenLiveWidget(controller.roomWidget);
        controller.getWidgetManager().load(
                com.bytedance.android.livesdk.R.id.screen_live_container,
                link
        );
        break;
      case 9:
        link = ServiceLocator.getService(IInteractService.class)
                .getProfileCardOutService().createProfileCardWidget();
        // This R is the imported livesdkshell class, not the fully qualified livesdk ids used
        // above, and load gets an explicit false third argument.
        controller.getWidgetManager().load(
                R.id.paid_profile_card_container,
                link,
                false
        );
        break;
    }
    // Null here means either an unhandled kind or a disabled setting, and the caller cannot tell
    // which.
    return link;
  }
}
