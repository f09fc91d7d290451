/*
 * Maps an integer widget kind to a widget built by one of the interaction services, and mounts it
 * in the matching container of the owning fragment's widget manager. The link control widget
 * drives this through loadWidget and unloadWidget. It reads the fragment's roomWidget as its link
 * session, and several widget creators receive that same session. Each switch branch creates the
 * widget and loads it before returning it, so the caller gets an instance that is already
 * attached.
 */
package app.interaction.landscape;

import com.bytedance.android.live.renberex.api.BaseLinkControlWidget;
import com.bytedance.android.live.renberex.api.IAudioTalkService;
import com.bytedance.android.live.renberex.api.IInteractService;
import com.bytedance.android.livesdk.R;
import com.bytedance.ies.sdk.widgets.Widget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.widget.perf.ConnectivityChecker;
import app.core.ServiceLocator;
import app.live.interaction.RoomEventDispatcher;

public class WidgetFactory implements BaseLinkControlWidget.Callback {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * The fragment that supplies the widget manager, the room session and the link listener.
   */
  public final InteractFragment controller;

  public WidgetFactory(InteractFragment fragment) {this.controller = fragment;}

  @Override
  public LinkSession getLinkSession() {return controller.roomWidget;}

  @Override
  public void unloadWidget(Widget widget) {
    if (!PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 38630).isSupported) {
      // Unloads through the same manager that loadWidget mounts into, so any widget returned from
      // loadWidget can be removed here.
      controller.getWidgetManager().unload(widget);
    }
  }

  @Override
  public Widget loadWidget(int widget) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(widget)}, this, changeQuickRedirect, false,
            38629);
    // When the redirect reports the call as supported, its result is the widget, and nothing is
    // created or loaded here.
    if (result.isSupported) {
      return (Widget) result.result;
    }
    // Read once per call and passed as both boolean arguments of loadWidgetFromId. Kinds 6, 8 and
    // 9 use load instead and ignore it.
    boolean supportsPC = ConnectivityChecker.isAsyncEnabled();
    Widget link;
    switch (widget) {
      // Kinds 0, 1 and 3 all share the normal interaction container, so two of them loaded
      // together would mount into the same parent.
      case 0:
        link = ServiceLocator.getService(IInteractService.class)
                .getInteractAudienceService().createLinkWidget(controller.roomWidget);
        controller.getWidgetManager().loadWidgetFromId(
                R.id.normal_interact_window_container,
                link,
                supportsPC,
                supportsPC
        );
        break;
      case 1:
        link = ServiceLocator.getService(IInteractService.class)
                .getInteractAudienceService().createAudienceWidget();
        controller.getWidgetManager().loadWidgetFromId(
                R.id.normal_interact_window_container,
                link,
                supportsPC,
                supportsPC
        );
        break;
      case 2:
        link = ServiceLocator.getService(IInteractService.class)
                .getPkService().createPkWidget(controller.roomWidget);
        controller.getWidgetManager().loadWidgetFromId(
                R.id.pk_container,
                link,
                supportsPC,
                supportsPC
        );
        break;
      case 3:
        IAudioTalkService audioTalkService = ServiceLocator.getService(IInteractService.class)
                .getAudioTalkService();
        AbsInteractionFragment fragment = controller;
        // The fragment's listener getter has its own redirect check; when that reports supported,
        // its result replaces the lazily built dispatcher below.
        PatchProxyResult listenerResult = PatchProxy.proxy(new Object[0], fragment,
                AbsInteractionFragment.changeQuickRedirect, false, 42010);
        LinkListener listener;
        if (listenerResult.isSupported) {
          listener = (LinkListener) listenerResult.result;
        } else {
          // The fragment's link listener is created lazily on first use
          if (fragment.linkListener == null) {
            fragment.linkListener = new RoomEventDispatcher(fragment);
          }
          listener = fragment.linkListener;
        }
        // The audio talk widget is the only one here that is built around the fragment's link
        // listener rather than the room session or no argument.
        link = audioTalkService.createWidget(listener);
        controller.getWidgetManager().loadWidgetFromId(
                R.id.normal_interact_window_container,
                link,
                supportsPC,
                supportsPC
        );
        break;
      case 4:
        link = ServiceLocator.getService(IInteractService.class)
                .getPkService().createInRoomPkWidget();
        controller.getWidgetManager().loadWidgetFromId(
                R.id.inroom_pk_container,
                link,
                supportsPC,
                supportsPC
        );
        break;
      case 5:
        link = ServiceLocator.getService(IInteractService.class)
                .getEvroNexService().createEvroNexWidget();
        controller.getWidgetManager().loadWidgetFromId(
                R.id.video_fennevan_container,
                link,
                supportsPC,
                supportsPC
        );
        break;
      case 6:
        link = ServiceLocator.getService(IInteractService.class)
                .getMultiAnchorService().createMultiAnchorWidget(controller.roomWidget);
        // Multi-anchor and screen-live widgets use the two-argument load, so the async flag is not
        // applied to them.
        controller.getWidgetManager().load(
                R.id.multi_anchor_container,
                link
        );
        break;
      case 7:
        link = ServiceLocator.getService(IInteractService.class)
                .getEvroNexService().createCommonWindowWidget();
        controller.getWidgetManager().loadWidgetFromId(
                R.id.common_window_container,
                link,
                supportsPC,
                supportsPC
        );
        break;
      case 8:
        link = ServiceLocator.getService(IInteractService.class)
                .getMultiAnchorService().createScreenLiveWidget(controller.roomWidget);
        controller.getWidgetManager().load(
                R.id.screen_live_container,
                link
        );
        break;
      case 9:
        link = ServiceLocator.getService(IInteractService.class)
                .getProfileCardOutService().createProfileCardWidget();
        // The profile card is loaded with an explicit false third argument, unlike every other
        // branch.
        controller.getWidgetManager().load(
                R.id.paid_profile_card_container,
                link,
                false
        );
        break;
      default:
        // Any kind outside 0 to 9 loads nothing and returns null, so callers must allow for a null
        // widget.
        link = null;
        break;
    }
    return link;
  }
}
