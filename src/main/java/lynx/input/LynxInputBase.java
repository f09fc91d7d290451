// The base of the x-input elements: an element whose native view is a one-line-capable
// BackspaceEditText, with the members its subclasses call.
package lynx.input;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class LynxInputBase extends g.r.f.o.r.d<BackspaceEditText> {
    /** Whether a keyboard action sends the page a "confirm" event; off until the page asks. */
    protected boolean isConfirmEnabled;

    public LynxInputBase() {
        super(null);
    }

    public LynxInputBase(g.r.f.o.f context) {
        super(context);
    }

    /** The element's edit text. */
    public static View inputView(LynxInputBase input) {
        return input.getView();
    }

    /** Makes the edit text and lets the subclass configure it. */
    @Override
    public BackspaceEditText createView(Context context) {
        BackspaceEditText editText = new BackspaceEditText(context);
        configureEditText(editText);
        return editText;
    }

    /** Subclasses set the edit text's lines and scrolling; the base leaves it as made. */
    public void configureEditText(EditText editText) {
    }

    /** Hides the soft keyboard shown for the edit text. */
    public void hideKeyboard() {
        View view = getView();
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
