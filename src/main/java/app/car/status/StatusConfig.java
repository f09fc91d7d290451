/*
 * Holds the settings that StatusView.setStatus copies into its views: texts, listeners, theme,
 * alignment and the button's top margin. Builder fills a fresh instance in place. It resolves
 * string resource ids against the application context when each setter runs, and it hands the
 * result out through its config field. The setters return the builder so calls can be chained, and
 * each goes through a Robust patch check first.
 */
package app.car.status;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ui.kit.common.status.view.button.ButtonStyle;

public class StatusConfig {


    /**
     * -1 keeps the layout's own top margin for the button. Any other value is applied as the
     * button's top margin in dp. The value is unboxed in setStatus, so it must not be null.
     */
    public Float dipMargin = -1.0F;
    public Position position = Position.CENTER_IN_PARENT;
    public String title;

    public boolean hasButton;

    public String buttonText;
    /**
     * setStatus shows the button only when this is non-null. Null makes it INVISIBLE, which keeps
     * its space.
     */
    public View.OnClickListener buttonListener;

    public String description;
    public boolean hasDescription;

    /**
     * setStatus applies white text and the dark button border only when true. False leaves
     * whatever colors the view already has.
     */
    public boolean darkTheme;

    public boolean showButton;

    /**
     * Non-null shows the back view with this listener; null hides it with GONE.
     */
    public View.OnClickListener backListener;

    public ButtonStyle icon;

    /**
     * 对齐方式
     */
    public enum Position {
        CENTER_HORIZONTAL,
        CENTER_IN_PARENT;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Each setter fills this object in place; callers read the result through this field.
         */
        public StatusConfig config;
        public Context context;

        public Builder(Context context) {
            this.config = new StatusConfig();
            // Keeps only the application context, so strings resolve with application resources
            // and no activity is held.
            this.context = context.getApplicationContext();
        }

        /**
         * Resolves the title at once. An unknown id makes getString throw, and an empty result
         * throws IllegalArgumentException. The setter also sets hasButton.
         */
        public Builder setTitle(int titleId) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{titleId}, this, changeQuickRedirect, false, 130898);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            this.config.title = this.context.getString(titleId);
            if (TextUtils.isEmpty(this.config.title)) {
                throw new IllegalArgumentException("title should not be empty string!");
            }
            this.config.hasButton = true;
            return this;
        }


        /**
         * The button stays hidden in StatusView if listener is null, even though showButton is set
         * to true here.
         */
        public Builder setButton(ButtonStyle iconId, int buttonTextId, View.OnClickListener listener) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{iconId, buttonTextId, listener}, this, changeQuickRedirect, false, 130899);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            this.config.icon = iconId;
            this.config.buttonText = this.context.getString(buttonTextId);
            this.config.buttonListener = listener;
            this.config.showButton = true;
            return this;
        }

        public Builder setDescription(int descriptionId) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{descriptionId}, this, changeQuickRedirect, false, 130901);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            this.config.description = this.context.getString(descriptionId);
            this.config.hasDescription = true;
            return this;
        }
    }

}
