package app.feed.skylight.handler;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.view.View;
import android.view.ViewGroup;

import g.j.f.c.e;
import g.j.j.k.f;

/**
 * Image callback that keeps the view's current height and resizes its width to match the loaded
 * image's aspect ratio.
 */
public class ImageAspectRatioListener implements e {

  public View imageView;

  public ImageAspectRatioListener(View iv, Context ctx) {
    imageView = iv;
  }

  @Override public void c(String s, Object o) {

  }

  @Override public void e(String id, Object imageInfo, Animatable anim) {
    f info = (f) imageInfo;
    if (info == null) {
      return;
    }
    final ViewGroup.LayoutParams lp = imageView.getLayoutParams();
    // keep the height, scale the width to the image's aspect ratio
    float ratio = 1f * lp.height / info.getHeight();
    int newWidth = (int) (info.getWidth() * ratio);
    // Layout params are only reapplied when the width actually changes, which avoids extra layout
    // passes.
    if (newWidth != lp.width) {
      lp.width = newWidth;
      imageView.setLayoutParams(lp);
    }
  }

  @Override public void b(String s, Object o) {

  }

  @Override public void d(String s, Throwable throwable) {

  }

  @Override public void f(String s, Throwable throwable) {

  }

  @Override public void a(String s) {

  }
}
