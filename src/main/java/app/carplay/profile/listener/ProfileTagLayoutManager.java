/*
 * Builds a row of small profile tags for gender, age, city and school inside a LinearLayout each
 * time a User arrives through onUserChanged. Each call clears the container and picks one of two
 * builders, depending on whether UserRoomUtils.isSelf reports the user as the viewer's own. Each
 * builder returns TagItem entries, and each entry pairs a numeric tag type with a styled TextView
 * from createTagView. The list is sorted by tag type and added in that order. Many methods first
 * ask PatchProxy for a result and run their own body only when that result is not supported.
 */
package app.carplay.profile.listener;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.dmt.ui.widget.DmtTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.profile.model.User;

import app.user.UserRoomUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ProfileTagLayoutManager implements UserListener {
    /**
     * Consulted by each PatchProxy.proxy call below, and that call decides whether the method's
     * own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in the static block from 2dp and used as the corner radius of every tag background.
     */
    public static final int tagCornerRadius;
    /**
     * These sizes are converted from dp once, at class load, using the application context, so
     * AwemeApplication.getApplication() must already be usable when this class is first touched.
     */
    public static final int tagHeight = ((int) UIUtils.dip2Px(AwemeApplication.getApplication(), 20.0f));
    public static final int tagPadding = ((int) UIUtils.dip2Px(AwemeApplication.getApplication(), 5.0f));
    public static final int tagSpacing = ((int) UIUtils.dip2Px(AwemeApplication.getApplication(), 4.0f));
    /**
     * Theme drawable for selectableItemBackground, read in the constructor; createTagView copies
     * it onto each tag as a foreground.
     */
    public Drawable itemBackground;
    /**
     * When true, the layout loop also sets a start margin on every tag, including the first.
     */
    public boolean isRtl = false;
    public final Context context;
    public final LinearLayout container;

    /**
     * Returns null when the city is hidden or empty, otherwise the raw city string.
     */
    public static String getCityText(User user) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{user}, null, changeQuickRedirect, true, 130089);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (user.isHideCity() || TextUtils.isEmpty(user.getCity())) {
            return null;
        } else {
            return user.getCity();
        }
    }

    /**
     * Rebuilds the whole tag row for the given user. The resulting order is fixed by tagType, not
     * by the order the builders add items. For example, a user with gender 1, no valid age, a
     * visible city and no school yields types [1, 3]. That gives a male tag followed by a city tag
     * with tagSpacing between them.
     */
    @Override
    public void onUserChanged(User user) {
        List<TagItem> list;
        if (!PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 130081).isSupported) {
            // Clearing comes before the null check, so a null user leaves the container empty
            // rather than showing stale tags.
            this.container.removeAllViews();
            if (user == null) {
                Log.e("ProfileTagLayoutManager", "user is null");
                return;
            }
            if (UserRoomUtils.isSelf(user)) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 130087);
                if (proxy.isSupported) {
                    list = (List) proxy.result;
                } else {
                    ArrayList arrayList = new ArrayList();
                    createTagView();
                    // Collects the names of the profile fields that are still missing.
                    StringBuilder sb = new StringBuilder();
                    // z is true exactly when sb already holds at least one missing-field name, so
                    // later names get a separator in front.
                    boolean z = true;
                    // Only one of the first three tag types is produced. Type 0 combines the
                    // gender icon with the age text, type 1 has the icon with gender text, and
                    // type 2 has age text with no icon.
                    if (hasGender(user) && hasAge(user)) {
                        TagItem tagItem = new TagItem(0, createTagView());
                        user.getGender();
                        ((GradientDrawable) tagItem.tagView.getBackground()).setColor(this.context.getResources().getColor(R.color.user_profile_tag_bg));
                        // A resource id of 0 from genderIconRes means no start drawable is shown.
                        tagItem.tagView.setCompoundDrawablesWithIntrinsicBounds(genderIconRes(user.getGender()), 0, 0, 0);
                        tagItem.tagView.setCompoundDrawablePadding((int) UIUtils.dip2Px(this.context, 1.5f));
                        tagItem.tagView.setText(this.context.getString(R.string.age, new Object[]{Integer.valueOf(UserRoomUtils.getAge(user.getBirthday()))}));
                        arrayList.add(tagItem);
                        z = false;
                    } else if (hasGender(user)) {
                        TagItem tagItem2 = new TagItem(1, createTagView());
                        user.getGender();
                        ((GradientDrawable) tagItem2.tagView.getBackground()).setColor(this.context.getResources().getColor(R.color.user_profile_tag_bg));
                        tagItem2.tagView.setCompoundDrawablesWithIntrinsicBounds(genderIconRes(user.getGender()), 0, 0, 0);
                        tagItem2.tagView.setCompoundDrawablePadding((int) UIUtils.dip2Px(this.context, 1.5f));
                        tagItem2.tagView.setText(genderTextRes(user.getGender()));
                        arrayList.add(tagItem2);
                        sb.append(this.context.getString(R.string.profile_age));
                    } else if (hasAge(user)) {
                        TagItem tagItem3 = new TagItem(2, createTagView());
                        user.getGender();
                        ((GradientDrawable) tagItem3.tagView.getBackground()).setColor(this.context.getResources().getColor(R.color.user_profile_tag_bg));
                        tagItem3.tagView.setText(this.context.getString(R.string.age, new Object[]{Integer.valueOf(UserRoomUtils.getAge(user.getBirthday()))}));
                        arrayList.add(tagItem3);
                        sb.append(this.context.getString(R.string.profile_age));
                    } else {
                        // Neither gender nor age is present, so both names are recorded as
                        // missing.
                        sb.append(this.context.getString(R.string.gender));
                        sb.append(this.context.getString(R.string.profile_age));
                    }
                    // For the viewer's own profile, city and school tags use the s14 colour, while
                    // gender and age tags use user_profile_tag_bg.
                    if (hasCity(user)) {
                        TagItem tagItem4 = new TagItem(3, createTagView());
                        ((GradientDrawable) tagItem4.tagView.getBackground()).setColor(this.context.getResources().getColor(R.color.s14));
                        String cityText = getCityText(user);
                        if (!TextUtils.isEmpty(cityText)) {
                            tagItem4.tagView.setText(cityText);
                            arrayList.add(tagItem4);
                        }
                    } else {
                        // Appends the separator character only when an earlier name is already in
                        // sb.
                        if (z) {
                            sb.append("\u3001");
                        }
                        sb.append(this.context.getString(R.string.location));
                        z = true;
                    }
                    if (hasSchool(user)) {
                        TagItem tagItem5 = new TagItem(10, createTagView());
                        ((GradientDrawable) tagItem5.tagView.getBackground()).setColor(this.context.getResources().getColor(R.color.s14));
                        tagItem5.tagView.setText(user.getSchoolName());
                        arrayList.add(tagItem5);
                    } else {
                        if (z) {
                            sb.append("\u3001");
                        }
                        sb.append(this.context.getString(R.string.college));
                    }
                    list = arrayList;
                }
            } else {
                // For another user's profile, missing fields are simply skipped, every tag uses
                // user_profile_tag_bg, and each TagItem also gets a text label.
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 130082);
                if (proxy.isSupported) {
                    list = (List) proxy.result;
                } else {
                    ArrayList arrayList2 = new ArrayList();
                    if (hasGender(user) && hasAge(user)) {
                        TagItem tagItem6 = new TagItem(0, createTagView());
                        user.getGender();
                        ((GradientDrawable) tagItem6.tagView.getBackground()).setColor(this.context.getResources().getColor(R.color.user_profile_tag_bg));
                        tagItem6.tagView.setCompoundDrawablesWithIntrinsicBounds(genderIconRes(user.getGender()), 0, 0, 0);
                        tagItem6.tagView.setCompoundDrawablePadding((int) UIUtils.dip2Px(this.context, 1.5f));
                        tagItem6.label = this.context.getString(R.string.age, new Object[]{Integer.valueOf(UserRoomUtils.getAge(user.getBirthday()))});
                        tagItem6.tagView.setText(this.context.getString(R.string.age, new Object[]{Integer.valueOf(UserRoomUtils.getAge(user.getBirthday()))}));
                        arrayList2.add(tagItem6);
                    } else if (hasGender(user)) {
                        TagItem tagItem7 = new TagItem(1, createTagView());
                        user.getGender();
                        ((GradientDrawable) tagItem7.tagView.getBackground()).setColor(this.context.getResources().getColor(R.color.user_profile_tag_bg));
                        tagItem7.tagView.setCompoundDrawablesWithIntrinsicBounds(genderIconRes(user.getGender()), 0, 0, 0);
                        tagItem7.tagView.setCompoundDrawablePadding((int) UIUtils.dip2Px(this.context, 1.5f));
                        tagItem7.tagView.setText(genderTextRes(user.getGender()));
                        tagItem7.label = this.context.getString(genderTextRes(user.getGender()));
                        arrayList2.add(tagItem7);
                    } else if (hasAge(user)) {
                        TagItem tagItem8 = new TagItem(2, createTagView());
                        user.getGender();
                        ((GradientDrawable) tagItem8.tagView.getBackground()).setColor(this.context.getResources().getColor(R.color.user_profile_tag_bg));
                        tagItem8.tagView.setText(this.context.getString(R.string.age, new Object[]{Integer.valueOf(UserRoomUtils.getAge(user.getBirthday()))}));
                        tagItem8.label = this.context.getString(R.string.age, new Object[]{Integer.valueOf(UserRoomUtils.getAge(user.getBirthday()))});
                        arrayList2.add(tagItem8);
                    }
                    // Here the view is created only after the city text is known to be non-empty,
                    // so no unused view is made.
                    if (hasCity(user)) {
                        String cityText2 = getCityText(user);
                        if (!TextUtils.isEmpty(cityText2)) {
                            TagItem tagItem9 = new TagItem(3, createTagView());
                            ((GradientDrawable) tagItem9.tagView.getBackground()).setColor(this.context.getResources().getColor(R.color.user_profile_tag_bg));
                            tagItem9.tagView.setText(cityText2);
                            tagItem9.label = cityText2;
                            arrayList2.add(tagItem9);
                        }
                    }
                    if (hasSchool(user)) {
                        TagItem tagItem10 = new TagItem(10, createTagView());
                        ((GradientDrawable) tagItem10.tagView.getBackground()).setColor(this.context.getResources().getColor(R.color.user_profile_tag_bg));
                        tagItem10.tagView.setText(user.getSchoolName());
                        tagItem10.label = user.getSchoolName();
                        arrayList2.add(tagItem10);
                    }
                    list = arrayList2;
                }
            }
            // Sorts ascending by tagType, so gender and age (0 to 2) come first, city (3) next and
            // school (10) last. The values are small, so the subtraction cannot overflow.
            Collections.sort(list, new Comparator() {
                @Override
                public int compare(Object obj, Object obj2) {
                    return ((TagItem) obj).tagType - ((TagItem) obj2).tagType;
                }
            });
            for (int i = 0; i < list.size(); i++) {
                TagItem tagItem11 = list.get(i);
                int i2 = tagItem11.tagType;
                // -2 is WRAP_CONTENT, so most tags size to their text. School gets width 0, which
                // with the weight set below lets it take whatever width is left.
                LinearLayout.LayoutParams layoutParams = i2 == 10 ? new LinearLayout.LayoutParams(0, tagHeight) : i2 == 3 ? new LinearLayout.LayoutParams(-2, tagHeight) : new LinearLayout.LayoutParams(-2, tagHeight);
                // The school tag takes the remaining width and is ellipsized.
                if (i2 == 10) {
                    layoutParams.weight = 1.0f;
                    tagItem11.tagView.setEllipsize(TextUtils.TruncateAt.END);
                    tagItem11.tagView.setMaxLines(1);
                }
                // Spacing goes only between tags, never before the first one.
                if (i > 0) {
                    layoutParams.leftMargin = this.tagSpacing;
                }
                if (this.isRtl) {
                    layoutParams.setMarginStart(this.tagSpacing);
                }
                this.container.addView(tagItem11.tagView, layoutParams);
            }
            // Requests a redraw after the children have been replaced.
            this.container.invalidate();
        }
    }

    /**
     * Creates an unattached tag view with padding, text size, colour, centred text, a fresh
     * rounded background and an optional ripple foreground. Callers must set the background colour
     * and text themselves.
     */
    public final TextView createTagView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130084);
        if (proxy.isSupported) {
            return (TextView) proxy.result;
        }
        // Uses the container's context so the view inherits the theme of the layout it will join.
        DmtTextView dmtTextView = new DmtTextView(this.container.getContext(), null);
        dmtTextView.setPadding(this.tagPadding, 0, this.tagPadding, 0);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension, already in pixels, is applied
        // unchanged.
        dmtTextView.setTextSize(0, this.context.getResources().getDimension(R.dimen.tag_text_size));
        dmtTextView.setTextColor(this.context.getResources().getColor(R.color.reverse_tTertiary));
        // 17 is Gravity.CENTER, which centres the text both horizontally and vertically.
        dmtTextView.setGravity(17);
        // Each tag gets its own GradientDrawable, so the setColor calls in onUserChanged tint only
        // that tag.
        dmtTextView.setBackground(createTagBackground());
        // View.setForeground exists only from API 23, so older devices get no foreground.
        if (Build.VERSION.SDK_INT >= 23) {
            // newDrawable from the constant state gives each tag a separate drawable instance.
            // When no constant state is available, the shared itemBackground itself is used.
            Drawable.ConstantState foregroundState = this.itemBackground != null ? this.itemBackground.getConstantState() : null;
            dmtTextView.setForeground(foregroundState != null ? foregroundState.newDrawable() : this.itemBackground);
        }
        return dmtTextView;
    }

    private GradientDrawable createTagBackground() {
        GradientDrawable gradientDrawable;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130090);
        if (proxy.isSupported) {
            gradientDrawable = (GradientDrawable) proxy.result;
        } else {
            gradientDrawable = new GradientDrawable();
            // Shape 0 is GradientDrawable.RECTANGLE, which the corner radius turns into a rounded
            // rectangle.
            gradientDrawable.setShape(0);
            gradientDrawable.setCornerRadius((float) tagCornerRadius);
        }
        return gradientDrawable;
    }

    /**
     * Maps gender code 1 to the boy icon and 2 to the girl icon. Any other code gives 0.
     */
    public final int genderIconRes(int i) {
        if (i == 1) {
            return R.drawable.icon_boy;
        }
        if (i == 2) {
            return R.drawable.icon_girl;
        }
        return 0;
    }

    /**
     * Same code mapping as genderIconRes, but it returns the male or female string resource, and 0
     * otherwise.
     */
    public final int genderTextRes(int i) {
        if (i == 1) {
            return R.string.male;
        }
        if (i == 2) {
            return R.string.female;
        }
        return 0;
    }

    public final boolean hasAge(User user) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 130083);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        } else if (TextUtils.isEmpty(user.getBirthday()) || UserRoomUtils.getAge(user.getBirthday()) <= 0) {
            return false;
        } else {
            return true;
        }
    }

    public final boolean hasGender(User user) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 130088);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        } else if (user.getGender() == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Uses the same test as getCityText, so when this returns true, getCityText returns the
     * non-empty city.
     */
    public final boolean hasCity(User user) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 130085);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        } else if (user.isHideCity() || TextUtils.isEmpty(user.getCity())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Any non-empty school name produces a school tag.
     */
    public final boolean hasSchool(User user) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 130091);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        return !TextUtils.isEmpty(user.getSchoolName());
    }

    static {
        UIUtils.dip2Px(AwemeApplication.getApplication(), 3.0f);
        // Corner radius in pixels for 2dp, truncated to int.
        tagCornerRadius = (int) UIUtils.dip2Px(AwemeApplication.getApplication(), 2.0f);
    }

    /**
     * One tag to be laid out. tagType decides the sort position and the layout rules.
     */
    public static class TagItem {
        /**
         * Filled only by the builder for other users; it stays null for the viewer's own profile.
         */
        public String label;
        public int tagType;
        public TextView tagView;

        public TagItem(int i, TextView textView) {
            this.tagType = i;
            this.tagView = textView;
        }
    }

    /**
     * The layout passed in is both the tag container and the source of the context used for
     * resources and theme lookups.
     */
    public ProfileTagLayoutManager(LinearLayout linearLayout) {
        this.context = linearLayout.getContext();
        this.container = linearLayout;
        // Resolves the selectableItemBackground attribute against the container's theme.
        TypedArray obtainStyledAttributes = this.context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});
        this.itemBackground = obtainStyledAttributes.getDrawable(0);
        // The TypedArray is recycled as soon as the drawable has been read, and is not used after
        // this.
        obtainStyledAttributes.recycle();
    }
}
