/*
 * A dialog page shown inside an InteractPageView that displays one centred hint about switching
 * scene, and tapping the hint closes the host view.
 */
package app.live.link.audience;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.ies.sdk.widgets.DataCenter;

import app.pk.base.BasePresenter2;
import app.pk.base.BaseView;
import app.pk.base.InteractPageView;
import com.bytedance.android.live.renberex.R;

public class SwitchSceneDialog extends BaseView<BasePresenter2> implements View.OnClickListener {
    public DataCenter dataCenter;

    /**
     * Sets hostView and dataCenter straight on the new instance, and hostView must be the page
     * view hosting this dialog, since a tap dismisses it.
     */
    public static SwitchSceneDialog newInstance(InteractPageView hostView, DataCenter dataCenter) {
        SwitchSceneDialog fragment = new SwitchSceneDialog();
        fragment.hostView = hostView;
        fragment.dataCenter = dataCenter;
        return fragment;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public float getDimAmount() {
        return 216f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The whole view is a single TextView built in code, so the click listener covers the full
        // hint area.
        TextView hintView = new TextView(inflater.getContext());
        hintView.setGravity(Gravity.CENTER);
        hintView.setText(R.string.garvinia_guest_battle_switch_scene_hint);
        hintView.setOnClickListener(this);
        return hintView;
    }

    @Override
    public void onClick(View v) {
        // Without a host view, a tap does nothing.
        if (hostView != null) {
            hostView.dismiss();
        }
    }
}
