/*
 * Empty interface passed to createDialog of LiveDialogHost; declares nothing.
 */
package app.tracking;

public interface DialogListener {
}
