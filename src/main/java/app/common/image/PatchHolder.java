package app.common.image;

import com.meituan.robust.ChangeQuickRedirect;

public class PatchHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
