package app.live.ui2;

// Default answer of SlideCallback.onStateChanged: always allowed.
public final class SheetStatePolicy {
   public static boolean allowStateChange(IndicatorNotifier.SlideCallback callback, int state) {
      return true;
   }
}
