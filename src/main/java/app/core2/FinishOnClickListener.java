/*
 * Dialog click listener that finishes the activity given at construction, whichever button was
 * pressed.
 */
package app.core2;

import android.content.DialogInterface;

import com.ss.android.ShowDialogActivity;

public class FinishOnClickListener implements DialogInterface.OnClickListener {

    public final ShowDialogActivity activity;

    public FinishOnClickListener(ShowDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
