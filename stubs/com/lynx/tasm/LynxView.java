// Stand-in for Lynx's LynxView (com.lynx.tasm.LynxView; Lynx is not served): a plain view that
// renders nothing and keeps the url of the template it was given.
package com.lynx.tasm;

import android.content.Context;
import android.widget.FrameLayout;

public class LynxView extends FrameLayout {
    private String templateUrl;

    public LynxView(Context context) {
        super(context);
    }

    /** The url of the template shown, or null before one is rendered. */
    public String getTemplateUrl() {
        return templateUrl;
    }

    public void setTemplateUrl(String templateUrl) {
        this.templateUrl = templateUrl;
    }
}
