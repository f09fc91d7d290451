/*
 * Builds and shows a centered live-room dialog from plain settings. CenterDialogBuilder fills one
 * CenterDialogParams object through chained setters. create() hands that object to the
 * CenterDialog constructor, which inflates the layout, binds the views and copies texts, styles,
 * image, tip, flags and listeners into them. The theme number picks the button area: 1 shows the
 * single primary button, 2 the left and right buttons of the row, and 3 the left, middle and right
 * buttons. Most methods first call PatchProxy.proxy and, when its result isSupported, return that
 * result instead of running their own body.
 */
package app.live.interaction;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.ui.R;
import com.bytedance.android.livesdk.widget.roundcorner.RoundCornerImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * The view fields are filled once by bind() and reused by init() and the overrides; a field whose
 * id the inflated layout lacks stays null, since findViewById returns null.
 */
public class CenterDialog extends Dialog {
    /**
     * Static slot passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The constructor's own context, kept apart from getContext() (which Dialog wraps with its
     * style); show() reads the width dimension through it.
     */
    public Context context;
    /**
     * Root inflated from params.layoutResId or the default layout; every lookup in bind() searches
     * this view.
     */
    public View contentView;
    public RelativeLayout imageContainer;
    public RoundCornerImageView topImage;
    public HSImageView closeButton;
    public TextView titleView;
    public TextView messageView;
    public Button primaryButton;
    public TextView bottomTipView;
    public Button leftButton;
    public Button rightButton;
    public LinearLayout buttonLayout;
    /**
     * Null when the layout has no middle button; theme 2 checks for null before hiding it and its
     * divider line.
     */
    public Button middleButton;
    public View middleLine;

    /**
     * Setters only write fields into params and return this, so they may be called in any order,
     * and a later call for the same field overwrites the earlier one.
     */
    public static class CenterDialogBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public CenterDialogParams params;

        /**
         * The context must be non-null: the resource setters resolve ids through it at once, and
         * create() hands it to the dialog. Theme 1, 2 or 3 picks the button area; any other value
         * leaves the layout's own button visibility untouched.
         */
        public CenterDialogBuilder(Context context, int theme) {
            this.params = new CenterDialogParams(null);
            this.params.context = context;
            this.params.theme = theme;
        }

        /**
         * Text and listener for the single button, which only theme 1 shows.
         */
        public CenterDialogBuilder setPrimaryButton(CharSequence text, OnClickListener listener) {
            this.params.primaryText = text;
            this.params.primaryListener = listener;
            return this;
        }

        /**
         * This text fills the left button in themes 2 and 3.
         */
        public CenterDialogBuilder setSecondaryButton(CharSequence text, OnClickListener listener) {
            this.params.secondaryText = text;
            this.params.secondaryListener = listener;
            return this;
        }

        /**
         * The string is resolved at call time through the builder's context; an id that does not
         * exist throws Resources.NotFoundException here rather than in create().
         */
        public CenterDialogBuilder setSecondaryButtonRes(int textRes, OnClickListener listener) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(textRes), listener}, this, changeQuickRedirect, false, 43162);
            if (result.isSupported) {
                return (CenterDialogBuilder) result.result;
            }
            this.params.secondaryText = this.params.context.getText(textRes);
            this.params.secondaryListener = listener;
            return this;
        }

        /**
         * This text fills the right button in themes 2 and 3.
         */
        public CenterDialogBuilder setTertiaryButton(CharSequence text, OnClickListener listener) {
            this.params.tertiaryText = text;
            this.params.tertiaryListener = listener;
            return this;
        }

        /**
         * Resolved at call time like setSecondaryButtonRes, but for the right button.
         */
        public CenterDialogBuilder setTertiaryButtonRes(int textRes, OnClickListener listener) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(textRes), listener}, this, changeQuickRedirect, false, 43164);
            if (result.isSupported) {
                return (CenterDialogBuilder) result.result;
            }
            this.params.tertiaryText = this.params.context.getText(textRes);
            this.params.tertiaryListener = listener;
            return this;
        }

        /**
         * Resolved immediately; if the resource text is empty, init() hides the title view.
         */
        public CenterDialogBuilder setTitle(int titleRes) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(titleRes)}, this, changeQuickRedirect, false, 43163);
            if (result.isSupported) {
                return (CenterDialogBuilder) result.result;
            }
            this.params.title = this.params.context.getText(titleRes);
            return this;
        }

        /**
         * Resolved immediately; empty text makes init() hide the message view.
         */
        public CenterDialogBuilder setMessage(int messageRes) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(messageRes)}, this, changeQuickRedirect, false, 43168);
            if (result.isSupported) {
                return (CenterDialogBuilder) result.result;
            }
            this.params.content = this.params.context.getText(messageRes);
            return this;
        }

        /**
         * A null or empty title hides the title view instead of showing a blank line.
         */
        public CenterDialogBuilder setTitle(CharSequence title) {
            this.params.title = title;
            return this;
        }

        /**
         * A null or empty message hides the message view.
         */
        public CenterDialogBuilder setMessage(CharSequence message) {
            this.params.content = message;
            return this;
        }

        /**
         * Passed straight to TextView.setGravity; left at 0, TextView fills in start and top, so
         * the text sits top-start.
         */
        public CenterDialogBuilder setMessageGravity(int gravity) {
            this.params.contentGravity = gravity;
            return this;
        }

        /** Layout to inflate instead of the default center layout; 0 keeps the default. */
        public CenterDialogBuilder setLayout(int layoutResId) {
            // The constructor treats any value <= 0 as the default, so negative ids also fall back
            // to the default layout.
            this.params.layoutResId = layoutResId;
            return this;
        }

        /** Text appearance (style) of the primary button; 0 applies none. */
        public CenterDialogBuilder setPrimaryButtonStyle(int styleRes) {
            // init() applies this style to the left button in themes 2 and 3; theme 1 does not
            // read it.
            this.params.primaryTextAppearance = styleRes;
            return this;
        }

        /**
         * init() applies this after setCanceledOnTouchOutside, so false here holds even when
         * touch-outside canceling stays true.
         */
        public CenterDialogBuilder setCancelable(boolean cancelable) {
            this.params.cancelable = cancelable;
            return this;
        }

        public CenterDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.params.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * A non-null drawable makes init() show the image container, set the top image and give
         * the close button a listener.
         */
        public CenterDialogBuilder setImage(Drawable image, View.OnClickListener listener) {
            this.params.image = image;
            return this;
        }

        /**
         * Builds the dialog without showing it; the params object is passed on rather than copied,
         * and the constructor reads it at once.
         */
        public CenterDialog create() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43165);
            if (result.isSupported) {
                return (CenterDialog) result.result;
            }
            return new CenterDialog(this.params.context, this.params, null);
        }

        /**
         * Creates and shows in one call, returning the dialog so the caller can keep it and
         * dismiss it later.
         */
        public CenterDialog show3() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43166);
            if (result.isSupported) {
                return (CenterDialog) result.result;
            }
            CenterDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

    /**
     * Settings holder that the dialog constructor reads; for the style and color ints, 0 means
     * none, and a null or empty title or message hides that view.
     */
    public static class CenterDialogParams {
        public Context context;
        public Drawable image;
        public View.OnClickListener contentClickListener;
        public int theme;
        public CharSequence title;
        public CharSequence content;
        public int contentGravity;
        public CharSequence primaryText;
        public OnClickListener primaryListener;
        public CharSequence secondaryText;
        public OnClickListener secondaryListener;
        public CharSequence tertiaryText;
        public OnClickListener tertiaryListener;
        /**
         * Both flags start true, so a dialog built without setCancelable can be canceled by back
         * press and by an outside touch.
         */
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside = true;
        public int primaryTextAppearance = 0;
        public int secondaryTextAppearance = 0;
        public int middleTextAppearance = 0;
        /**
         * 0, the default, or any negative value selects the default center layout.
         */
        public int layoutResId;
        /**
         * When true, the close button is hidden whether or not an image is set.
         */
        public boolean hideCloseButton;
        public CharSequence bottomTip;
        /**
         * Color for the left button text in themes 2 and 3; 0 keeps the layout's color, so a fully
         * transparent color of value 0 cannot be chosen.
         */
        public int secondaryTextColor;
        /**
         * These three listeners are always passed to the dialog's setters, so leaving one null
         * clears that listener.
         */
        public OnCancelListener cancelListener;
        public OnDismissListener dismissListener;
        public OnShowListener showListener;
        public CharSequence middleText;
        public OnClickListener middleListener;

        public CenterDialogParams(DialogClickListener listener) {
        }
    }

    /**
     * params.theme never reaches super: the window style is fixed, and theme only picks the button
     * area. The steps must keep this order: inflate and set the content first so bind() can find
     * ids, and let bind() fill the fields before init() writes to them.
     */
    public CenterDialog(Context context, CenterDialogParams params, DialogClickListener listener) {
        super(context, R.style.garvinia_live_dialog);
        this.context = context;
        int layoutResId = params.layoutResId;
        if (layoutResId <= 0) {
            layoutResId = R.layout.garvinia_dialog_room_center_layout;
        }
        // Inflating with a null root drops the root's XML layout params; show() later sets the
        // window width and a wrap-content height.
        this.contentView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
        setContentView(this.contentView);
        bind(params.theme);
        init(params);
    }

    /**
     * Looks up every view field, then sets button visibility for the theme before any text is
     * filled; init() repeats the same visibility choice.
     */
    private void bind(int theme) {
        if (!PatchProxy.proxy(new Object[]{new Integer(theme)}, this, changeQuickRedirect, false, 43169).isSupported) {
            this.imageContainer = (RelativeLayout) this.contentView.findViewById(R.id.top_image_container);
            this.topImage = (RoundCornerImageView) this.contentView.findViewById(R.id.top_image);
            this.closeButton = (HSImageView) this.contentView.findViewById(R.id.top_close);
            this.titleView = (TextView) this.contentView.findViewById(R.id.room_center_title);
            this.messageView = (TextView) this.contentView.findViewById(R.id.room_center_content);
            this.primaryButton = (Button) this.contentView.findViewById(R.id.room_center_button);
            this.bottomTipView = (TextView) this.contentView.findViewById(R.id.room_center_bottom_tip);
            this.buttonLayout = (LinearLayout) this.contentView.findViewById(R.id.room_center_button_layout);
            this.leftButton = (Button) this.contentView.findViewById(R.id.room_center_button_left);
            this.rightButton = (Button) this.contentView.findViewById(R.id.room_center_button_right);
            this.middleButton = (Button) this.contentView.findViewById(R.id.room_center_button_middle);
            this.middleLine = this.contentView.findViewById(R.id.middle_btn_line);
            // Theme 1: only the standalone primary button; the whole row is removed from layout
            // with GONE.
            if (theme == 1) {
                this.primaryButton.setVisibility(View.VISIBLE);
                this.buttonLayout.setVisibility(View.GONE);
            } else if (theme == 2) {
                this.primaryButton.setVisibility(View.GONE);
                this.buttonLayout.setVisibility(View.VISIBLE);
                if (this.middleButton != null) {
                    this.middleButton.setVisibility(View.GONE);
                    this.middleLine.setVisibility(View.GONE);
                }
            } else if (theme == 3) {
                this.primaryButton.setVisibility(View.GONE);
                this.buttonLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Copies every setting into the bound views and the dialog; it runs once, from the
     * constructor, so later changes to params do not update the views.
     */
    private void init(CenterDialogParams params) {
        if (!PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 43170).isSupported) {
            this.titleView.setText(params.title);
            // TextUtils.isEmpty treats null and "" alike, so a missing title hides the view rather
            // than leaving an empty gap.
            if (TextUtils.isEmpty(params.title)) {
                this.titleView.setVisibility(View.GONE);
            } else {
                this.titleView.setVisibility(View.VISIBLE);
            }
            this.messageView.setText(params.content);
            // Gravity is set even when the message ends up hidden.
            this.messageView.setGravity(params.contentGravity);
            if (TextUtils.isEmpty(params.content)) {
                this.messageView.setVisibility(View.GONE);
            } else {
                this.messageView.setVisibility(View.VISIBLE);
            }
            int theme = params.theme;
            // Theme 1 reads only primaryText and primaryListener; the row texts and styles are not
            // applied.
            if (theme == 1) {
                this.primaryButton.setVisibility(View.VISIBLE);
                this.buttonLayout.setVisibility(View.GONE);
                this.primaryButton.setText(params.primaryText);
                this.primaryButton.setOnClickListener(new ActionSlot0ClickListener(this, params));
            } else if (theme == 2) {
                this.primaryButton.setVisibility(View.GONE);
                if (this.middleButton != null) {
                    this.middleButton.setVisibility(View.GONE);
                    this.middleLine.setVisibility(View.GONE);
                }
                this.buttonLayout.setVisibility(View.VISIBLE);
                // secondaryText goes to the left button and tertiaryText to the right;
                // primaryTextAppearance styles the left button and secondaryTextAppearance the
                // right.
                this.leftButton.setText(params.secondaryText);
                // The color is applied before the text appearance, so a style that defines
                // textColor replaces this color.
                if (params.secondaryTextColor != 0) {
                    this.leftButton.setTextColor(params.secondaryTextColor);
                }
                if (params.primaryTextAppearance != 0) {
                    Button button = this.leftButton;
                    button.setTextAppearance(button.getContext(), params.primaryTextAppearance);
                }
                if (params.secondaryTextAppearance != 0) {
                    Button button = this.rightButton;
                    button.setTextAppearance(button.getContext(), params.secondaryTextAppearance);
                }
                this.rightButton.setText(params.tertiaryText);
                this.leftButton.setOnClickListener(new ActionSlot1ClickListener(this, params));
                this.rightButton.setOnClickListener(new ActionSlot2ClickListener(this, params));
            } else if (theme == 3) {
                this.primaryButton.setVisibility(View.GONE);
                this.buttonLayout.setVisibility(View.VISIBLE);
                this.leftButton.setText(params.secondaryText);
                this.middleButton.setText(params.middleText);
                this.rightButton.setText(params.tertiaryText);
                if (params.secondaryTextColor != 0) {
                    this.leftButton.setTextColor(params.secondaryTextColor);
                }
                if (params.primaryTextAppearance != 0) {
                    Button button = this.leftButton;
                    button.setTextAppearance(button.getContext(), params.primaryTextAppearance);
                }
                if (params.middleTextAppearance != 0) {
                    Button button = this.middleButton;
                    button.setTextAppearance(button.getContext(), params.middleTextAppearance);
                }
                if (params.secondaryTextAppearance != 0) {
                    Button button = this.rightButton;
                    button.setTextAppearance(button.getContext(), params.secondaryTextAppearance);
                }
                this.leftButton.setOnClickListener(new ActionSlot1AltClickListener(this, params));
                this.middleButton.setOnClickListener(new ActionSlot2AltClickListener(this, params));
                this.rightButton.setOnClickListener(new DialogButtonClickListener(this, params));
            }
            // Without an image the container keeps its layout visibility and the close button gets
            // no listener from here.
            if (params.image != null) {
                this.imageContainer.setVisibility(View.VISIBLE);
                this.topImage.setImageDrawable(params.image);
                this.topImage.setOnClickListener(params.contentClickListener);
                this.closeButton.setOnClickListener(new DismissClickListener(this));
            }
            // Checked after the image step, so it hides the close button even when an image was
            // set.
            if (params.hideCloseButton) {
                this.closeButton.setVisibility(View.GONE);
            }
            // The tip is shown only for non-empty text and shares contentClickListener with the
            // top image; otherwise it keeps the layout's visibility.
            if (!TextUtils.isEmpty(params.bottomTip)) {
                this.bottomTipView.setVisibility(View.VISIBLE);
                this.bottomTipView.setText(params.bottomTip);
                this.bottomTipView.setOnClickListener(params.contentClickListener);
            }
            // Dialog.setCanceledOnTouchOutside(true) also makes the dialog cancelable, so
            // setCancelable must come after it. Example: cancelable false with the default outside
            // flag true ends uncancelable; the reverse order would leave it cancelable.
            setCanceledOnTouchOutside(params.canceledOnTouchOutside);
            setCancelable(params.cancelable);
            setOnCancelListener(params.cancelListener);
            setOnDismissListener(params.dismissListener);
            setOnShowListener(params.showListener);
        }
    }

    /**
     * Routes through PatchProxy; without a patch it is the plain Dialog dismissal.
     */
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43178).isSupported) {
            return;
        }
        super.dismiss();
    }

    /**
     * Routes through PatchProxy; otherwise Dialog cancels on back only while cancelable is true.
     */
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43186).isSupported) {
            return;
        }
        super.onBackPressed();
    }

    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 43174);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Action 1 is ACTION_UP, so the bounds check runs only when the finger lifts.
        if (1 == event.getAction()) {
            // the outcome of the bounds check is not acted on
            shouldCloseOnTouch(getContext(), event);
        }
        // Dialog's own handling then cancels on an outside touch when canceledOnTouchOutside is
        // set.
        return super.onTouchEvent(event);
    }

    /**
     * Returns false when the touch lies outside the decor view widened on every side by the window
     * touch slop, and true otherwise. Example: slop 16 and decor width 600 give x = -10 true, x =
     * 610 true, x = 620 false, because 620 > 616.
     */
    private boolean shouldCloseOnTouch(Context context, MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, event}, this, changeQuickRedirect, false, 43185);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        // With no window or decor view there are no bounds to test, so the touch counts as inside.
        if (getWindow() == null || getWindow().getDecorView() == null) {
            return true;
        }
        View decorView = getWindow().getDecorView();
        if (x < (-slop) || y < (-slop) || x > decorView.getWidth() + slop || y > decorView.getHeight() + slop) {
            return false;
        }
        return true;
    }

    /**
     * The width override comes after super.show(), once the window exists, and only when
     * getWindow() is non-null.
     */
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43179).isSupported) {
            return;
        }
        super.show();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // Copying the current attributes first keeps gravity, flags and the rest; only width
            // and height are replaced.
            params.copyFrom(window.getAttributes());
            params.width = (int) this.context.getResources().getDimension(R.dimen.garvinia_room_center_dialog_width);
            // -2 is WindowManager.LayoutParams.WRAP_CONTENT, so the height follows the content
            // while the width stays fixed.
            params.height = -2;
            window.setAttributes(params);
        }
    }
}
