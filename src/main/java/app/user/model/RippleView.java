/*
 * Extends ExtendedRequest with an Activity, a title and a subtitle, built only through nested
 * builders. AnimState is the abstract base builder holding those three values; its setters store
 * one value and return thisBuilder(), so a chain keeps the concrete builder type. DefaultBuilder
 * fixes the type parameter to itself, while GenericBuilder leaves it open for callers. Both build
 * methods pass the builder to the private constructor, which lets ExtendedRequest take its part
 * before the three values are copied.
 */
package app.user.model;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RippleView extends ExtendedRequest {
  public String subtitle;

  public Activity activity;

  public String title;

  /**
   * Since its type parameter is itself, self and thisBuilder can return this without a cast.
   */
  public static final class DefaultBuilder extends AnimState<DefaultBuilder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public DefaultBuilder self() {
      return this;
    }

    @Override
    public DefaultBuilder thisBuilder() {
      return this;
    }

    @Override
    public RippleView build() {
      // A Robust hotfix patch may supply the result instead of the original body.
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85389);
      if (proxy.isSupported) {
        return (RippleView) proxy.result;
      }
      return new RippleView(this);
    }
  }

  public static final class GenericBuilder<T extends AnimState<T>> extends AnimState<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The cast is unchecked; it holds only when the caller's T is this builder's own runtime
     * class, or the mismatch surfaces where the result is used.
     */
    @Override
    public T self() {
      return (T) this;
    }

    @Override
    public T thisBuilder() {
      return (T) this;
    }

    @Override
    public RippleView build() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85388);
      if (proxy.isSupported) {
        return (RippleView) proxy.result;
      }
      return new RippleView(this);
    }
  }

  /**
   * T is bound to the ExtendedRequest builder type so setters inherited from both levels return
   * the same concrete builder.
   */
  public static abstract class AnimState<T extends ExtendedRequest.BaseExtendedRequestBuilder<T>> extends ExtendedRequest.BaseExtendedRequestBuilder<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Activity activity;
    public String title;
    public String subtitle;

    /**
     * When a patch handles the call its result is returned and the title is never assigned.
     */
    public T setTitle(String str) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 85385);
      if (proxy.isSupported) {
        return (T) proxy.result;
      }
      this.title = str;
      return thisBuilder();
    }

    public T setActivity(Activity activity) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 85386);
      if (proxy.isSupported) {
        return (T) proxy.result;
      }
      this.activity = activity;
      return thisBuilder();
    }

    public T setSubtitle(String str) {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 85387);
      if (proxy.isSupported) {
        return (T) proxy.result;
      }
      this.subtitle = str;
      return thisBuilder();
    }
  }

  /**
   * super runs first so the ExtendedRequest part is filled from the same builder before the three
   * local fields are copied.
   */
  private RippleView(AnimState<?> animState) {
    super(animState);
    // Copied as they stand; a value never set on the builder stays null, since these builder
    // fields have no defaults.
    this.activity = animState.activity;
    this.title = animState.title;
    this.subtitle = animState.subtitle;
  }
}
