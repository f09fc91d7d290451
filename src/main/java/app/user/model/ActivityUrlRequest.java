/*
 * Extends ActivityRequest with a url and a page tag, using a second self-typed builder layer. The
 * base URL builder routes both self() and thisBuilder() through thisBuilder2(), so setters from
 * all three builder levels return the same concrete type. The constructor is private, so instances
 * come only from a nested builder's build().
 */
package app.user.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ActivityUrlRequest extends ActivityRequest {

  public String url;
  public String pageTag;

  /**
   * The ActivityRequest constructor copies id, name, label, type, activity and timeout before url
   * and pageTag are read.
   */
  private ActivityUrlRequest(ActivityUrlRequestBaseBuilder builder) {
    super(builder);
    url = builder.url;
    pageTag = builder.pageTag;
  }

  public abstract static class ActivityUrlRequestBaseBuilder<
          T extends ActivityUrlRequestBaseBuilder<T>>
      extends ActivityRequestBaseBuilder<T> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Unlike ActivityRequest's label, url and pageTag have no initial value and stay null unless
     * set.
     */
    public String url;
    public String pageTag;

    @Override
    public T self() {
      return thisBuilder2();
    }

    @Override
    public T thisBuilder() {
      return thisBuilder2();
    }

    public abstract T thisBuilder2();

    public T withUrl(String url) {
      PatchProxyResult result = PatchProxy.proxy(new Object[] { url }, this, changeQuickRedirect, false, 85404);
      if (result.isSupported) {
        return (T) result.result;
      }

      this.url = url;
      return thisBuilder2();
    }

    public T withPageTag(String tag) {
      PatchProxyResult result = PatchProxy.proxy(new Object[] { tag }, this, changeQuickRedirect, false, 85403);
      if (result.isSupported) {
        return (T) result.result;
      }

      this.pageTag = tag;
      return thisBuilder2();
    }
  }

  /**
   * Overrides all three self-returning methods with an unchecked cast of this to T. The cast holds
   * when T names this class.
   */
  public static final class GenericActivityUrlRequestBuilder<
          T extends GenericActivityUrlRequestBuilder<T>>
      extends ActivityUrlRequestBaseBuilder<T> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public T thisBuilder2() {
      return (T) this;
    }

    @Override
    public T self() {
      return (T) this;
    }

    @Override
    public T thisBuilder() {
      return (T) this;
    }

    public ActivityUrlRequest build() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85405);
      if (result.isSupported) {
        return (ActivityUrlRequest) result.result;
      }

      return new ActivityUrlRequest(this);
    }
  }

  /**
   * Fixes T to this class, so each self-returning method returns this without a cast.
   */
  public static final class ActivityUrlRequestBuilder
      extends ActivityUrlRequestBaseBuilder<ActivityUrlRequestBuilder> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ActivityUrlRequestBuilder thisBuilder2() {
      return this;
    }

    @Override
    public ActivityUrlRequestBuilder self() {
      return this;
    }

    @Override
    public ActivityUrlRequestBuilder thisBuilder() {
      return this;
    }
  }
}
