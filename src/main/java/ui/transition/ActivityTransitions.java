/*
 * Applies enter and exit animations to an Activity by an integer transition type, with one table
 * for opening and one for closing. Type 1 gives no animation and type 2 diagonal slides. Type 3
 * takes resource ids from a popup style's attributes, type 4 fades, and any other value horizontal
 * slides. The popup attributes are read once and cached in a static field that both methods share.
 */
package ui.transition;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;

import app.accessibility.AppContextHolder;

/**
 * 页面切换动画。
 */
public class ActivityTransitions {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Animation resource ids. They are public and non-final, so other code can swap them before a
   * transition is applied.
   */
  public static int fadeIn = R.anim.fade_in;
  public static int fadeOut = R.anim.fade_out;
  /**
   * Filled lazily by getPopupTransAnimAttrs; it stays null while no context is available.
   */
  public static TypedArray popupTransAnimAttrs;
  public static int slideInLeft = R.anim.slide_in_left;
  public static int slideInLeftTop = R.anim.slide_in_left_top;
  public static int slideInRight = R.anim.slide_in_right;
  public static int slideInRightBottom = R.anim.slide_in_right_bottom;
  public static int slideOutLeft = R.anim.slide_out_left;
  public static int slideOutLeftTop = R.anim.slide_out_left_top;
  public static int slideOutRight = R.anim.slide_out_right;
  public static int slideOutRightBottom = R.anim.slide_out_right_bottom;

  /**
   * 按 Transition 类型设置页面切换动画，类型 3 使用 ActivityPoupTransAnim 中的关闭动画。
   *
   * @param activity 要设置动画的页面
   * @param transitionType Transition 类型
   */
  public static void overrideOpenTransition(Activity activity, int transitionType) {
    int enterAnim;
    // exitAnim starts at 0, so type 1, and type 3 without attributes, pass 0 for both animations.
    int exitAnim = 0;
    if (!PatchProxy.proxy(new Object[]{activity, new Integer(transitionType)}, null, changeQuickRedirect, true, 124568).isSupported) {
      // A value outside 1 to 4 falls to the default: type 7 uses slideInLeft and slideOutRight.
      switch (transitionType) {
        case 1:
          enterAnim = 0;
          break;
        case 2:
          enterAnim = slideInLeftTop;
          exitAnim = slideOutRightBottom;
          break;
        case 3:
          TypedArray attrs = getPopupTransAnimAttrs();
          if (attrs != null) {
            // The open transition reads attribute positions 2 and 3. getResourceId yields -1 for
            // an entry the style leaves undefined, and that -1 is passed on unchanged.
            enterAnim = attrs.getResourceId(2, -1);
            exitAnim = attrs.getResourceId(3, -1);
            break;
          }
          enterAnim = 0;
          break;
        case 4:
          enterAnim = fadeIn;
          exitAnim = fadeOut;
          break;
        default:
          enterAnim = slideInLeft;
          exitAnim = slideOutRight;
          break;
      }
      activity.overridePendingTransition(enterAnim, exitAnim);
    }
  }

  public static TypedArray getPopupTransAnimAttrs() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 124566);
    if (proxy.isSupported) {
      return (TypedArray) proxy.result;
    }
    // Only the first call with an available context fills the cache. While AppContextHolder
    // returns null, each call retries and returns null.
    if (popupTransAnimAttrs == null) {
      // The order of this array fixes the positions read by the two override methods: 0 and 1 when
      // closing, 2 and 3 when opening.
      int[] iArr = {16842936, 16842937, 16842938, 16842939};
      Context context = AppContextHolder.getContext();
      if (context != null) {
        popupTransAnimAttrs = context.obtainStyledAttributes(R.style.ActivityPoupTransAnim, iArr);
      }
    }
    return popupTransAnimAttrs;
  }

  /**
   * 按 Transition 类型设置页面切换动画，类型 3 使用 ActivityPoupTransAnim 中的打开动画。
   *
   * @param activity 要设置动画的页面
   * @param transitionType Transition 类型
   */
  public static void overrideCloseTransition(Activity activity, int transitionType) {
    int enterAnim;
    int exitAnim = 0;
    if (!PatchProxy.proxy(new Object[]{activity, new Integer(transitionType)}, null, changeQuickRedirect, true, 124567).isSupported) {
      // Mirrors the open table with directions swapped. Type 2 uses slideInRightBottom and
      // slideOutLeftTop, the default uses slideInRight and slideOutLeft, and type 3 reads
      // attribute positions 0 and 1.
      switch (transitionType) {
        case 1:
          enterAnim = 0;
          break;
        case 2:
          enterAnim = slideInRightBottom;
          exitAnim = slideOutLeftTop;
          break;
        case 3:
          TypedArray attrs = getPopupTransAnimAttrs();
          if (attrs != null) {
            enterAnim = attrs.getResourceId(0, -1);
            exitAnim = attrs.getResourceId(1, -1);
            break;
          }
          enterAnim = 0;
          break;
        case 4:
          enterAnim = fadeIn;
          exitAnim = fadeOut;
          break;
        default:
          enterAnim = slideInRight;
          exitAnim = slideOutLeft;
          break;
      }
      activity.overridePendingTransition(enterAnim, exitAnim);
    }
  }
}
