package app.beldato;

import com.meituan.robust.ChangeQuickRedirect;

public class InputMethodFields {
    /**
     * Field names looked up by reflection on InputMethodManager; names the class lacks are
     * skipped.
     */
    public static final String[] servedViewFieldNames = {"mCurRootView", "mServedView", "mNextServedView"};
    public static ChangeQuickRedirect changeQuickRedirect;
}
