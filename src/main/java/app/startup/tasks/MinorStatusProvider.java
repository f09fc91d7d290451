/*
 * Supplies the extra common parameter minor_status: getExtraParams builds a new map on each call,
 * holding "1" when teen mode is on and "0" otherwise.
 */
package app.startup.tasks;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.teen.mode.TeenMode;
import app.common.CommonParamsProvider;

import java.util.HashMap;

public class MinorStatusProvider implements CommonParamsProvider.ExtraParams {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The task argument is accepted but not stored.
   */
  public MinorStatusProvider(AppLogInitTask task) {
  }

  public HashMap<String, String> getExtraParams() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135508);
    if (result.isSupported) {
      return (HashMap) result.result;
    }
    HashMap<String, String> params = new HashMap<>();
    if (TeenMode.isTeenMode()) {
      params.put("minor_status", "1");
    } else {
      params.put("minor_status", "0");
    }
    return params;
  }
}
