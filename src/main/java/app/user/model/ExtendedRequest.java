/*
 * Defines a request with a title, subtitle, url, tag and timeout on top of BaseRequest's id and
 * name, built through self-typed builders. BaseExtendedRequestBuilder holds the defaults and
 * setters. Each setter stores its value and returns thisBuilder(), and self() delegates to
 * thisBuilder() so BaseRequest's setters chain with the same type. ExtendedRequestBuilder is fixed
 * to its own type, while GenericExtendedRequestBuilder is generic and is the one
 * RequestBuilderFactory hands out. For example,
 * RequestBuilderFactory.newBuilder().withTitle("A").withTimeout(3000).build() yields title "A",
 * empty subtitle, url and tag, timeoutMs 3000, id 0 and a null name.
 */
package app.user.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ExtendedRequest extends BaseRequest {

  public String title;
  public String subtitle;
  public String url;
  public String tag;
  public long timeoutMs;

  /**
   * BaseRequest's constructor copies id and name. The remaining fields come from the same builder.
   */
  public ExtendedRequest(BaseExtendedRequestBuilder builder) {
    super(builder);
    title = builder.title;
    subtitle = builder.subtitle;
    url = builder.url;
    timeoutMs = builder.timeoutMs;
    tag = builder.tag;
  }

  public static final class ExtendedRequestBuilder
      extends BaseExtendedRequestBuilder<ExtendedRequestBuilder> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ExtendedRequestBuilder self() {
      return this;
    }

    @Override
    public ExtendedRequestBuilder thisBuilder() {
      return this;
    }

    @Override
    public ExtendedRequest build() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85384);
      if (result.isSupported) {
        return (ExtendedRequest) result.result;
      }

      return new ExtendedRequest(this);
    }
  }

  /**
   * Mixing 'self-type' and 'builder' design patterns.
   *
   * @param <T> Instance of generic extended request builder.
   */
  public abstract static class BaseExtendedRequestBuilder<T extends BaseExtendedRequestBuilder<T>>
      extends BaseRequestBuilder<T> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The string fields start empty rather than null, so an unset value reaches the request as an
     * empty string. timeoutMs starts at 0.
     */
    public String title = "";
    public String subtitle = "";
    public String url = "";
    public long timeoutMs;
    public String tag = "";

    @Override
    public T self() {
      return thisBuilder();
    }

    public abstract T thisBuilder();

    public T withTitle(String title) {
      PatchProxyResult result = PatchProxy.proxy(new Object[] { title }, this, changeQuickRedirect, false, 85381);
      if (result.isSupported) {
        return (T) result.result;
      }

      this.title = title;
      return thisBuilder();
    }

    public T withSubtitle(String subtitle) {
      PatchProxyResult result = PatchProxy.proxy(new Object[] { subtitle }, this, changeQuickRedirect, false, 85382);
      if (result.isSupported) {
        return (T) result.result;
      }

      this.subtitle = subtitle;
      return thisBuilder();
    }

    public T withUrl(String url) {
      PatchProxyResult result = PatchProxy.proxy(new Object[] { url }, this, changeQuickRedirect, false, 85380);
      if (result.isSupported) {
        return (T) result.result;
      }

      this.url = url;
      return thisBuilder();
    }

    public T withTimeout(long timeout) {
      PatchProxyResult result = PatchProxy.proxy(new Object[] { new Long(timeout) }, this, changeQuickRedirect, false, 85378);
      if (result.isSupported) {
        return (T) result.result;
      }

      this.timeoutMs = timeout;
      return thisBuilder();
    }

    public T withTag(String tag) {
      PatchProxyResult result = PatchProxy.proxy(new Object[] { tag }, this, changeQuickRedirect, false, 85379);
      if (result.isSupported) {
        return (T) result.result;
      }

      this.tag = tag;
      return thisBuilder();
    }

    /**
     * Each concrete builder constructs a new ExtendedRequest from its current fields, so one
     * builder can build again after further setter calls.
     */
    public abstract ExtendedRequest build();
  }

  /**
   * thisBuilder and self cast this to T with no runtime check. The cast holds when T names this
   * class, as with the raw type RequestBuilderFactory returns.
   */
  public static final class GenericExtendedRequestBuilder<
          T extends BaseExtendedRequestBuilder<T>>
      extends BaseExtendedRequestBuilder<T> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public T thisBuilder() {
      return (T) this;
    }

    @Override
    public T self() {
      return (T) this;
    }

    @Override
    public ExtendedRequest build() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85383);
      if (result.isSupported) {
        return (ExtendedRequest) result.result;
      }

      return new ExtendedRequest(this);
    }
  }
}
