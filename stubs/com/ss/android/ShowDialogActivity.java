// Replaces the maker's push SDK activity that shows a message dialog over the app
// (com.ss.android.ShowDialogActivity): a plain stand-in activity; the app's dialog buttons finish it
// (app.core2.FinishOnClickListener).
package com.ss.android;

import android.app.Activity;

public class ShowDialogActivity extends Activity {
}
