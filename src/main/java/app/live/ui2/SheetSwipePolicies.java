/*
 * Each helper ignores its policy argument, which may even be null, and returns true;
 * canDismissOnSlide has no helper here.
 */
package app.live.ui2;

// Default answers of BehaviorPolicy: always allowed.
public final class SheetSwipePolicies {
   public static boolean allowSwipeDown(IndicatorNotifier.BehaviorPolicy policy) {
      return true;
   }

   public static boolean allowHide(IndicatorNotifier.BehaviorPolicy policy) {
      return true;
   }

   public static boolean allowExpand(IndicatorNotifier.BehaviorPolicy policy) {
      return true;
   }
}
