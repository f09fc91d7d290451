/*
 * Handles a tap on the hashtag circle icon. It records the icon click, turns the interact
 * service's current numeric scene into a scene name, and opens the host's circle detail dialog for
 * the widget's circle. The dialog is tagged with the entrance "live_detail", the live type and
 * that scene name. The widget supplies the room, context and circle info, so those must be set
 * before a click arrives.
 */
package app.live.discovery.banner;

import android.app.Activity;
import android.view.View;

import com.bytedance.android.live.renberex.api.IInteractService;
import com.bytedance.android.live.room.discovery.LiveHashtagWidget;
import com.bytedance.android.livehostapi.business.IHostSocial;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.core.ServiceLocator;
import app.interact.audience.SceneResolver;

public class HashtagCircleClickListener implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  public final LiveHashtagWidget widget;

  public HashtagCircleClickListener(LiveHashtagWidget widget) {
    this.widget = widget;
  }

  @Override
  public void onClick(View v) {
    if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 31451).isSupported)
      return;
    LiveHashtagWidget.trackCircleIconClick(this.widget);
    int scene = ServiceLocator.getService(IInteractService.class).getCurrentScene();
    // Turning the scene into a name is its own patch point; a patch result is used as the name,
    // and otherwise SceneResolver maps the number.
    PatchProxyResult result = PatchProxy.proxy(new Object[] { new Integer(scene) }, null, SceneResolver.changeQuickRedirect, true, 13034);
    String currentScene = result.isSupported ? (String) result.result : SceneResolver.INSTANCE.getSceneName(scene);
    // Audio rooms are tagged voice_live; every other room type is tagged video_live.
    String liveType = this.widget.room.isLiveTypeAudio() ? "voice_live" : "video_live";
    ServiceLocator.getService(IHostSocial.class).showLiveCircleDetailDialog((Activity)this.widget.context, this.widget.circleInfo.circleId, this.widget.circleInfo.circleName, "live_detail", liveType, currentScene);
  }
}
