/*
 * Adds a rank icon and a star image around a row's inflated content once inflation ends, then lets
 * setupUI pick the icon and the tv_content text from MessageItem.status. setupUI depends on
 * rankIcon, which exists only after onFinishInflate, and on a tv_content child in the inflated
 * layout.
 */
package com.bytedance.android.livesdk.interactivity.enteranim.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.live.interactivity.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.model.item.MessageItem;
import app.ui.toast.RtlUtils;
import app.common.util.ScreenUtils2;

public class UserEnterRankView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View rankIcon;

    public UserEnterRankView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onFinishInflate() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69047).isSupported) {
            super.onFinishInflate();
            Context context = getContext();
            this.rankIcon = new View(context);
            int dpToPxInt = ScreenUtils2.dpToPxInt(16.0f);
            LayoutParams layoutParams = new LayoutParams(dpToPxInt, dpToPxInt);
            // Gravity 16 is Gravity.CENTER_VERTICAL, so both icons are centred vertically in the
            // row.
            layoutParams.gravity = 16;
            ImageView imageView = new ImageView(context);
            LayoutParams layoutParams2 = new LayoutParams(ScreenUtils2.dpToPxInt(30.0f), ScreenUtils2.dpToPxInt(14.0f));
            layoutParams2.gravity = 16;
            imageView.setImageResource(R.drawable.garvinia_ic_star_white);
            // Right-to-left layouts put the star first.
            if (RtlUtils.isRtl(context)) {
                addView(imageView, 0, layoutParams2);
                addView(this.rankIcon, layoutParams);
                return;
            }
            addView(this.rankIcon, 0, layoutParams);
            addView(imageView, layoutParams2);
        }
    }

    /**
     * Status 1 to 3 set a rank icon and a top-N text. Status 4 hides only the icon and sets the
     * top-10 text. Status 0 or any other value hides the whole row (8 is View.GONE). No branch
     * makes anything visible again, so what one call hides stays hidden for later calls.
     */
    public void setupUI(MessageItem messageItem) {
        if (!PatchProxy.proxy(new Object[]{messageItem}, this, changeQuickRedirect, false, 69048).isSupported) {
            TextView textView = (TextView) findViewById(R.id.tv_content);
            int status = messageItem.status;
            if (status == 0) {
                setVisibility(8);
            } else if (status == 1) {
                this.rankIcon.setBackgroundResource(R.drawable.garvinia_ic_user_entry_yesterday_rank_1);
                textView.setText(R.string.garvinia_live_day_top1);
            } else if (status == 2) {
                this.rankIcon.setBackgroundResource(R.drawable.garvinia_ic_user_entry_yesterday_rank_2);
                textView.setText(R.string.garvinia_live_day_top2);
            } else if (status == 3) {
                this.rankIcon.setBackgroundResource(R.drawable.garvinia_ic_user_entry_yesterday_rank_3);
                textView.setText(R.string.garvinia_live_day_top3);
            } else if (status == 4) {
                this.rankIcon.setVisibility(8);
                textView.setText(R.string.garvinia_live_day_top10);
            } else {
                setVisibility(8);
            }
        }
    }
}
