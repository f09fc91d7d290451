// Stand-in for the BD Lynx SDK's page view (com.bytedance.sdk.bdlynx.view.BDLynxView; Lynx is not
// served): the view a Lynx card is shown in. Holders only keep it; nothing is rendered.
package com.bytedance.sdk.bdlynx.view;

import android.content.Context;
import android.widget.FrameLayout;

public class BDLynxView extends FrameLayout {
    public BDLynxView(Context context) {
        super(context);
    }
}
