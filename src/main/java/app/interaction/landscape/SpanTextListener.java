/*
 * Receives asynchronous span-rendering results and passes the rendered text, as a plain String, to
 * the Converter given at construction; image results do nothing.
 */
package app.interaction.landscape;

import android.text.Spannable;

import app.render.async.SpanRenderCallback;

import com.bytedance.android.live.base.model.ImageModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.OptionalHelpers.Converter;

public class SpanTextListener implements SpanRenderCallback {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final Converter resolver;

  /**
   * Only the Converter argument is stored in the field named resolver.
   */
  public SpanTextListener(AbsInteractionFragment resolver, Converter then) {
    this.resolver = then;
  }

  @Override
  public void onImageReady(ImageModel model) {
  }

  @Override
  public void onTextReady(Spannable text, RenderToken token) {
    if (!PatchProxy.proxy(new Object[] {text, token}, this, changeQuickRedirect, false, 38521).isSupported) {
      // toString drops all span styling, so the converter receives only the characters.
      resolver.apply(text.toString());
    }
  }
}
