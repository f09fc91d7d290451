package app.beldato;

import com.meituan.robust.ChangeQuickRedirect;

public class InputMethodFields {
    /**
     * Field names looked up by reflection on InputMethodManager; names the class lacks are
     * skipped.
     */
    public static final String[] servedViewFieldNames = {"mCurRootView", "mServedView", "mNextServedView"};
    /** The same fields under the name the start-up task reads. */
    public static final String[] defaultFields = servedViewFieldNames;
    public static ChangeQuickRedirect changeQuickRedirect;
}
