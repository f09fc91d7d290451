package app.calravex.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;

import app.common.util.ResUtil;

/**
 * The game-download entry panel: one line of text (descriptionView) that DefaultEntryController
 * fills with the download count and slides in.
 */
public class EnterAnimPanel extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TextView descriptionView;

    public EnterAnimPanel(Context context) {
        super(context);
        descriptionView = new TextView(context);
        descriptionView.setTextColor(Color.WHITE);
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        descriptionView.setSingleLine(true);
        descriptionView.setGravity(Gravity.CENTER_VERTICAL);
        int padding = ResUtil.dpToPxInt(8.0f);
        descriptionView.setPadding(padding, padding / 2, padding, padding / 2);
        descriptionView.setBackgroundColor(0x99000000);
        addView(descriptionView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
