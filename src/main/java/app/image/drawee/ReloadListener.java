/*
 * Watches the frames of an animated image loaded from a URL. At the last frame it hides a detached
 * loader's view, and it loads the loader's current URL if that differs from the one this load
 * started with.
 */
package app.image.drawee;

import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 动画帧监听器，动画播放到最后一帧时，loader 已解除时隐藏控件，并在 url 变化时重新加载
 */
public class ReloadListener extends com.facebook.fresco.animation.drawable.BaseAnimationListener {

  public static ChangeQuickRedirect changeQuickRedirect;
  public final HSImageLoader.UrlListener owner;

  public ReloadListener(HSImageLoader.UrlListener owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void onAnimationFrame(com.facebook.fresco.animation.drawable.AnimatedDrawable2 drawable, int i) {
    if (PatchProxy.proxy(new Object[]{drawable, new Integer(i)}, this, changeQuickRedirect, false, 67210).isSupported) {
      return;
    }
    // Unlike FrameListener, isFromCache is not read, so a detached loader always has its
    // controller cleared at the last frame.
    if (i == drawable.getFrameCount() - 1) {
      // 动画播放到最后一帧时，解除控件关联
      HSImageLoader loader = owner.loader;
      if (loader.isDetached) {
        loader.imageView.setController(null);
        loader.imageView.setVisibility(View.INVISIBLE);
      }

      // 发现有更新的图片请求，则立即开启加载新的图片
      if (!TextUtils.equals(owner.requestedUrl, loader.imageUrl)) {
        String imageUrl = loader.imageUrl;
        if (!PatchProxy.proxy(new Object[]{loader, imageUrl}, null, HSImageLoader.changeQuickRedirect, true, 67212).isSupported) {
          loader.loadImageUrl(imageUrl);
        }
      }
    }
  }
}
