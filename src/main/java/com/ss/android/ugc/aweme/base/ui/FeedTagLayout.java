/*
 * Shows a feed tag view that inflates its own layout and logs a "poi_click" event when its
 * location container is tapped. The constructor inflates the layout, looks up the location views
 * and registers this view as the container's click listener. The request id is set beforehand
 * through setRequestId and is read only when logging. Both the constructor and onClick first ask a
 * patch proxy whether a patch handles the call, and return early if so.
 */
package com.ss.android.ugc.aweme.base.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.common.MobClick;

import app.ads.event.log.LogParamsBuilder;
import app.log2.EventLogger;

public class FeedTagLayout extends FrameLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View locationContainer;
    public TextView locationText;
    /**
     * May be null or empty, in which case onClick logs an empty string instead.
     */
    public String requestId;

    @Override
    public void onClick(View view) {
        String defaultRequestId = "";
        // When a patch reports the call as supported, it has handled the click and nothing is
        // logged here.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 128426).isSupported) {
            return;
        }
        // Only clicks whose view id is the location container id are logged; the listener itself
        // sits on the location container.
        if (view.getId() == R.id.location_container) {
            try {
                EventLogger.onEvent(MobClick.obtain().setEventName("poi_click").setLabelName(null).setValue("")
                        .setJsonObject(new LogParamsBuilder().put("poi_id", "").put("request_id", !TextUtils.isEmpty(this.requestId) ? this.requestId : defaultRequestId).build()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public FeedTagLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // If a patch takes over the constructor, nothing is inflated and locationText and
        // locationContainer stay null.
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 128427).isSupported) {
            LayoutInflater.from(context).inflate(R.layout.layout_feed_tag, this);
            this.locationText = (TextView) findViewById(R.id.location);
            this.locationContainer = findViewById(R.id.location_container);
            this.locationContainer.setOnClickListener(this);
        }
    }
}
