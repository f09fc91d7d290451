// Stand-in for the rifle web container's pre-render host activity
// (com.bytedance.ies.android.rifle.container.prerender; the container framework is not served):
// the activity that shows a pre-rendered page. A loader parks the pre-rendered view
// (putPendingView) and starts the activity with its hash ("pre_render_view_hash"); the activity
// takes the parked view and shows its root layout in its content layout.
package com.bytedance.ies.android.rifle.container.prerender;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import app.prerender.ui.PrerenderContainerView;

public class RiflePreRenderContainerActivity extends Activity {
    private static final Map<Integer, PrerenderContainerView> PENDING = new HashMap<>();

    /** The layout the pre-rendered page is shown in; null until the activity has made it. */
    private ViewGroup contentLayout;

    public static synchronized void putPendingView(PrerenderContainerView view) {
        PENDING.put(view.hashCode(), view);
    }

    public static synchronized void removePendingView(int hash) {
        PENDING.remove(hash);
    }

    private static synchronized PrerenderContainerView takePendingView(int hash) {
        return PENDING.remove(hash);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentLayout = new FrameLayout(this);
        setContentView(contentLayout);
        PrerenderContainerView view = takePendingView(getIntent().getIntExtra("pre_render_view_hash", 0));
        if (view == null) {
            finish();
            return;
        }
        View root = view.getRootContainerView();
        if (root.getParent() instanceof ViewGroup) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        root.setVisibility(View.VISIBLE);
        contentLayout.addView(root, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ViewGroup getContentLayout() {
        return contentLayout;
    }
}
