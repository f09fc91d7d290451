/*
 * Builds and shows the live-room dialogs. Settings are collected in a DialogParams held by
 * Builder, and the CommonDialog constructor reads them once to choose a layout by type. It then
 * hands the inflated views to bindViews, which fills in the text, buttons and corner radius and
 * applies the cancel flags and listeners. Button taps are passed to each slot's
 * DialogInterface.OnClickListener along with the slot index. show and dismiss keep
 * ActiveCounter.count in step with how many dialogs are open.
 */
package app.live.ui2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.utility.R;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.ui2.DialogFactory.DialogBuilder2;

/**
 * Most methods begin with a PatchProxy.proxy call. When the result reports isSupported, the method
 * returns that result, or does nothing, and its own body is skipped.
 */
public class CommonDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Nothing in this class assigns this field.
     */
    public Animation loadingAnimation;
    /**
     * Bound by the loading layout (type 2) and by bindViews. It stays null for a customView, and
     * then setMessage does nothing.
     */
    public TextView messageView;
    public HSImageView imageView;
    /**
     * Assigned only in bindViews, so it stays null for type 2 and for a customView, and
     * setTitle(CharSequence) then has no effect.
     */
    public TextView titleView;
    /**
     * Set only when one of the horizontal layouts binds its buttons.
     */
    public View titleMessageBlock;

    /**
     * Looked up only for types 8 and 9. No click listener is attached to it here.
     */
    public RelativeLayout closeButton;
    public Button firstButton;
    public Button secondButton;
    /**
     * Only the vertical layout (type 1) binds this button.
     */
    public Button thirdButton;

    /**
     * Text, click listener and weight for one button slot. Builder never sets bold, so it stays
     * false unless a caller writes it directly.
     */
    public static class ButtonParams {
        public boolean bold;

        public int id;

        public OnClickListener listener;

        public CharSequence text;

        public ButtonParams(DialogDismissListener dialogDismissListener) {
        }
    }

    /**
     * One mutable bag of settings, shared by the Builder and every dialog it creates. Calling
     * create twice gives dialogs that read the same object.
     */
    public static class DialogParams {
        /**
         * Slots 0–1 feed the horizontal layouts and slots 2–4 the vertical one. A null slot hides
         * its button.
         */
        public ButtonParams[] buttons = new ButtonParams[5];

        public boolean cancelable = true;

        public OnCancelListener cancelListener;

        public boolean cancelableOnTouchOutside = true;

        public OnDismissListener dismissListener;

        /**
         * When null, the layout's own background radius is left alone. Otherwise the value is in
         * dp and converted in bindViews.
         */
        public Float cornerRadius = null;
        public Context context;

        public View customContentView;

        public View customView;

        public OnShowListener showListener;

        public CharSequence message;

        public CharSequence title;

        /**
         * Picks the layout in the constructor: 1 is vertical, 2 is loading, 3 to 9 are particular
         * layouts, and 0 or any other value gives the default horizontal layout.
         */
        public int type = 0;

        public boolean noticeStyle;

        /**
         * Whether the caller wants the context checked before the dialog shows (the scene panel
         * turns it off). This dialog shows without such a check, so the flag is only kept.
         */
        public boolean needCheckContext = true;

        public DialogParams(DialogDismissListener dialogDismissListener) {
        }
    }

    /**
     * A fluent builder. Each setter writes into params and returns this, and nothing reads the
     * values until create.
     */
    public static class Builder implements DialogBuilder2 {
        public static ChangeQuickRedirect changeQuickRedirect;
        public DialogParams params;

        /**
         * Builds a new dialog from the current params without showing it. Later setter calls
         * change params but do not affect a dialog that already exists.
         */
        public CommonDialog create() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87240);
            if (proxy.isSupported) {
                return (CommonDialog) proxy.result;
            }
            DialogParams dialogParams = this.params;
            CommonDialog commonDialog = new CommonDialog(dialogParams.context, dialogParams, null);
            return commonDialog;
        }

        /**
         * Returns the shown dialog so the caller can dismiss it or update its title or message
         * later.
         */
        @Override
        public CommonDialog show() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87239);
            if (proxy.isSupported) {
                return (CommonDialog) proxy.result;
            }
            CommonDialog create = create();
            create.show();
            return create;
        }

        /**
         * Context and type are stored first because the resource-id setters resolve text through
         * params.context.
         */
        public Builder(Context context, int type) {
            this.params = new DialogParams(null);
            DialogParams dialogParams = this.params;
            dialogParams.context = context;
            dialogParams.type = type;
        }

        /**
         * The string is resolved right away, so the text stored is the one for the builder's
         * context at that moment.
         */
        @Override
        public Builder setTitle(int i) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 87247);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            this.params.title = this.params.context.getText(i);
            return this;
        }

        @Override
        public Builder setMessage(int i) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 87241);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            this.params.message = this.params.context.getText(i);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.params.title = title;
            return this;
        }

        /**
         * The radius is stored boxed so that null can still mean no override.
         */
        public DialogBuilder2 setCornerRadius(float radius) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Float.valueOf(radius)}, this, changeQuickRedirect, false, 87242);
            if (proxy.isSupported) {
                return (DialogBuilder2) proxy.result;
            }
            this.params.cornerRadius = Float.valueOf(radius);
            return this;
        }

        @Override
        public DialogBuilder2 setCancelable2(boolean cancelable) {
            this.params.cancelable = cancelable;
            return this;
        }

        @Override
        public DialogBuilder2 setCanceledOnTouchOutside2(boolean canceledOnTouchOutside) {
            this.params.cancelableOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        @Override
        public DialogBuilder2 setOnCancelListener2(OnCancelListener onCancelListener) {
            this.params.cancelListener = onCancelListener;
            return this;
        }

        @Override
        public DialogBuilder2 setOnDismissListener(OnDismissListener onDismissListener) {
            this.params.dismissListener = onDismissListener;
            return this;
        }

        @Override
        public DialogBuilder2 setOnShowListener2(OnShowListener onShowListener) {
            this.params.showListener = onShowListener;
            return this;
        }

        @Override
        public Builder setMessage(CharSequence charSequence) {
            this.params.message = charSequence;
            return this;
        }

        /**
         * Writes the same field as setOnCancelListener2, so whichever is called last wins.
         */
        public Builder setCancelListener(OnCancelListener onCancelListener) {
            this.params.cancelListener = onCancelListener;
            return this;
        }

        /**
         * Resolves the text id through the builder's context and then goes through
         * setButtonParams.
         */
        @Override
        public Builder setButton(int index, int textId, OnClickListener onClickListener) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(index), Integer.valueOf(textId), onClickListener}, this, changeQuickRedirect, false, 87245);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            return setButtonParams(index, this.params.context.getText(textId), onClickListener);
        }

        /**
         * Fills slot index of params.buttons and reuses an existing ButtonParams, so calling it
         * again for the same index replaces the text and listener.
         */
        public Builder setButtonParams(int index, CharSequence charSequence, OnClickListener onClickListener) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(index), charSequence, onClickListener}, this, changeQuickRedirect, false, 87246);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            // Indexes above 4 are dropped without error, which keeps the call inside the 5-slot
            // array.
            if (index > 4) {
                return this;
            }
            ButtonParams buttonParams = this.params.buttons[index];
            if (buttonParams == null) {
                buttonParams = new ButtonParams(null);
                this.params.buttons[index] = buttonParams;
            }
            buttonParams.id = index;
            buttonParams.text = charSequence;
            buttonParams.listener = onClickListener;
            return this;
        }
    }

    // The third argument is not used.
    public CommonDialog(Context context, DialogParams dialogParams, DialogDismissListener ignored) {
        super(context, R.style.garvinia_live_dialog);
        // A customView is used as it is. bindViews is not called for it, so the cancel flags and
        // listeners in params are not applied in this path.
        if (dialogParams.customView != null) {
            setContentView(dialogParams.customView);
        } else {
            int i = dialogParams.type;
            // The loading layout binds only the message and the cancel and listener settings here,
            // and buttons, title and corner radius are not used.
            if (2 == i) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.garvinia_dialog_common_loading, null);
                setContentView(view);
                if (!PatchProxy.proxy(new Object[]{dialogParams}, this, changeQuickRedirect, false, 87251).isSupported) {
                    this.messageView = (TextView) findViewById(R.id.live_dialog_message);
                    if (!(this.messageView == null || dialogParams.message == null)) {
                        this.messageView.setText(dialogParams.message);
                    }
                    setCancelable(dialogParams.cancelable);
                    setCanceledOnTouchOutside(dialogParams.cancelableOnTouchOutside);
                    setOnCancelListener(dialogParams.cancelListener);
                    // The dismiss and show listeners are wrapped with this dialog and params,
                    // unlike bindViews, which sets params.dismissListener and params.showListener
                    // directly.
                    setOnDismissListener(new DialogDismissListener(this, dialogParams));
                    setOnShowListener(new DialogShowListener(this, dialogParams));
                }
                // The loading view is forced to an 80dp square. On a device with density 2 this
                // gives 160×160 px. The size is applied after setContentView, once the view
                // carries layout params.
                int size = (int) UIUtils.dip2Px(getContext(), (float) 80);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = size;
                layoutParams.height = size;
                view.setLayoutParams(layoutParams);
            } else if (1 == i) {
                setContentView(LayoutInflater.from(getContext()).inflate(R.layout.garvinia_dialog_common_vertical, null));
                bindViews(dialogParams);
            } else if (3 == i) {
                // Fixes the width at 280dp and keeps the height the layout gives.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.garvinia_dialog_pk_xt, null);
                setContentView(view);
                int width = (int) UIUtils.dip2Px(getContext(), (float) 280);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = width;
                view.setLayoutParams(layoutParams);
                bindViews(dialogParams);
            } else if (i == 4) {
                setContentView(LayoutInflater.from(getContext()).inflate(R.layout.garvinia_dialog_common_horizontal_new, null));
                bindViews(dialogParams);
            } else if (i == 5) {
                setContentView(LayoutInflater.from(getContext()).inflate(R.layout.garvinia_dialog_common_horizontal_compact, null));
                bindViews(dialogParams);
            } else if (i == 6) {
                // Uses the same layout as type 4 but pins the width to 280dp. On a density-3
                // device that is 840 px.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.garvinia_dialog_common_horizontal_new, null);
                setContentView(view);
                bindViews(dialogParams);
                int width = (int) UIUtils.dip2Px(getContext(), (float) 280);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = width;
                // -2 is WRAP_CONTENT, so the height follows the content.
                layoutParams.height = -2;
                view.setLayoutParams(layoutParams);
            } else if (i == 7) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.garvinia_dialog_common_horizontal_v2, null);
                setContentView(view);
                bindViews(dialogParams);
                int width = (int) UIUtils.dip2Px(getContext(), (float) 280);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = -2;
                view.setLayoutParams(layoutParams);
            } else if (i == 8) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                int layoutId = R.layout.garvinia_dialog_xg_exit_room_follow_guide;
                setContentView(inflater.inflate(layoutId, null));
                bindViews(dialogParams);
            } else if (i == 9) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                int layoutId = R.layout.garvinia_dialog_tt_exit_room_follow_guide;
                setContentView(inflater.inflate(layoutId, null));
                bindViews(dialogParams);
            } else {
                // Types not listed above also get this layout. In bindViews, their button
                // container is then hidden.
                LayoutInflater inflater = LayoutInflater.from(getContext());
                int layoutId = R.layout.garvinia_dialog_common_horizontal;
                setContentView(inflater.inflate(layoutId, null));
                bindViews(dialogParams);
            }
        }
    }

    /**
     * Resolves the string through the dialog's context and passes it to the CharSequence overload,
     * so the same titleView null check applies.
     */
    @Override
    public void setTitle(int i) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 87256).isSupported) {
            setTitle(getContext().getText(i));
        }
    }

    /**
     * Binds slot i of params.buttons to button. view is the divider next to the button, and it is
     * hidden together with the button when the slot is empty.
     */
    public final void bindButton(Button button, final int i, View view, DialogParams dialogParams) {
        if (!PatchProxy.proxy(new Object[]{button, Integer.valueOf(i), view, dialogParams}, this, changeQuickRedirect, false, 87249).isSupported) {
            final ButtonParams buttonParams = dialogParams.buttons[i];
            if (buttonParams != null) {
                button.setText(buttonParams.text);
                button.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 87237).isSupported) {
                            return;
                        }
                        // The listener is read at click time from the shared ButtonParams, so a
                        // later setButtonParams on the same slot takes effect here too.
                        DialogInterface.OnClickListener listener = buttonParams.listener;
                        if (listener == null) {
                            return;
                        }
                        // The index passed is the slot number, 0–4, not a view id. The dialog is
                        // not dismissed here, so the listener has to do that itself.
                        listener.onClick(CommonDialog.this, i);
                    }
                });
                if (buttonParams.bold) {
                    // Style 1 is Typeface.BOLD and 0 is NORMAL, and the null family keeps the
                    // current font.
                    button.setTypeface(null, 1);
                } else {
                    button.setTypeface(null, 0);
                }
            } else {
                // 8 is View.GONE, so the button takes up no space and the next button can fill the
                // row.
                button.setVisibility(8);
                if (view != null) {
                    view.setVisibility(8);
                }
            }
        }
    }

    /**
     * Updates the message after creation. It does nothing when the layout had no message view or a
     * customView was used.
     */
    public void setMessage(CharSequence charSequence) {
        if (!PatchProxy.proxy(new Object[]{charSequence}, this, changeQuickRedirect, false, 87258).isSupported) {
            TextView textView = this.messageView;
            if (textView != null) {
                textView.setText(charSequence);
            }
        }
    }

    /**
     * Finds the standard views in the inflated layout, so every layout passed here has to contain
     * these ids.
     */
    public final void bindViews(DialogParams dialogParams) {
        int i;
        if (!PatchProxy.proxy(new Object[]{dialogParams}, this, changeQuickRedirect, false, 87250).isSupported) {
            this.imageView = (HSImageView) findViewById(R.id.live_dialog_image);
            this.titleView = (TextView) findViewById(R.id.live_dialog_title);
            this.messageView = (TextView) findViewById(R.id.live_dialog_message);
            // A custom content view replaces the image, title, message and both top and bottom
            // blocks, and goes into live_dialog_frame, which is then made visible (0 is VISIBLE).
            if (dialogParams.customContentView != null) {
                this.imageView.setVisibility(8);
                this.titleView.setVisibility(8);
                this.messageView.setVisibility(8);
                findViewById(R.id.live_dialog_top_block).setVisibility(8);
                findViewById(R.id.live_dialog_title_message_block).setVisibility(8);
                findViewById(R.id.live_dialog_bottom_block).setVisibility(8);
                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.live_dialog_frame);
                frameLayout.addView(dialogParams.customContentView);
                frameLayout.setVisibility(0);
            } else {
                // The image is always hidden in the standard path.
                this.imageView.setVisibility(8);
                findViewById(R.id.live_dialog_image_block).setVisibility(8);
                // Only the types 8 and 9 layouts contain this close button id.
                if (dialogParams.type == 8 || dialogParams.type == 9) {
                    this.closeButton = (RelativeLayout) findViewById(R.id.garvinia_xg_exit_dialog_close_button);
                }
                // If either the title or the message is null, the shared title/message block is
                // hidden, so both must be set for that block to show.
                if (dialogParams.title != null) {
                    this.titleView.setText(dialogParams.title);
                    this.titleView.setVisibility(0);
                } else {
                    this.titleView.setVisibility(8);
                    findViewById(R.id.live_dialog_title_message_block).setVisibility(8);
                }
                if (dialogParams.message != null) {
                    this.messageView.setText(dialogParams.message);
                } else {
                    this.messageView.setVisibility(8);
                    findViewById(R.id.live_dialog_title_message_block).setVisibility(8);
                }
            }
            // The radius is applied to the background of the first child of the window content.
            // This happens only when that background is a GradientDrawable.
            if (dialogParams.cornerRadius != null) {
                ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
                if (viewGroup != null) {
                    View childAt = viewGroup.getChildAt(0);
                    if (childAt != null && (childAt.getBackground() instanceof GradientDrawable)) {
                        // mutate gives this view its own drawable state, so the new radius does
                        // not reach other views that share the same background resource. For
                        // example, 8dp at density 2 sets 16 px.
                        GradientDrawable gradientDrawable = (GradientDrawable) childAt.getBackground().mutate();
                        gradientDrawable.setCornerRadius(UIUtils.dip2Px(getContext(), dialogParams.cornerRadius.floatValue()));
                        childAt.setBackground(gradientDrawable);
                    }
                }
            }
            // For example, type 4 with only slot 1 set shows the container. Button 1 is then
            // hidden and button 2 keeps its divider. A type outside 0–9 fails every check and
            // hides the container.
            i = dialogParams.type;
            // Horizontal layouts use buttons 0-1, the vertical layout buttons 2-4; type 3 always shows the container
            if ((i == 0 || 4 == i || 8 == i || 9 == i || 5 == i || 6 == i || 7 == i) ? !(dialogParams.buttons[0] == null && dialogParams.buttons[1] == null) : 1 == i ? !(dialogParams.buttons[2] == null && dialogParams.buttons[3] == null && dialogParams.buttons[4] == null) : i == 3) {
                if (i == 0 || 3 == i || 4 == i || 8 == i || 9 == i || 5 == i || 6 == i || 7 == i) {
                    this.firstButton = (Button) findViewById(R.id.live_dialog_btn_1);
                    bindButton(this.firstButton, 0, null, dialogParams);
                    this.secondButton = (Button) findViewById(R.id.live_dialog_btn_2);
                    bindButton(this.secondButton, 1, findViewById(R.id.live_dialog_divider_vertical), dialogParams);
                    this.titleMessageBlock = findViewById(R.id.live_dialog_title_message_block);
                } else {
                    this.firstButton = (Button) findViewById(R.id.live_dialog_btn_1);
                    bindButton(this.firstButton, 2, findViewById(R.id.live_dialog_divider_1), dialogParams);
                    this.secondButton = (Button) findViewById(R.id.live_dialog_btn_2);
                    bindButton(this.secondButton, 3, findViewById(R.id.live_dialog_divider_2), dialogParams);
                    this.thirdButton = (Button) findViewById(R.id.live_dialog_btn_3);
                    bindButton(this.thirdButton, 4, findViewById(R.id.live_dialog_divider_3), dialogParams);
                }
            } else {
                // With no usable button slots, the whole button row is removed.
                findViewById(R.id.live_dialog_container).setVisibility(8);
            }
            // These settings are applied last, after the views are bound, for every layout that
            // goes through bindViews.
            setCancelable(dialogParams.cancelable);
            setCanceledOnTouchOutside(dialogParams.cancelableOnTouchOutside);
            setOnCancelListener(dialogParams.cancelListener);
            setOnDismissListener(dialogParams.dismissListener);
            setOnShowListener(dialogParams.showListener);
        }
    }

    /**
     * Each dismiss lowers the open-dialog count.
     */
    @Override
    public void dismiss() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87257).isSupported) {
            super.dismiss();
            ActiveCounter.count--;
            // The count is kept at zero or above. For example, show once and dismiss twice gives
            // 1, then 0, then 0 again instead of -1.
            if (ActiveCounter.count < 0) {
                ActiveCounter.count = 0;
            }
        }
    }

    /**
     * Changes only the bound titleView. If a null title made bindViews hide the view, it stays
     * hidden.
     */
    @Override
    public void setTitle(CharSequence charSequence) {
        if (!PatchProxy.proxy(new Object[]{charSequence}, this, changeQuickRedirect, false, 87255).isSupported) {
            TextView textView = this.titleView;
            if (textView != null) {
                textView.setText(charSequence);
            }
        }
    }

    /**
     * The count goes up only after super.show() returns, so a failed show does not raise it.
     */
    @Override
    public void show() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87260).isSupported) {
            super.show();
            ActiveCounter.count++;
        }
    }
}
