/*
 * A shared, stateless dialog click listener whose onClick ignores both arguments; the private
 * constructor keeps INSTANCE the only instance.
 */
package app.ui.toast4;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    private NoOpClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
