/*
 * Loads images into a Fresco drawee view, either from one URL or from an image model expanded into
 * requests where the first available one is shown. Each load builds a new controller from the
 * view's current one and attaches a listener; for animated results the listener renders frame 0
 * into a bitmap the size of the view and stores it on the loader. The next load sets that bitmap
 * as the placeholder before attaching its controller. The set methods record the latest URL or
 * model and start a load only when the view has no controller yet, or, for the retry variant, when
 * it is not animating. A static helper maps a volume to one of four levels using thresholds from
 * live config. Every method first asks the patch proxy and returns at once when it reports the
 * call as handled.
 */
package app.image.drawee;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.image.ImageLoader;
import app.live.config.RangeConfig;

/**
 * Loads images into an {@link HSImageView}, keeping the first frame of animated images as placeholder.
 */
public class HSImageLoader {

  public static ChangeQuickRedirect changeQuickRedirect;
  public String imageUrl;
  public ImageModel imageModel;
  public HSImageView imageView;
  public boolean isDetached = false;
  public boolean isFromCache = false;
  /**
   * First frame of the latest animated result, scaled to the view; null until an animated image
   * with frames finishes on a laid-out view, then used as placeholder by both load methods.
   */
  public Bitmap bitmap;

  // 缓存的音量阈值配置，getVolumeLevel 在 useCache 为 true 时使用
  public static RangeConfig audioVolumeThreshold = LiveConfigSettingKeys.LIVE_AUDIO_VOLUME_THRESHOLD
      .getValue();

  // 图片模型加载的回调，记录发起请求时的图片模型
  static class ImageListener extends com.facebook.drawee.controller.BaseControllerListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    final HSImageLoader loader;
    final ImageModel requestedModel;

    ImageListener(HSImageLoader loader, ImageModel requestedModel) {
      this.loader = loader;
      this.requestedModel = requestedModel;
    }

    @Override
    public void onFinalImageSet(String id, Object info, Animatable animatable) {
      // The cast happens before the patch check, so info must be an ImageInfo or null even when a
      // patch handles the call.
      com.facebook.imagepipeline.image.ImageInfo imageInfo = (com.facebook.imagepipeline.image.ImageInfo) info;
      if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 67209).isSupported) {
        return;
      }
      // Only animated results are rendered, so a static image leaves the earlier bitmap in place
      // as the next placeholder.
      if (imageInfo instanceof com.facebook.imagepipeline.image.CloseableAnimatedImage) {
        com.facebook.imagepipeline.animated.base.AnimatedImageResult image = ((com.facebook.imagepipeline.image.CloseableAnimatedImage) imageInfo).getImageResult();
        // Bitmap.createBitmap throws for a zero width or height, so nothing is rendered before
        // layout and the old bitmap stays.
        if (image != null && image.getImage().getFrameCount() > 0
            && loader.imageView.getWidth() > 0 && loader.imageView.getHeight() > 0) {
          com.facebook.imagepipeline.animated.base.AnimatedImageFrame frame = image.getImage().getFrame(0);
          // A new ARGB_8888 bitmap is allocated on every animated result; a 200 by 100 view takes
          // 200 * 100 * 4 = 80,000 bytes.
          loader.bitmap = Bitmap
              .createBitmap(loader.imageView.getWidth(), loader.imageView.getHeight(), Bitmap.Config.ARGB_8888);
          frame.renderFrame(loader.imageView.getWidth(), loader.imageView.getHeight(), loader.bitmap);
        }
      }

      // Only AnimatedDrawable2 results get an animation listener, built from this listener and the
      // animatable.
      if (animatable instanceof com.facebook.fresco.animation.drawable.AnimatedDrawable2) {
        com.facebook.fresco.animation.drawable.AnimatedDrawable2 backend = (com.facebook.fresco.animation.drawable.AnimatedDrawable2) animatable;
        backend.setAnimationListener(new FrameListener(this, animatable));
      }
    }
  }

  // 图片 url 加载的回调，记录发起请求时的 url
  static class UrlListener extends com.facebook.drawee.controller.BaseControllerListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    final HSImageLoader loader;
    final String requestedUrl;

    UrlListener(HSImageLoader loader, String requestedUrl) {
      this.loader = loader;
      this.requestedUrl = requestedUrl;
    }

    @Override
    public void onFinalImageSet(String id, Object info, Animatable animatable) {
      com.facebook.imagepipeline.image.ImageInfo imageInfo = (com.facebook.imagepipeline.image.ImageInfo) info;
      if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 67211).isSupported) {
        return;
      }
      if (imageInfo instanceof com.facebook.imagepipeline.image.CloseableAnimatedImage) {
        com.facebook.imagepipeline.animated.base.AnimatedImageResult image = ((com.facebook.imagepipeline.image.CloseableAnimatedImage) imageInfo).getImageResult();
        if (image != null && image.getImage().getFrameCount() > 0
            && loader.imageView.getWidth() > 0 && loader.imageView.getHeight() > 0) {
          com.facebook.imagepipeline.animated.base.AnimatedImageFrame frame = image.getImage().getFrame(0);
          loader.bitmap = Bitmap
              .createBitmap(loader.imageView.getWidth(), loader.imageView.getHeight(), Bitmap.Config.ARGB_8888);
          frame.renderFrame(loader.imageView.getWidth(), loader.imageView.getHeight(), loader.bitmap);
        }
      }

      // URL loads attach a ReloadListener built from this listener instead of the frame listener
      // used for model loads.
      if (animatable instanceof com.facebook.fresco.animation.drawable.AnimatedDrawable2) {
        com.facebook.fresco.animation.drawable.AnimatedDrawable2 backend = (com.facebook.fresco.animation.drawable.AnimatedDrawable2) animatable;
        backend.setAnimationListener(new ReloadListener(this));
      }
    }
  }

  public HSImageLoader(HSImageView imageView) {
    this.imageView = imageView;
    // Every construction refreshes the shared static threshold, so getVolumeLevel with useCache
    // reads what the latest construction or class init fetched.
    audioVolumeThreshold = LiveConfigSettingKeys.LIVE_AUDIO_VOLUME_THRESHOLD.getValue();
  }

  public static int getVolumeLevel(int volume, boolean useCache) {
    // The volume is boxed and the boolean is passed as byte 1 or 0; a handled call returns the
    // proxy's result unboxed to int.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(volume),
        new Byte(useCache ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 67215);
    if (proxyResult.isSupported) {
      return (int)proxyResult.result;
    }
    RangeConfig rangeConfig;
    if (useCache) {
      rangeConfig = audioVolumeThreshold;
    } else {
      rangeConfig = LiveConfigSettingKeys.LIVE_AUDIO_VOLUME_THRESHOLD.getValue();
    }

    // Levels come from fixed and configured bounds; with lowDefaultValue 50 and defaultHighValue
    // 80, volume 30 gives 0, 45 gives 1, 65 gives 2 and 90 gives 3. If lowDefaultValue is 30 or
    // less, level 1 is never returned.
    if (volume <= 30) {
      return 0;
    }
    if (volume > 30 && volume <= rangeConfig.lowDefaultValue) {
      return 1;
    }
    if (volume > rangeConfig.lowDefaultValue && volume <= rangeConfig.defaultHighValue) {
      return 2;
    }
    return 3;
  }

  public final void loadImageUrl(String url) {
    if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 67216).isSupported) {
      return;
    }

    if (imageView == null) {
      return;
    }

    com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
    // Passing the current controller lets Fresco reuse it rather than attach a fresh one.
    builder.setOldController(imageView.getController());

    // setUri returns the same builder, so listener and autoplay settings apply to this URL
    // request.
    com.facebook.drawee.controller.AbstractDraweeControllerBuilder controller = builder.setUri(url);
    controller.setControllerListener(new UrlListener(this, url));
    controller.setAutoPlayAnimations(true);
    com.facebook.drawee.controller.AbstractDraweeController draweeController = controller.build();
    // The placeholder is set before the new controller is attached, so the saved first frame shows
    // while loading.
    if (bitmap != null) {
      imageView.getHierarchy().setPlaceholderImage(new BitmapDrawable(bitmap));
    }
    imageView.setController(draweeController);
  }

  public final void loadImage(ImageModel imageModel) {
    if (PatchProxy.proxy(new Object[]{imageModel}, this, changeQuickRedirect, false, 67213).isSupported) {
      return;
    }
    com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
    // Requires a non-null imageView, as there is no guard here.
    builder.setOldController(imageView.getController());

    // Requests built from the model are tried in order and the first one available in Fresco's
    // caches is shown.
    builder.setFirstAvailableImageRequests(ImageLoader.buildRequests(imageModel));

    com.facebook.drawee.controller.AbstractDraweeControllerBuilder controller = builder;
    controller.setControllerListener(new ImageListener(this, imageModel));

    // Autoplay starts animated results as soon as they are set, which is when the listener
    // attaches its animation listener.
    controller.setAutoPlayAnimations(true);

    com.facebook.drawee.controller.AbstractDraweeController draweeController = controller.build();
    if (bitmap != null) {
      imageView.getHierarchy().setPlaceholderImage(new BitmapDrawable(bitmap));
    }
    imageView.setController(draweeController);
  }

  /**
   * 设置图片模型，控件还没有 controller 时开始加载
   */
  public void setImage(ImageModel imageModel) {
    if (PatchProxy.proxy(new Object[]{imageModel}, this, changeQuickRedirect, false, 67214).isSupported) {
      return;
    }
    // Each set method clears the detached flag, marking the loader as active again.
    isDetached = false;
    isFromCache = false;
    // A null or equal model keeps the stored one, so setImage(null) reloads the previous model
    // when a load runs.
    if (imageModel != null && !imageModel.equals(this.imageModel)) {
      this.imageModel = imageModel;
    }

    // Once the view has a controller, a new model is only stored and is not shown until a load
    // method runs.
    if (imageView != null && imageView.getController() != null) {
      return;
    }
    loadImage(this.imageModel);
  }

  public void setImageUrl(String url) {
    if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 67217).isSupported) {
      return;
    }
    isDetached = false;

    // TextUtils.equals treats two nulls as equal, so a null URL after a null URL leaves the field
    // unchanged.
    if (!TextUtils.equals(url, imageUrl)) {
      this.imageUrl = url;
    }

    if (imageView == null) {
      return;
    }
    if (imageView.getController() != null) {
      return;
    }
    // The argument is loaded directly, which equals the stored imageUrl after the step above.
    loadImageUrl(url);
  }

  public void setImageWithRetry(ImageModel imageModel) {
    if (PatchProxy.proxy(new Object[]{imageModel}, this, changeQuickRedirect, false, 67219).isSupported) {
      return;
    }
    isDetached = false;
    // Unlike setImage, this marks the load as coming from cache.
    isFromCache = true;
    if (imageModel != null && !imageModel.equals(this.imageModel)) {
      this.imageModel = imageModel;
    }

    // Skips only when the view exists, already has a controller and is animating; a stopped or
    // never-started animation is reloaded with the stored model.
    if (imageView != null && imageView.getController() != null && imageView.isAnimating()) {
      return;
    }
    loadImage(this.imageModel);
  }
}
