// Stand-in for the hybrid container SDK's AbsTitleBarIconResIdProvider (outside code): a host provider that the container
// options may carry; the title bar asks it for the icons of its normal style (none by default).
package com.bytedance.ies.android.rifle.initializer.depend.business;

public abstract class AbsTitleBarIconResIdProvider {

    /** The icons of one title bar style; backIcon is a drawable id as text, null: the default. */
    public static class IconStyle {
        public final String backIcon;

        public IconStyle(String backIcon) {
            this.backIcon = backIcon;
        }
    }

    /** The icons of the normal style; null: the container's defaults. */
    public IconStyle normalStyle() {
        return null;
    }
}
