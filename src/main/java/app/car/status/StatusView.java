/*
 * A FrameLayout that shows a car status or error screen. The constructor inflates layout_car_error
 * through one of two lookup services, picked by ViewPoolUtils' async-inflate flag. It adds the
 * result as its only child and keeps references to the title, description, button, back view and
 * container. setStatus must be called after construction: it copies a StatusConfig into those
 * views, including visibility, listeners, dark colors, alignment and button margin. Click
 * listeners set on this view go to the inner container.
 */
package app.car.status;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.common.widget.BackView;
import com.ss.android.ugc.aweme.legoImp.inflate.CarStatusViewInflate;
import com.ss.android.ugc.aweme.legoImp.inflate2.CarStatusViewInflate2;
import com.ss.android.ugc.aweme.legoImp.inflate2.viewpool.utils.ViewPoolUtils;

import app.flavor.LegoRegistry;

public class StatusView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public StatusConfig config;
    public TextView titleView;
    public TextView buttonView;
    public TextView descView;
    public LinearLayout container;
    public BackView backView;

    public StatusView(Context context) {
        super(context, null, 0);
        // If a Robust patch handles construction, nothing is inflated and every child field stays
        // null.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 130908);
        if (proxy.isSupported) {
            return;
        }
        View view1;
        // Both branches inflate the same layout; the flag only decides which registered service
        // provides it.
        if (ViewPoolUtils.INSTANCE.isAsyncInflate()) {
            CarStatusViewInflate2 service = LegoRegistry.ServiceLocator.getService(CarStatusViewInflate2.class);
            view1 = service.getView(context, R.layout.layout_car_error);
        } else {
            CarStatusViewInflate service = LegoRegistry.ServiceLocator.getService(CarStatusViewInflate.class);
            view1 = service.getView(context, R.layout.layout_car_error);
        }
        addView(view1);
        // These ids must exist in layout_car_error. setStatus later casts the container's params
        // to RelativeLayout params and the button's to LinearLayout params, so those parents are
        // required.
        container = view1.findViewById(R.id.layout_parent);
        titleView = view1.findViewById(R.id.tv_title);
        descView = view1.findViewById(R.id.tv_desc);
        buttonView = view1.findViewById(R.id.tv_button);
        backView = view1.findViewById(R.id.back_view);
        // A clickable view consumes touches, so taps on empty areas stop here and do not reach
        // views underneath.
        setClickable(true);
    }


    /**
     * Forwards to the container rather than this frame, so taps outside the container do not fire
     * the listener. A call made while container is still null is dropped.
     */
    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{onClickListener}, this, changeQuickRedirect, false, 130907);
        if (proxy.isSupported) {
            return;
        }
        if (container != null) {
            container.setOnClickListener(onClickListener);
        }
    }


    public void setStatus(StatusConfig config) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 130906);
        if (proxy.isSupported) {
            return;
        }
        this.config = config;
        titleView.setText(config.title);
        descView.setText(this.config.description);
        buttonView.setText(this.config.buttonText);
        // Visibility depends only on the listener. INVISIBLE keeps the button's space, so the
        // layout does not shift.
        if (this.config.buttonListener != null) {
            buttonView.setVisibility(VISIBLE);
        } else {
            buttonView.setVisibility(INVISIBLE);
        }
        buttonView.setOnClickListener(this.config.buttonListener);
        if (this.config.darkTheme) {
            // A separate patch check covers only the dark styling; a patch that handles it skips
            // the built-in colors.
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130909);
            if (!proxy2.isSupported) {
                titleView.setTextColor(0xFFFFFFFF);
                descView.setTextColor(Color.parseColor("#99FFFFFF"));
                buttonView.setBackgroundResource(R.drawable.bg_default_button_border_dark);
                buttonView.setTextColor(0xFFFFFFFF);
                backView.setDarkTheme();
            }
        }
        if (config.backListener != null) {
            backView.setOnClickListener(config.backListener);
            backView.setVisibility(VISIBLE);
        } else {
            backView.setOnClickListener(null);
            backView.setVisibility(GONE);
        }
        if (config.position == StatusConfig.Position.CENTER_HORIZONTAL) {
            // Only CENTER_HORIZONTAL changes the rules. CENTER_IN_PARENT leaves whatever rules the
            // layout already has, so setting it on a view changed earlier does not restore
            // centering.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            container.setLayoutParams(layoutParams);
        }
        // dipMargin is unboxed here. Any value other than -1 becomes the button's top margin after
        // UIUtils.dip2Px, and the other three margins are kept.
        float dipMargin = config.dipMargin;
        if (dipMargin != -1) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) buttonView.getLayoutParams();
            params.setMargins(params.leftMargin, (int) UIUtils.dip2Px(getContext(), dipMargin),
                    params.rightMargin, params.bottomMargin);
            buttonView.setLayoutParams(params);
        }
    }
}
