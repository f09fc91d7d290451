/*
 * Tray row for a fans-team entry. The constructor inflates the layout and keeps references to the
 * team level, user name, honor tag and team name views. It also registers this view as the click
 * listener on the level and name views. setTextContent builds the entry sentence from the item's
 * title and puts it in the name view.
 */
package app.calravex.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.live.interactivity.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.model.item.MessageItem;
import app.live.sdk.AppContextHolder;

/**
 * 用户进房特殊状态
 */
public class FansTrayView extends LinearLayout implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout teamLevel;
    public TextView userNameTv;
    public ViewGroup honorTagView;
    public TextView teamNameTv;
    /**
     * Shared by every instance. It is computed as screen density divided by 3, for example 1.0 at
     * density 3, and recomputed only while it is still zero or negative.
     */
    public static float densityScale;


    public FansTrayView(Context context) {
        super(context, null, 0);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69027).isSupported) {
            return;
        }

        inflate(getContext(), R.layout.garvinia_fans_tray_view, this);
        teamLevel = findViewById(R.id.tray_team_level);
        userNameTv = findViewById(R.id.tv_user_name);
        honorTagView = findViewById(R.id.honor_tag_view);
        teamNameTv = findViewById(R.id.tv_team_name);
        teamLevel.setOnClickListener(this);
        userNameTv.setOnClickListener(this);
        // If no application context is available yet, the constructor returns before setGravity.
        // This leaves the default gravity and leaves densityScale for a later instance to compute.
        if (densityScale <= 0) {
            if (AppContextHolder.getContext() == null) {
                return;
            } else {
                densityScale = AppContextHolder.getContext().getResources().getDisplayMetrics().density / 3;
            }
        }
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * 设置进房内容
     */
    private void setTextContent(MessageItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 69025).isSupported) {
            return;
        }

        // A null item keeps whatever name text is already shown.
        if (item == null) {
            return;
        }
        String contentStr = getContext().getString(R.string.garvinia_enter_room, item.title);
        userNameTv.setText(contentStr);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 69029).isSupported) {
            return;
        }

        v.getId();
    }
}
