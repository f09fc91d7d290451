/*
 * Builds an alert dialog whose style follows a shared day/night switch, with its layout assembled
 * by the AlertController2 held in controller. Builder collects the title, icon, message, buttons,
 * list items and custom view into AlertParams. create() builds the dialog, which picks a style
 * through resolveTheme, and then copies those params into the controller. When onCreate runs, the
 * controller's window gets its content view and each panel is filled or hidden: message or list,
 * buttons, title, custom view, dividers, list selection and insets. Most methods first call
 * PatchProxy and, when its result reports isSupported, return that result or return early instead
 * of running their own body.
 */
package ui.alert;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bytedance.android.live.uikit.R;
import com.bytedance.android.live.uikit.dialog.RecycleListView;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NightAlertDialog extends Dialog implements DialogInterface {

    /**
     * Shared hook handed to every PatchProxy.proxy call made for this class; the isSupported flag
     * of the returned result decides whether the method body below runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the window views and the values copied in by Builder.create(); it is created in the
     * constructor, so it already exists before onCreate fills the layout.
     */
    public AlertController2 controller;

    /**
     * Process-wide day/night switch read by resolveTheme; the constructor throws if it is still
     * null, so it has to be assigned before any dialog is built.
     */
    public static NightMode nightMode;

    public NightAlertDialog(Context context, int style) {
        // The style is resolved before super runs, and the controller is built from getContext(),
        // the themed context that Dialog sets up. The nightMode check comes after this, so a
        // missing switch only surfaces once the Dialog itself exists.
        super(context, resolveTheme(context, style));
        controller = new AlertController2(getContext(), this, getWindow());
        if (nightMode == null) {
            throw new IllegalArgumentException("NightMode is NUll");
        }
    }

    /**
     * Maps a requested theme to a style resource: 1 gives the day alert style and 2 the night one.
     * Any value at or above 0x01000000 is taken as a full resource ID and returned unchanged.
     * Everything else, including the 0 the Builder passes, follows nightMode: resolveTheme(ctx, 0)
     * gives SSTheme_Dialog_Alert_Night when isToggled() is true, and the day style when nightMode
     * is null.
     */
    public static int resolveTheme(Context context, int dialogTheme) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(dialogTheme)}, null, changeQuickRedirect, true, 32870);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (dialogTheme == 1) {
            return R.style.SSTheme_Dialog_Alert;
        } else if (dialogTheme == 2) {
            return R.style.SSTheme_Dialog_Alert_Night;
        } else if (dialogTheme >= 0x01000000) {
            return dialogTheme;
        } else if (nightMode != null && nightMode.isToggled()) {
            return R.style.SSTheme_Dialog_Alert_Night;
        } else {
            return R.style.SSTheme_Dialog_Alert;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 32857).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Setup runs after super.onCreate and fills the layout from values the controller already
        // holds, so Builder.create() copies them in before the dialog is shown.
        AlertController2 ctrl = controller;
        // Each setup step of the controller keeps its own patch hook.
        if (!PatchProxy.proxy(new Object[0], ctrl, AlertController2.changeQuickRedirect, false, 32827).isSupported) {
            // The no-title feature has to be requested before setContentView, because Window
            // throws if a feature is requested once content is set.
            ctrl.window.requestFeature(Window.FEATURE_NO_TITLE);
            // The button-panel layout is used only when it is non-zero and buttonPanelLayoutHint
            // is 1; a zero layout or any other hint falls back to alertDialogLayout.
            int contentView = ctrl.buttonPanelLayout;
            if (contentView == 0) {
                contentView = ctrl.alertDialogLayout;
            } else if (ctrl.buttonPanelLayoutHint != 1) {
                contentView = ctrl.alertDialogLayout;
            }
            ctrl.window.setContentView(contentView);
            if (!PatchProxy.proxy(new Object[0], ctrl, AlertController2.changeQuickRedirect, false, 32839).isSupported) {
                // contentPanel is looked up once and shared by the message, indicator, margin and
                // list steps below.
                ViewGroup contentPanel = (ViewGroup) ctrl.window.findViewById(R.id.contentPanel);
                // Message and scroll indicators
                if (!PatchProxy.proxy(new Object[]{contentPanel}, ctrl, AlertController2.changeQuickRedirect, false, 32835).isSupported) {
                    ctrl.scrollView = (ScrollView) ctrl.window.findViewById(R.id.scrollView);
                    // Keeps the scroll view out of focus traversal; onKeyDown and onKeyUp still
                    // pass keys to it through executeKeyEvent.
                    ctrl.scrollView.setFocusable(false);
                    TextView messageView = (TextView) ctrl.window.findViewById(R.id.message);
                    ctrl.messageView = messageView;
                    if (messageView != null) {
                        CharSequence message = ctrl.message;
                        if (message != null) {
                            messageView.setText(message);
                        } else {
                            messageView.setVisibility(View.GONE);
                            // With no message the text view is dropped from the scroll view. A
                            // list then takes the scroll view's slot in its parent at the same
                            // child index; without a list the whole content panel is hidden.
                            ctrl.scrollView.removeView(ctrl.messageView);
                            if (ctrl.listView != null) {
                                // The list takes the place of the scroll view.
                                ViewGroup scrollParent = (ViewGroup) ctrl.scrollView.getParent();
                                int childIndex = scrollParent.indexOfChild(ctrl.scrollView);
                                scrollParent.removeViewAt(childIndex);
                                scrollParent.addView(ctrl.listView, childIndex, new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            } else {
                                contentPanel.setVisibility(View.GONE);
                            }
                        }
                        View indicatorUp = ctrl.window.findViewById(R.id.scrollIndicatorUp);
                        View indicatorDown = ctrl.window.findViewById(R.id.scrollIndicatorDown);
                        // The scroll indicators follow whichever view holds the content: the
                        // scroll view when there is a message, or else the list. With neither,
                        // they are removed from contentPanel. The runnables are posted rather than
                        // run at once, so they execute on a later pass of the view's message
                        // queue.
                        if (indicatorUp != null || indicatorDown != null) {
                            if (ctrl.message != null) {
                                ctrl.scrollView.post(new ScrollIndicatorRunnable(ctrl, indicatorUp, indicatorDown));
                            } else {
                                ListView listView = ctrl.listView;
                                if (listView != null) {
                                    listView.setOnScrollListener(new ScrollListener(ctrl, indicatorUp, indicatorDown));
                                    ctrl.listView.post(new ScrollPostRunnable(ctrl, indicatorUp, indicatorDown));
                                } else {
                                    if (indicatorUp != null) {
                                        contentPanel.removeView(indicatorUp);
                                    }
                                    if (indicatorDown != null) {
                                        contentPanel.removeView(indicatorDown);
                                    }
                                }
                            }
                        }
                    }
                }
                // Buttons
                PatchProxyResult buttonsResult = PatchProxy.proxy(new Object[0], ctrl, AlertController2.changeQuickRedirect, false,
                        32843);
                boolean hasButtons;
                if (buttonsResult.isSupported) {
                    hasButtons = (Boolean) buttonsResult.result;
                } else {
                    ctrl.positiveButton = (Button) ctrl.window.findViewById(R.id.button1);
                    ctrl.positiveButton.setOnClickListener(ctrl.buttonClickListener);
                    // Bit mask of visible buttons: 1 for positive, 2 for negative, 4 for neutral.
                    // A button whose text is null or empty is hidden and adds no bit; for example,
                    // only negative text gives 2, so hasButtons is true.
                    int whichButtons;
                    if (TextUtils.isEmpty(ctrl.positiveButtonText)) {
                        ctrl.positiveButton.setVisibility(View.GONE);
                        whichButtons = 0;
                    } else {
                        ctrl.positiveButton.setText(ctrl.positiveButtonText);
                        ctrl.positiveButton.setVisibility(View.VISIBLE);
                        whichButtons = 1;
                    }
                    ctrl.negativeButton = (Button) ctrl.window.findViewById(R.id.button2);
                    ctrl.negativeButton.setOnClickListener(ctrl.buttonClickListener);
                    if (TextUtils.isEmpty(ctrl.negativeButtonText)) {
                        ctrl.negativeButton.setVisibility(View.GONE);
                    } else {
                        ctrl.negativeButton.setText(ctrl.negativeButtonText);
                        ctrl.negativeButton.setVisibility(View.VISIBLE);
                        whichButtons |= 2;
                    }
                    ctrl.neutralButton = (Button) ctrl.window.findViewById(R.id.button3);
                    ctrl.neutralButton.setOnClickListener(ctrl.buttonClickListener);
                    if (TextUtils.isEmpty(ctrl.neutralButtonText)) {
                        ctrl.neutralButton.setVisibility(View.GONE);
                    } else {
                        ctrl.neutralButton.setText(ctrl.neutralButtonText);
                        ctrl.neutralButton.setVisibility(View.VISIBLE);
                        whichButtons |= 4;
                    }
                    hasButtons = whichButtons != 0;
                }
                // Title
                ViewGroup topPanel = (ViewGroup) ctrl.window.findViewById(R.id.topPanel);
                PatchProxyResult titleResult = PatchProxy.proxy(new Object[]{topPanel}, ctrl,
                        AlertController2.changeQuickRedirect, false, 32833);
                boolean hasTitle;
                if (titleResult.isSupported) {
                    hasTitle = (Boolean) titleResult.result;
                } else if (ctrl.customTitleView != null) {
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    topPanel.addView(ctrl.customTitleView, 0, params);
                    ctrl.window.findViewById(R.id.title_template).setVisibility(View.GONE);
                    hasTitle = true;
                } else {
                    ctrl.iconView = (ImageView) ctrl.window.findViewById(R.id.icon);
                    // Without title text, the whole top panel is hidden, icon included, even if an
                    // icon was set.
                    if (TextUtils.isEmpty(ctrl.title)) {
                        ctrl.window.findViewById(R.id.title_template).setVisibility(View.GONE);
                        ctrl.iconView.setVisibility(View.GONE);
                        topPanel.setVisibility(View.GONE);
                        hasTitle = false;
                    } else {
                        ctrl.titleView = (TextView) ctrl.window.findViewById(R.id.alertTitle);
                        ctrl.titleView.setText(ctrl.title);
                        int iconId = ctrl.iconId;
                        // An icon resource ID is preferred over a drawable. With neither, the
                        // title view takes the icon's padding while the icon itself is hidden.
                        if (iconId != 0) {
                            ctrl.iconView.setImageResource(iconId);
                        } else {
                            Drawable icon = ctrl.icon;
                            if (icon != null) {
                                ctrl.iconView.setImageDrawable(icon);
                            } else {
                                ctrl.titleView.setPadding(ctrl.iconView.getPaddingLeft(), ctrl.iconView.getPaddingTop(),
                                        ctrl.iconView.getPaddingRight(), ctrl.iconView.getPaddingBottom());
                                ctrl.iconView.setVisibility(View.GONE);
                            }
                        }
                        hasTitle = true;
                    }
                }
                View buttonPanel = ctrl.window.findViewById(R.id.buttonPanel);
                // With no buttons the button panel is hidden. If a list fills the content without
                // a message, the list's bottom padding is then set to its top padding value.
                if (!hasButtons) {
                    buttonPanel.setVisibility(View.GONE);
                    if (ctrl.message == null) {
                        ListView listView = ctrl.listView;
                        if (listView != null && listView.getParent() != null) {
                            listView.setPadding(listView.getPaddingLeft(), ctrl.listView.getPaddingTop(),
                                    ctrl.listView.getPaddingRight(), ctrl.listView.getPaddingTop());
                        }
                    }
                }
                // Custom view
                FrameLayout customPanel = (FrameLayout) ctrl.window.findViewById(R.id.customPanel);
                View customView = ctrl.customView;
                // A view object set directly takes precedence over a layout ID. The layout is
                // inflated with customPanel only as the source of its layout parameters and is not
                // attached there.
                if (customView == null) {
                    if (ctrl.customViewLayoutResId != 0) {
                        customView = LayoutInflater.from(ctrl.context).inflate(ctrl.customViewLayoutResId, customPanel, false);
                    } else {
                        customView = null;
                    }
                }
                boolean hasCustomView = customView != null;
                // FLAG_ALT_FOCUSABLE_IM is set unless a custom view exists and hasTextEditor
                // reports true for it, so a dialog with nothing to type into does not need to
                // interact with the input method.
                if (!hasCustomView || !AlertController2.hasTextEditor(customView)) {
                    ctrl.window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                }
                if (hasCustomView) {
                    FrameLayout custom = (FrameLayout) ctrl.window.findViewById(R.id.custom);
                    custom.addView(customView, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    // Padding is applied only when viewSpacingSpecified is true; Builder.create()
                    // sets all four spacing values to 0 in that case.
                    if (ctrl.viewSpacingSpecified) {
                        custom.setPadding(ctrl.viewSpacingLeft, ctrl.viewSpacingTop, ctrl.viewSpacingRight,
                                ctrl.viewSpacingBottom);
                    }
                    // With both a list and a custom view, the custom panel's weight is zeroed so
                    // it does not share the leftover height with the list. The cast needs
                    // customPanel's layout params to be LinearLayout.LayoutParams.
                    if (ctrl.listView != null) {
                        ((LinearLayout.LayoutParams) customPanel.getLayoutParams()).weight = 0.0F;
                    }
                } else {
                    customPanel.setVisibility(View.GONE);
                }
                if (hasTitle) {
                    View divider;
                    // A dialog with only a title, and possibly buttons, shows titleDividerTop; any
                    // message, custom view or list uses titleDivider instead. A divider ID missing
                    // from the layout is simply skipped.
                    if (ctrl.message == null && customView == null && ctrl.listView == null) {
                        divider = ctrl.window.findViewById(R.id.titleDividerTop);
                    } else {
                        divider = ctrl.window.findViewById(R.id.titleDivider);
                    }
                    if (divider != null) {
                        divider.setVisibility(View.VISIBLE);
                    }
                }
                boolean contentVisible = contentPanel.getVisibility() == View.VISIBLE;
                // When only the title and buttons are visible, topPanel gets a bottom margin of
                // 16dp converted to pixels, with -3 passed for the other three sides.
                if (hasButtons && hasTitle && !hasCustomView && !contentVisible) {
                    UIUtils.updateLayoutMargin(topPanel, -3, -3, -3, (int) UIUtils.dip2Px(ctrl.context, 16.0F));
                }
                // List adapter and checked item
                if (!PatchProxy.proxy(new Object[]{null, topPanel, contentPanel, customPanel, buttonPanel,
                        new Byte((byte) (hasTitle ? 1 : 0)), new Byte((byte) (hasCustomView ? 1 : 0)),
                        new Byte((byte) (hasButtons ? 1 : 0))}, ctrl, AlertController2.changeQuickRedirect,
                        false, 32826).isSupported) {
                    ListView listView = ctrl.listView;
                    if (listView != null) {
                        ListAdapter adapter = ctrl.listAdapter;
                        if (adapter != null) {
                            listView.setAdapter(adapter);
                            int checkedItem = ctrl.checkedItem;
                            // A value of -1 or below means no item is preselected. Otherwise the
                            // item is checked and scrolled into view; for example, checkedItem 2
                            // checks the third row.
                            if (checkedItem > -1) {
                                listView.setItemChecked(checkedItem, true);
                                listView.setSelection(checkedItem);
                            }
                        }
                    }
                }
            }
            // Window insets for the parent panel
            if (!PatchProxy.proxy(new Object[0], ctrl, AlertController2.changeQuickRedirect, false, 32838).isSupported) {
                View decorView = ctrl.window.getDecorView();
                View parentPanel = ctrl.window.findViewById(R.id.parentPanel);
                // Both views must exist. The decor view then routes window insets to an
                // InsetsListener for parentPanel, and requestApplyInsets asks for the insets to be
                // dispatched again so that listener runs.
                if (parentPanel != null && decorView != null) {
                    decorView.setOnApplyWindowInsetsListener(new InsetsListener(ctrl, parentPanel));
                    decorView.setFitsSystemWindows(true);
                    decorView.requestApplyInsets();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scroll view gets the key first through executeKeyEvent. Only a key it does not
        // handle, or any key when there is no scroll view, reaches Dialog's default handling.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 32868);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AlertController2 ctrl = controller;
        PatchProxyResult controllerResult = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, ctrl,
                AlertController2.changeQuickRedirect, false, 32836);
        boolean handled;
        if (controllerResult.isSupported) {
            handled = (Boolean) controllerResult.result;
        } else {
            ScrollView scrollView = ctrl.scrollView;
            handled = scrollView != null && scrollView.executeKeyEvent(event);
        }
        if (handled) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Follows the same order as onKeyDown: the scroll view's executeKeyEvent is tried before
        // Dialog.onKeyUp.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 32871);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AlertController2 ctrl = controller;
        PatchProxyResult controllerResult = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, ctrl,
                AlertController2.changeQuickRedirect, false, 32837);
        boolean handled;
        if (controllerResult.isSupported) {
            handled = (Boolean) controllerResult.result;
        } else {
            ScrollView scrollView = ctrl.scrollView;
            handled = scrollView != null && scrollView.executeKeyEvent(event);
        }
        if (handled) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 32872).isSupported) {
            return;
        }
        // Updates the Dialog's own title and then passes the same text to the controller.
        super.setTitle(title);
        controller.setTitle(title);
    }

    /**
     * Helper class for creating a custom dialog.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Parameter holder filled by the setters and read by create().
         */
        public final AlertController2.AlertParams P;
        /**
         * Theme request passed to the dialog constructor; because it stays at 0, the dialog
         * resolves its style from nightMode again at create() time.
         */
        public int mTheme;

        public Builder(Context context) {
            // The builder's context is themed with the style for request 0, so it follows
            // nightMode as it stands when the builder is constructed. A null nightMode gives the
            // day style here, although create() would later throw.
            P = new AlertController2.AlertParams(new ContextThemeWrapper(context,
                    NightAlertDialog.resolveTheme(context, 0)));
            mTheme = 0;
        }

        /**
         * Creates a {@link NightAlertDialog} with the arguments supplied to this builder.
         * <p>
         * Calling this method does not display the dialog. If no additional processing is needed,
         * {@link #show()} may be called instead to both create and display the dialog.
         */
        public NightAlertDialog create() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32851);
            if (result.isSupported) {
                return (NightAlertDialog) result.result;
            }
            // The constructor throws IllegalArgumentException if nightMode is still null.
            final NightAlertDialog dialog = new NightAlertDialog(P.context, mTheme);
            AlertController2.AlertParams params = P;
            AlertController2 ctrl = dialog.controller;
            // Copies the builder's parameters into the dialog's controller.
            if (!PatchProxy.proxy(new Object[]{ctrl}, params, AlertController2.AlertParams.changeQuickRedirect, false, 32824).isSupported) {
                CharSequence title = params.title;
                if (title != null) {
                    ctrl.setTitle(title);
                }
                int iconId = params.iconId;
                if (iconId != 0) {
                    ctrl.setIcon(iconId);
                }
                // An icon given as a theme attribute is resolved against the controller context's
                // theme to a resource ID before it is set.
                int iconAttrId = params.iconAttr;
                if (iconAttrId != 0) {
                    PatchProxyResult attrResult = PatchProxy.proxy(new Object[]{new Integer(iconAttrId)}, ctrl,
                            AlertController2.changeQuickRedirect, false, 32829);
                    int resolvedIconId;
                    if (attrResult.isSupported) {
                        resolvedIconId = (Integer) attrResult.result;
                    } else {
                        TypedValue value = new TypedValue();
                        ctrl.context.getTheme().resolveAttribute(iconAttrId, value, true);
                        resolvedIconId = value.resourceId;
                    }
                    ctrl.setIcon(resolvedIconId);
                }
                CharSequence message = params.message;
                if (message != null) {
                    // The message is stored on the controller. messageView is only looked up in
                    // onCreate, so before that the stored value is what onCreate later shows.
                    if (!PatchProxy.proxy(new Object[]{message}, ctrl, AlertController2.changeQuickRedirect, false, 32831).isSupported) {
                        ctrl.message = message;
                        TextView messageView = ctrl.messageView;
                        if (messageView != null) {
                            messageView.setText(message);
                        }
                    }
                }
                CharSequence positiveText = params.positiveButtonText;
                if (positiveText != null) {
                    // Only the positive and negative buttons are copied here; the null last
                    // argument passes no Message to setButton.
                    ctrl.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, params.positiveButtonListener, null);
                }
                CharSequence negativeText = params.negativeButtonText;
                if (negativeText != null) {
                    ctrl.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, params.negativeButtonListener, null);
                }
                // The list is built only when items exist. It is a RecycleListView inflated from
                // selectDialogLayout, with a ChoiceAdapter over the items using listItemLayout and
                // text1. The checked position is copied, and a click listener is added only when
                // one was supplied. onCreate later swaps this list into the scroll view's place.
                if (params.items != null && !PatchProxy.proxy(new Object[]{ctrl}, params,
                        AlertController2.AlertParams.changeQuickRedirect, false, 32823).isSupported) {
                    RecycleListView listView = (RecycleListView) params.inflater.inflate(ctrl.selectDialogLayout, null);
                    int itemLayout = ctrl.listItemLayout;
                    ctrl.listAdapter = new AlertController2.ChoiceAdapter(params.context, itemLayout, R.id.text1, params.items);
                    ctrl.checkedItem = params.checkedItem;
                    if (params.itemClickListener != null) {
                        listView.setOnItemClickListener(new ItemClickListener(params, ctrl));
                    }
                    // The list's mScrollable takes alwaysShownFlag as it stands.
                    listView.mScrollable = params.alwaysShownFlag;
                    ctrl.listView = listView;
                }
                View view = params.customView;
                if (view != null) {
                    // A custom view object clears any layout ID. With viewSpacingSpecified, the
                    // spacing is set to 0 on all four sides rather than taken from params.
                    if (params.viewSpacingSpecified) {
                        ctrl.customView = view;
                        ctrl.customViewLayoutResId = 0;
                        ctrl.viewSpacingSpecified = true;
                        ctrl.viewSpacingLeft = 0;
                        ctrl.viewSpacingTop = 0;
                        ctrl.viewSpacingRight = 0;
                        ctrl.viewSpacingBottom = 0;
                    } else {
                        ctrl.customView = view;
                        ctrl.customViewLayoutResId = 0;
                        ctrl.viewSpacingSpecified = false;
                    }
                } else {
                    // A layout ID is used only when no view object was given, and it clears any
                    // view.
                    int viewLayoutResId = params.viewLayoutResId;
                    if (viewLayoutResId != 0) {
                        ctrl.customView = null;
                        ctrl.customViewLayoutResId = viewLayoutResId;
                        ctrl.viewSpacingSpecified = false;
                    }
                }
            }
            dialog.setCancelable(P.cancelable);
            // A cancelable dialog can also be canceled by touching outside it; when not
            // cancelable, touch-outside is left at the Dialog default.
            if (P.cancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            dialog.setOnCancelListener(P.cancelListener);
            dialog.setOnDismissListener(P.dismissListener);
            if (P.keyListener != null) {
                dialog.setOnKeyListener(P.keyListener);
            }
            return dialog;
        }

        /**
         * @param text     The text to display in the positive button
         * @param listener The {@link DialogInterface.OnClickListener} to use.
         */
        public Builder setPositiveButton(CharSequence text, final DialogInterface.OnClickListener listener) {
            // Stored until create(), which adds the button only when the text is non-null;
            // onCreate then hides it if the text is empty.
            P.positiveButtonText = text;
            P.positiveButtonListener = listener;
            return this;
        }

        /**
         * @param text     The text to display in the negative button
         * @param listener The {@link DialogInterface.OnClickListener} to use.
         */
        public Builder setNegativeButton(CharSequence text, final DialogInterface.OnClickListener listener) {
            P.negativeButtonText = text;
            P.negativeButtonListener = listener;
            return this;
        }

        /**
         * Shortcut for create() followed by Dialog.show() that returns the showing dialog, so
         * nightMode must already be set.
         */
        public NightAlertDialog show() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32853);
            if (result.isSupported) {
                return (NightAlertDialog) result.result;
            }
            NightAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

    /**
     * Day/night switch queried by resolveTheme whenever a theme request is not 1, 2 or a full
     * resource ID.
     */
    public interface NightMode {
        boolean isToggled();
    }
}
