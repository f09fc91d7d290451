/*
 * Defines a request that carries an Activity, an int type, a label and a timeout, built through
 * self-typed builders layered on BaseRequest's builder. The base builder's setters return
 * thisBuilder(), and self() delegates to it too, so withId and withName keep the concrete builder
 * type in a chain. Two concrete builders exist: one fixed to its own type and one generic in T,
 * and each ends in build(). For example, new
 * ActivityRequestBuilder().withId(5).withLabel("gift").build() gives id 5, label "gift", type 0
 * and timeoutMs 0.
 */
package app.user.model;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ActivityRequest extends BaseRequest {

  public Activity activity;
  public int type;
  public String label;
  public long timeoutMs;

  /**
   * BaseRequest's constructor copies id and name first. The remaining fields are read from the
   * same builder.
   */
  public ActivityRequest(ActivityRequestBaseBuilder builder) {
    super(builder);
    label = builder.label;
    type = builder.type;
    activity = builder.activity;
    timeoutMs = builder.timeoutMs;
  }

  /**
   * Base builder for {@link ActivityRequest}; setters return the concrete builder from
   * {@link #thisBuilder()}.
   */
  public abstract static class ActivityRequestBaseBuilder<T extends ActivityRequestBaseBuilder<T>>
      extends BaseRequestBuilder<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Activity activity;
    public int type;
    /**
     * label starts empty rather than null, while activity starts null and the numbers start at 0.
     */
    public String label = "";
    public long timeoutMs;

    public T withActivity(Activity activity) {
      PatchProxyResult result = PatchProxy.proxy(new Object[] { activity }, this, changeQuickRedirect, false, 85397);
      if (result.isSupported) {
        return (T) result.result;
      }

      this.activity = activity;
      return thisBuilder();
    }

    public T withType(int type) {
      PatchProxyResult result = PatchProxy.proxy(new Object[] { new Integer(type) }, this, changeQuickRedirect, false, 85400);
      if (result.isSupported) {
        return (T) result.result;
      }

      this.type = type;
      return thisBuilder();
    }

    public T withLabel(String label) {
      PatchProxyResult result = PatchProxy.proxy(new Object[] { label }, this, changeQuickRedirect, false, 85399);
      if (result.isSupported) {
        return (T) result.result;
      }

      this.label = label;
      return thisBuilder();
    }

    public T withTimeout(long timeout) {
      PatchProxyResult result = PatchProxy.proxy(new Object[] { new Long(timeout) }, this, changeQuickRedirect, false, 85398);
      if (result.isSupported) {
        return (T) result.result;
      }

      this.timeoutMs = timeout;
      return thisBuilder();
    }

    @Override
    public T self() {
      return thisBuilder();
    }

    /**
     * Subclasses return this typed as T, and every setter here returns through it.
     */
    public abstract T thisBuilder();
  }

  public static final class ActivityRequestBuilder
      extends ActivityRequestBaseBuilder<ActivityRequestBuilder> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ActivityRequestBuilder thisBuilder() {
      return this;
    }

    @Override
    public ActivityRequestBuilder self() {
      return this;
    }

    public ActivityRequest build() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85402);
      if (result.isSupported) {
        return (ActivityRequest) result.result;
      }

      return new ActivityRequest(this);
    }
  }

  /**
   * thisBuilder and self cast this to T with no runtime check. The cast holds when T names this
   * class.
   */
  public static final class GenericActivityRequestBuilder<
          T extends GenericActivityRequestBuilder<T>>
      extends ActivityRequestBaseBuilder<T> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public T thisBuilder() {
      return (T) this;
    }

    @Override
    public T self() {
      return (T) this;
    }

    public ActivityRequest build() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85401);
      if (result.isSupported) {
        return (ActivityRequest) result.result;
      }

      return new ActivityRequest(this);
    }
  }
}
