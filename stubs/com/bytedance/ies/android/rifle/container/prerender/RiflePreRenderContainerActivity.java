// Stand-in for the rifle web container's pre-render host activity
// (com.bytedance.ies.android.rifle.container.prerender; the container framework is not served):
// the activity whose content layout holds a pre-rendered page. Only the content layout is read.
package com.bytedance.ies.android.rifle.container.prerender;

import android.app.Activity;
import android.view.ViewGroup;

public class RiflePreRenderContainerActivity extends Activity {
    /** The layout the pre-rendered page is shown in; null until the activity has made it. */
    private ViewGroup contentLayout;

    public ViewGroup getContentLayout() {
        return contentLayout;
    }
}
