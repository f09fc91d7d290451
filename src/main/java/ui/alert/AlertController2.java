/*
 * Holds the state of an alert dialog (title, message, icon, custom views, list settings and up to
 * three buttons) and routes button clicks through a Handler. setButton wraps each listener in a
 * Message for dialogHandler. buttonClickListener compares the clicked view with the three button
 * fields, sends a copy of that button's message, then queues a dismiss message. ButtonHandler
 * turns both messages back into a listener call and dismiss(). Setters store the value and update
 * the matching view only when that view field is already set, so they work before or after the
 * views are bound.
 */
package ui.alert;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bytedance.android.live.uikit.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

public class AlertController2 {

  /**
   * Methods that call PatchProxy.proxy with this field return early when the result reports
   * isSupported, skipping the rest of their body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public final Context context;
  public final DialogInterface dialogInterface;
  public final Window window;

  public CharSequence title;
  public CharSequence message;

  public int iconId = 0;
  public Drawable icon;
  public ImageView iconView;
  public TextView titleView;
  public TextView messageView;
  public View customView;
  public View customTitleView;
  public int customViewLayoutResId;
  public boolean viewSpacingSpecified;
  public ListAdapter listAdapter;
  public int viewSpacingLeft;
  public int viewSpacingTop;
  public int viewSpacingRight;
  public int viewSpacingBottom;
  public Button positiveButton;
  public CharSequence positiveButtonText;
  public Message positiveButtonMessage;
  public Button negativeButton;
  public CharSequence negativeButtonText;
  public Message negativeButtonMessage;
  public Button neutralButton;
  public CharSequence neutralButtonText;
  public Message neutralButtonMessage;
  public ScrollView scrollView;
  /**
   * Starts at -1 while the other int fields start at 0; no code here reads or changes it.
   */
  public int selectedPosition = -1;
  public int checkedItem;
  public int listMode = ListView.CHOICE_MODE_NONE;
  public ListView listView;
  public View buttonPanel;
  public boolean forceInverseBackground = false;

  public int alertDialogLayout;
  public int buttonPanelLayout;
  public int buttonPanelLayoutHint;
  public int selectDialogLayout;
  public int multiChoiceLayout;
  public int singleChoiceLayout;
  public int listItemLayout;

  public Handler dialogHandler;

  /**
   * A fresh copy is sent on each click because sendToTarget hands the message to its handler,
   * which recycles it after dispatch. Sending the stored template would spoil it for the next
   * click. A view matching no button with a message still dismisses.
   */
  public final View.OnClickListener buttonClickListener = new View.OnClickListener() {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onClick(View v) {
      if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 32813).isSupported) {
        return;
      }

      // Declared final and given a value in every branch, so the null check below sees exactly one
      // outcome.
      final Message message;

      if (v == positiveButton && positiveButtonMessage != null) {
        message = Message.obtain(positiveButtonMessage);
      } else if (v == negativeButton && negativeButtonMessage != null) {
        message = Message.obtain(negativeButtonMessage);
      } else if (v == neutralButton && neutralButtonMessage != null) {
        message = Message.obtain(neutralButtonMessage);
      } else {
        message = null;
      }

      if (message != null) {
        message.sendToTarget();
      }

      // Post a message so we dismiss after the above handlers are executed
      dialogHandler.obtainMessage(ButtonHandler.MSG_DISMISS_DIALOG, dialogInterface).sendToTarget();
    }
  };

  /**
   * A weak reference lets a queued message outlive the dialog without keeping it reachable.
   * dialogRef.get() may then be null, and that null is passed to the listener as is.
   */
  public static final class ButtonHandler extends Handler {
    public static ChangeQuickRedirect changeQuickRedirect;
    // Button clicks have Message.what as the BUTTON{1,2,3} constant
    private static final int MSG_DISMISS_DIALOG = 1;

    public WeakReference<DialogInterface> dialogRef;

    public ButtonHandler(DialogInterface dialog) {
      dialogRef = new WeakReference<>(dialog);
    }

    @Override
    public void handleMessage(Message msg) {
      if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 32825).isSupported) {
        return;
      }

      // A what matching no case is ignored. Button messages expect obj to be a
      // DialogInterface.OnClickListener, and a dismiss message expects the dialog itself, or the
      // cast throws.
      switch (msg.what) {

        case DialogInterface.BUTTON_POSITIVE:
        case DialogInterface.BUTTON_NEGATIVE:
        case DialogInterface.BUTTON_NEUTRAL:
          ((DialogInterface.OnClickListener) msg.obj).onClick(dialogRef.get(), msg.what);
          break;

        case MSG_DISMISS_DIALOG:
          ((DialogInterface) msg.obj).dismiss();
      }
    }
  }

  public AlertController2(Context context, DialogInterface dialogInterface, Window window) {
    this.context = context;
    this.dialogInterface = dialogInterface;
    this.window = window;
    // The handler wraps the same dialog that buttonClickListener later passes as obj of the
    // dismiss message.
    this.dialogHandler = new ButtonHandler(dialogInterface);

    this.alertDialogLayout = R.layout.liveuikit_ss_alert_dialog;
    // Zero means no button panel layout resource is set.
    this.buttonPanelLayout = 0;
    this.selectDialogLayout = R.layout.liveuikit_ss_select_dialog;
    this.multiChoiceLayout = R.layout.liveuikit_ss_select_dialog_multichoice;
    this.singleChoiceLayout = R.layout.liveuikit_ss_select_dialog_singlechoice;
    this.listItemLayout = R.layout.liveuikit_ss_select_dialog_item;
  }

  /**
   * Reporting stable ids with the id equal to the position lets a list keep checked state by
   * position. For example, item 2 always has id 2.
   */
  public static class ChoiceAdapter extends ArrayAdapter<CharSequence> {
    public ChoiceAdapter(Context context, int resource, int textViewResourceId, CharSequence[] labels) {
      super(context, resource, textViewResourceId, labels);
    }

    @Override
    public boolean hasStableIds() {
      return true;
    }

    @Override
    public long getItemId(int position) {
      return position;
    }
  }

  /**
   * Checks the two scroll directions and shows each indicator only while content lies beyond that
   * edge. INVISIBLE rather than GONE keeps the indicator's space, so the layout does not shift
   * while scrolling.
   */
  public static void updateScrollIndicators(final View scrollView, final View topIndicator,
      final View bottomIndicator) {
    if (PatchProxy.proxy(new Object[]{scrollView,
        topIndicator, bottomIndicator}, null, changeQuickRedirect,
        true, 32841).isSupported) {
      return;
    }
    if (PatchProxy.proxy(new Object[]{scrollView,
        topIndicator, bottomIndicator}, null, changeQuickRedirect,
        true, 32844).isSupported) {
      return;
    }

    // No indicators.
    if (topIndicator == null && bottomIndicator == null) {
      return;
    }

    final boolean canScrollUp;
    final boolean canScrollDown;
    // -1 asks whether content lies above the visible area, and 1 asks whether it lies below.
    canScrollUp = scrollView.canScrollVertically(-1);
    canScrollDown = scrollView.canScrollVertically(1);

    if (topIndicator != null) {
      topIndicator.setVisibility(canScrollUp ? View.VISIBLE : View.INVISIBLE);
    }
    if (bottomIndicator != null) {
      bottomIndicator.setVisibility(canScrollDown ? View.VISIBLE : View.INVISIBLE);
    }
  }

  /**
   * Builder-side settings collected before a controller exists. The inflater is fetched once from
   * the context's system service when the params are created.
   */
  public static class AlertParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    public final LayoutInflater inflater;
    public int iconId = 0;
    public int iconAttr = 0;
    public CharSequence title;
    public CharSequence message;
    public boolean alwaysShown = false;
    public boolean alwaysShownFlag;
    public CharSequence[] items;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    /**
     * -1 stands for no checked item, since any real list position is zero or more.
     */
    public int checkedItem = -1;
    public DialogInterface.OnClickListener itemClickListener;
    public DialogInterface.OnCancelListener cancelListener;
    public DialogInterface.OnDismissListener dismissListener;
    public DialogInterface.OnKeyListener keyListener;
    public View customView;
    public int viewLayoutResId;
    public boolean viewSpacingSpecified;
    public boolean cancelable = true;
    public int checkedIndex;
    public boolean checked;

    public AlertParams(Context context) {
      this.context = context;
      // Set to true on construction, while alwaysShown starts false; the two flags are independent
      // fields.
      this.alwaysShownFlag = true;
      this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
  }

  public void setTitle(CharSequence title) {
    if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 32840).isSupported) {
      return;
    }
    this.title = title;
    if (titleView != null) {
      titleView.setText(title);
    }
  }

  public void setIcon(int resId) {
    if (PatchProxy.proxy(new Object[]{Integer.valueOf(resId)}, this, changeQuickRedirect, false, 32828).isSupported) {
      return;
    }

    // The drawable is cleared so the resource id becomes the only icon source. Passing 0 hides an
    // already bound icon view instead of loading an image.
    icon = null;
    iconId = resId;

    if (iconView != null) {
      if (resId != 0) {
        iconView.setImageResource(iconId);
      } else {
        iconView.setVisibility(View.GONE);
      }
    }
  }

  /**
   * A listener is wrapped in a Message whose what is whichButton and whose obj is the listener,
   * the form ButtonHandler dispatches, unless a message is supplied. With neither, the message
   * stays null, so that button only dismisses. An unknown whichButton throws.
   */
  public void setButton(int whichButton, CharSequence text,
      DialogInterface.OnClickListener listener, Message msg) {
    if (PatchProxy.proxy(new Object[]{Integer.valueOf(whichButton),
        text, listener, null}, this, changeQuickRedirect, false,
        32842).isSupported) {
      return;
    }

    // A caller-supplied message takes precedence, and the listener is then ignored. The obtained
    // message's what is whichButton, which is the value ButtonHandler switches on.
    if (msg == null && listener != null) {
      msg = dialogHandler.obtainMessage(whichButton, listener);
    }

    // The switch runs after the message is built, so an unknown whichButton throws only after a
    // message may already have been obtained.
    switch (whichButton) {

      case DialogInterface.BUTTON_POSITIVE:
        this.positiveButtonText = text;
        this.positiveButtonMessage = msg;
        break;

      case DialogInterface.BUTTON_NEGATIVE:
        this.negativeButtonText = text;
        this.negativeButtonMessage = msg;
        break;

      case DialogInterface.BUTTON_NEUTRAL:
        this.neutralButtonText = text;
        this.neutralButtonMessage = msg;
        break;

      default:
        throw new IllegalArgumentException("Button does not exist");
    }
  }

  /**
   * Depth-first search of the view tree that stops at the first view reporting
   * onCheckIsTextEditor. Children are visited from the last index down to 0. An empty ViewGroup,
   * or any other non-editor leaf, yields false. The view passed in is dereferenced, so it must not
   * be null.
   */
  public static boolean hasTextEditor(View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 32830);
    if (result.isSupported) {
      return (Boolean) result.result;
    }

    // First check if this view supports text editing.
    if (view.onCheckIsTextEditor()) {
      return true;
    }

    // If this is a view group, search its children.
    if (view instanceof ViewGroup) {
      final ViewGroup viewGroup = (ViewGroup) view;
      // Counting down from getChildCount means a group with three children checks indices 2, 1, 0,
      // then falls through to false.
      int i = viewGroup.getChildCount();
      while (i > 0) {
        i--;
        final View child = viewGroup.getChildAt(i);
        if (hasTextEditor(child)) {
          return true;
        }
      }
    }

    return false;
  }
}
