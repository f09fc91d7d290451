/*
 * Frame layout that inflates a subtitle layout into itself and offers a setter for the text of the
 * title view found in it.
 */
package app.gift.diy.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.android.live.gift.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GiftSubtitleView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView titleText;

    public GiftSubtitleView(Context context) {
        super(context, null,0);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63648).isSupported) {
            return;
        }
        // Inflating with this view as root attaches the layout, so the findViewById that follows
        // searches the inflated children; setTitle relies on the titleText found here.
        LayoutInflater.from(getContext()).inflate(R.layout.garvinia_hint_subtitle, this);
        titleText = (TextView) findViewById(R.id.first_title);
    }
    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 63647).isSupported) {
            return;
        }
        titleText.setText(title);
    }
}
