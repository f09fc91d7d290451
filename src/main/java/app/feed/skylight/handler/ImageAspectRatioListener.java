/*
 * Sets a view's width after the final image loads, so that the view keeps its current layout
 * height and matches the image's aspect ratio. The other controller callbacks do nothing.
 */
package app.feed.skylight.handler;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

public class ImageAspectRatioListener implements ControllerListener {

  public View imageView;

  public ImageAspectRatioListener(View iv, Context ctx) {
    imageView = iv;
  }

  @Override public void onSubmit(String s, Object o) {

  }

  @Override public void onFinalImageSet(String id, Object imageInfo, Animatable anim) {
    ImageInfo info = (ImageInfo) imageInfo;
    // A null image info leaves the layout untouched.
    if (info == null) {
      return;
    }
    final ViewGroup.LayoutParams lp = imageView.getLayoutParams();
    // keep the height, scale the width to the image's aspect ratio
    float ratio = 1f * lp.height / info.getHeight();
    int newWidth = (int) (info.getWidth() * ratio);
    if (newWidth != lp.width) {
      lp.width = newWidth;
      imageView.setLayoutParams(lp);
    }
  }

  @Override public void onIntermediateImageSet(String s, Object o) {

  }

  @Override public void onFailure(String s, Throwable throwable) {

  }

  @Override public void onIntermediateImageFailed(String s, Throwable throwable) {

  }

  @Override public void onRelease(String s) {

  }
}
