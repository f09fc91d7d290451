package app.main.core.ui.toast;

import android.content.Context;
import android.widget.Toast;

/** The toast that tells a link was blocked in teen mode. */
public class TeenToast {
    private final Context context;

    public TeenToast(Context context) {
        this.context = context;
    }

    public void show(String text) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
