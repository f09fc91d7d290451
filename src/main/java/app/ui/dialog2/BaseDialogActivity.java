package app.ui.dialog2;

import k.b.a.i;

/**
 * Common base for the dialog activities; it adds nothing to its superclass.
 */
public abstract class BaseDialogActivity extends i {
}
