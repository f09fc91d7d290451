/*
 * A dialog using the kick dialog style that shows the kicked-out hint layout, without a title and
 * centred in its window. When PatchProxy handles onCreate, none of this setup runs.
 */
package app.live.interaction;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

import com.bytedance.android.livesdk.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class KickedOutDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    public KickedOutDialog(Context context) {
        super(context, R.style.garvinia_kick_dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 42314).isSupported) {
            super.onCreate(savedInstanceState);
            // 1 is Window.FEATURE_NO_TITLE; window features must be requested before
            // setContentView adds content.
            requestWindowFeature(1);
            setContentView(LayoutInflater.from(getContext()).inflate(R.layout.garvinia_dialog_hint_kicked_out, null));
            Window window = getWindow();
            if (window != null) {
                // 17 is Gravity.CENTER.
                window.setGravity(17);
            }
        }
    }
}
