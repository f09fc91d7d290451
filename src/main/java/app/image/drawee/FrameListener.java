/*
 * Watches each frame of an animated image loaded through HSImageLoader.loadImage and acts only at
 * the last frame. It reads the loader's flags through the ImageListener that created it. A
 * detached loader either loses its controller and is hidden, or has its animation stopped and set
 * to frame 1, depending on isFromCache. If the loader's model has changed since this load began,
 * the newest model is loaded.
 */
package app.image.drawee;

import android.graphics.drawable.Animatable;
import android.view.View;

import com.bytedance.android.live.base.model.ImageModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 动画帧监听器，动画播放到最后一帧时，根据 loader 的状态隐藏控件或停止动画，并在有新的图片请求时重新加载
 */
public class FrameListener extends com.facebook.fresco.animation.drawable.BaseAnimationListener {

  public static ChangeQuickRedirect changeQuickRedirect;
  public final HSImageLoader.ImageListener owner;
  public final Animatable animatable;

  public FrameListener(HSImageLoader.ImageListener owner, Animatable animatable) {
    super();
    this.owner = owner;
    this.animatable = animatable;
  }

  @Override
  public void onAnimationFrame(com.facebook.fresco.animation.drawable.AnimatedDrawable2 drawable, int i) {
    if (PatchProxy.proxy(new Object[]{drawable, i}, this, changeQuickRedirect, false, 67208).isSupported) {
      return;
    }
    // Frame indices start at 0, so an animation with 10 frames triggers this at index 9, once per
    // loop.
    if (i == drawable.getFrameCount() - 1) {
      // 动画播放到最后一帧时，解除控件关联或停止动画
      HSImageLoader loader = owner.loader;
      if (loader.isDetached && !loader.isFromCache) {
        loader.imageView.setController(null);
        loader.imageView.setVisibility(View.INVISIBLE);
      }
      // The two detached checks are separate ifs, but isFromCache makes them exclusive.
      if (loader.isDetached && loader.isFromCache) {
        animatable.stop();
        com.facebook.fresco.animation.drawable.AnimatedDrawable2 backend = (com.facebook.fresco.animation.drawable.AnimatedDrawable2) animatable;
        backend.jumpToFrame(1);
      }

      // 发现有更新的图片请求，则立即开启加载新的图片
      if (!owner.requestedModel.equals(loader.imageModel)) {
        ImageModel imageModel = loader.imageModel;
        // The check passes the loader and model with the loader's static redirect field, so a
        // redirected implementation can replace the reload.
        if (!PatchProxy.proxy(new Object[]{loader, imageModel}, null, HSImageLoader.changeQuickRedirect, true, 67218).isSupported) {
          loader.loadImage(imageModel);
        }
      }
    }
  }
}
