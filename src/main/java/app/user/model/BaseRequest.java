/*
 * Root of the request builders. It holds an id and a name, and gives every builder withId and
 * withName setters that return self(), the subclass's own builder type, so chains keep their
 * concrete type.
 */
package app.user.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BaseRequest {

  public long id;
  public String name;

  /**
   * Builder fields that were never set arrive as id 0 and a null name.
   */
  public BaseRequest(BaseRequestBuilder builder) {
    this.id = builder.id;
    this.name = builder.name;
  }

  public abstract static class BaseRequestBuilder<T extends BaseRequestBuilder<T>> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public long id;
    public String name;

    public T withId(long id) {
      PatchProxyResult result = PatchProxy.proxy(new Object[] { new Long(id) }, this, changeQuickRedirect, false, 85376);
      if (result.isSupported) {
        return (T) result.result;
      }

      this.id = id;
      return self();
    }

    public T withName(String name) {
      PatchProxyResult result = PatchProxy.proxy(new Object[] { name }, this, changeQuickRedirect, false, 85377);
      if (result.isSupported) {
        return (T) result.result;
      }

      this.name = name;
      return self();
    }

    /**
     * Each subclass returns this, typed as T.
     */
    public abstract T self();
  }
}
