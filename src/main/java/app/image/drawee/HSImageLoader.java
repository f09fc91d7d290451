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
  /**
   * imageUrl and imageModel hold the latest request. Listeners compare them with their own request
   * to decide whether to reload.
   */
  public String imageUrl;
  public ImageModel imageModel;
  public HSImageView imageView;
  /**
   * The set* methods clear isDetached. It is only read by the frame listeners at the last frame.
   */
  public boolean isDetached = false;
  public boolean isFromCache = false;
  /**
   * Holds the first frame of the last animated result. It is reused as a placeholder drawable so a
   * reload does not flash empty.
   */
  public Bitmap bitmap;

  // 缓存的音量阈值配置，getVolumeLevel 在 useCache 为 true 时使用
  public static RangeConfig audioVolumeThreshold = LiveConfigSettingKeys.LIVE_AUDIO_VOLUME_THRESHOLD
      .getValue();

  // 图片模型加载的回调，记录发起请求时的图片模型
  static class ImageListener extends g.j.f.c.d {

    public static ChangeQuickRedirect changeQuickRedirect;
    final HSImageLoader loader;
    final ImageModel requestedModel;

    ImageListener(HSImageLoader loader, ImageModel requestedModel) {
      this.loader = loader;
      this.requestedModel = requestedModel;
    }

    @Override
    public void e(String id, Object info, Animatable animatable) {
      // The cast happens before the patch check, so info must be of type f or null even when a
      // patch handles the call.
      g.j.j.k.f imageInfo = (g.j.j.k.f) info;
      if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 67209).isSupported) {
        return;
      }
      if (imageInfo instanceof g.j.j.k.a) {
        g.j.j.c.a.e image = ((g.j.j.k.a) imageInfo).d();
        // Frame 0 is drawn at the view's current size. createBitmap throws if the width or height
        // is 0, for example before layout.
        if (image != null && image.a_4.getFrameCount() > 0) {
          g.j.j.c.a.d frame = image.a_4.c(0);
          loader.bitmap = Bitmap
              .createBitmap(loader.imageView.getWidth(), loader.imageView.getHeight(), Bitmap.Config.ARGB_8888);
          frame.a(loader.imageView.getWidth(), loader.imageView.getHeight(), loader.bitmap);
        }
      }

      if (animatable instanceof g.j.h.a.c.a) {
        g.j.h.a.c.a backend = (g.j.h.a.c.a) animatable;
        // The frame listener holds this callback so it can compare requestedModel with the
        // loader's current model.
        backend.K = new FrameListener(this, animatable);
      }
    }
  }

  // 图片 url 加载的回调，记录发起请求时的 url
  static class UrlListener extends g.j.f.c.d {

    public static ChangeQuickRedirect changeQuickRedirect;
    final HSImageLoader loader;
    final String requestedUrl;

    UrlListener(HSImageLoader loader, String requestedUrl) {
      this.loader = loader;
      this.requestedUrl = requestedUrl;
    }

    @Override
    public void e(String id, Object info, Animatable animatable) {
      g.j.j.k.f imageInfo = (g.j.j.k.f) info;
      if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 67211).isSupported) {
        return;
      }
      if (imageInfo instanceof g.j.j.k.a) {
        g.j.j.c.a.e image = ((g.j.j.k.a) imageInfo).d();
        if (image != null && image.a_4.getFrameCount() > 0) {
          g.j.j.c.a.d frame = image.a_4.c(0);
          loader.bitmap = Bitmap
              .createBitmap(loader.imageView.getWidth(), loader.imageView.getHeight(), Bitmap.Config.ARGB_8888);
          frame.a(loader.imageView.getWidth(), loader.imageView.getHeight(), loader.bitmap);
        }
      }

      if (animatable instanceof g.j.h.a.c.a) {
        g.j.h.a.c.a backend = (g.j.h.a.c.a) animatable;
        // The reload listener holds this callback so it can compare requestedUrl with the loader's
        // current url.
        backend.K = new ReloadListener(this);
      }
    }
  }

  public HSImageLoader(HSImageView imageView) {
    this.imageView = imageView;
    audioVolumeThreshold = LiveConfigSettingKeys.LIVE_AUDIO_VOLUME_THRESHOLD.getValue();
  }

  public static int getVolumeLevel(int volume, boolean useCache) {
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

    // Buckets: 30 or below gives 0, up to lowDefaultValue gives 1, up to defaultHighValue gives 2,
    // and above that gives 3. With low 60 and high 80: 45 gives 1, 70 gives 2, 90 gives 3. Level 1
    // cannot occur when low is 30 or below.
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

    g.j.f.a.a.d builder = Fresco.newDraweeControllerBuilder();
    // The current controller is passed to the builder so the view's existing controller can be
    // reused.
    builder.n = imageView.getController();

    g.j.f.c.b controller = builder.i(url);
    controller.h = new UrlListener(this, url);
    controller.k = true;
    g.j.f.c.a draweeController = controller.b();
    // Layer 1 is set before the new controller is attached, so the saved first frame shows while
    // loading.
    if (bitmap != null) {
      imageView.getHierarchy().p(1, new BitmapDrawable(bitmap));
    }
    imageView.setController(draweeController);
  }

  public final void loadImage(ImageModel imageModel) {
    if (PatchProxy.proxy(new Object[]{imageModel}, this, changeQuickRedirect, false, 67213).isSupported) {
      return;
    }
    g.j.f.a.a.d builder = Fresco.newDraweeControllerBuilder();
    // Unlike loadImageUrl, there is no null check on imageView here; a null view throws.
    builder.n = imageView.getController();

    builder.g(ImageLoader.buildRequest(imageModel));

    g.j.f.c.b controller = builder;
    controller.h = new ImageListener(this, imageModel);

    controller.k = true;

    g.j.f.c.a draweeController = controller.b();
    if (bitmap != null) {
      imageView.getHierarchy().p(1, new BitmapDrawable(bitmap));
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
    isDetached = false;
    isFromCache = false;
    // A null model keeps the previous one, so a reload uses the last non-null model.
    if (imageModel != null && !imageModel.equals(this.imageModel)) {
      this.imageModel = imageModel;
    }

    // While a controller exists, nothing loads here. The frame listener loads the new model after
    // the current animation's last frame.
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

    // A null url is stored too, since TextUtils.equals treats null as a value.
    if (!TextUtils.equals(url, imageUrl)) {
      this.imageUrl = url;
    }

    if (imageView == null) {
      return;
    }
    if (imageView.getController() != null) {
      return;
    }
    loadImageUrl(url);
  }

  public void setImageWithRetry(ImageModel imageModel) {
    if (PatchProxy.proxy(new Object[]{imageModel}, this, changeQuickRedirect, false, 67219).isSupported) {
      return;
    }
    isDetached = false;
    // Marks the load as cached, so at the last frame a detached view stops the animation instead
    // of hiding.
    isFromCache = true;
    if (imageModel != null && !imageModel.equals(this.imageModel)) {
      this.imageModel = imageModel;
    }

    // Unlike setImage, this reloads at once whenever the view is not animating, even if a
    // controller exists.
    if (imageView != null && imageView.getController() != null && imageView.isAnimating()) {
      return;
    }
    loadImage(this.imageModel);
  }
}
