/*
 * Gson-mapped recommend configuration with tab and replace flags, key, title, two urls, request
 * source, subtitle and an availability flag. The single setter copies a boxed Boolean into the
 * primitive enableReplaceRecommend field, unless PatchProxy takes over the call.
 */
package app.live.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RecommendConfig {
  public static ChangeQuickRedirect changeQuickRedirect;
  @SerializedName("enable_multi_tab")
  public boolean enableMultiTab;
  @SerializedName("enable_replace_recommend")
  public boolean enableReplaceRecommend;
  @SerializedName("key")
  public String key;
  @SerializedName("title")
  public String title;
  @SerializedName("url")
  public String url;
  @SerializedName("inner_url")
  public String innerUrl;
  @SerializedName("req_from")
  public String reqFrom;
  @SerializedName("subtitle")
  public String subtitle;
  /** Whether the drawer of this config may be opened. */
  @SerializedName("available")
  public boolean available;

  /**
   * The assignment unboxes the argument, so passing null throws NullPointerException once the body
   * runs.
   */
  public void setEnableReplaceRecommend(final Boolean enableReplaceRecommend) {
    if (PatchProxy.proxy(new Object[]{enableReplaceRecommend}, this, changeQuickRedirect, false, 79849).isSupported) {
      return;
    }
    this.enableReplaceRecommend = enableReplaceRecommend;
  }

}
