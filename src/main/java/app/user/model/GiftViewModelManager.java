/*
 * Holds seven public values (key, level, note, tag, value, extra, label), created only through the
 * nested builder. newBuilder returns a ProfileDataBuilder, callers assign its public fields
 * directly, and build hands the builder to the private constructor, which copies the fields
 * across. Builder strings start as "" and level as 0, so any field left unset comes out empty
 * rather than null.
 */
package app.user.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GiftViewModelManager {
  public static ChangeQuickRedirect changeQuickRedirect;
  public String key;
  public int level;
  public String note;
  public String tag;
  public String value;
  public String extra;
  /** The page that asks for the sign-in, e.g. "live_detail". */
  public String label;

  /**
   * Has no setters; callers write its public fields and then call build, which can be called again
   * to make further independent instances.
   */
  public static class ProfileDataBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String key = "";
    public int level;
    public String note = "";
    public String tag = "";
    public String value = "";
    public String extra = "";
    public String label = "";

    public ProfileDataBuilder() {
    }

    public GiftViewModelManager build() {
      // A Robust hotfix patch may supply the result instead of the original body.
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85393);
      if (proxy.isSupported) {
        return (GiftViewModelManager) proxy.result;
      }
      return new GiftViewModelManager(this);
    }
  }

  public static ProfileDataBuilder newBuilder() {
    // As a static method it gives PatchProxy a null receiver and true for the static flag, unlike
    // build, which passes this and false.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 85394);
    if (proxy.isSupported) {
      return (ProfileDataBuilder) proxy.result;
    }
    return new ProfileDataBuilder();
  }

  /**
   * Copies each builder field once, so later writes to the builder do not reach this instance,
   * though its own fields stay public and writable.
   */
  private GiftViewModelManager(ProfileDataBuilder builder) {
    this.key = builder.key;
    this.value = builder.value;
    this.level = builder.level;
    this.tag = builder.tag;
    this.note = builder.note;
    this.extra = builder.extra;
    this.label = builder.label;
  }
}
