/*
 * Sizes and labels a grade badge icon of an ImageListAdapter holder once its image loads; start
 * and failure events do nothing. A successful load with known dimensions sets the icon's height to
 * the holder's iconSize and scales its width to keep the image's aspect ratio. It then sets an
 * accessibility label, which comes from a patch if one handles it and otherwise from the grade
 * number in the image URI.
 */
package app.live.interaction;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.android.live.base.model.ImageModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.widget.AccessibilityUtils;
import app.shared.lang.text.StringBuilders;
import app.common.util.ImageLoader2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserGradeImageCallback implements ImageLoader2.ImageLoadListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final ImageListAdapter.ImageViewHolder badgeHolder;

    public UserGradeImageCallback(ImageListAdapter.ImageViewHolder badgeHolder) {
        this.badgeHolder = badgeHolder;
    }

    @Override
    public void onLoadStart(ImageModel imageModel) {
    }

    @Override
    public void onLoadFailed(ImageModel imageModel, Exception exception) {
    }

    @Override
    public void onLoadSuccess(ImageModel imageModel, int width, int height, boolean loaded) {
        if (PatchProxy.proxy(new Object[]{imageModel, width, height, (byte) (loaded ? 1 : 0)}, this, changeQuickRedirect, false, 43277).isSupported) {
            return;
        }
        // Zero or negative dimensions skip both the resize and the label, so the division below
        // never divides by zero. Width uses integer math: iconSize 36 with a 120 by 40 image gives
        // 36 * 120 / 40 = 108.
        if (height > 0 && width > 0) {
            ViewGroup.LayoutParams layoutParams = badgeHolder.icon.getLayoutParams();
            layoutParams.height = badgeHolder.iconSize;
            layoutParams.width = layoutParams.height * width / height;
            badgeHolder.icon.setLayoutParams(layoutParams);

            ImageView icon = badgeHolder.icon;
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{badgeHolder, imageModel}, null,
                    ImageListAdapter.ImageViewHolder.changeQuickRedirect, true, 43280);
            String description;
            if (proxyResult.isSupported) {
                description = (String) proxyResult.result;
            } else {
                PatchProxyResult instanceResult = PatchProxy.proxy(new Object[]{imageModel}, badgeHolder,
                        ImageListAdapter.ImageViewHolder.changeQuickRedirect, false, 43279);
                if (instanceResult.isSupported) {
                    description = (String) instanceResult.result;
                } else if (!TextUtils.isEmpty(imageModel.mUri) && imageModel.mUri.contains("user_grade_level")) {
                    // The grade level is the number at the end of the icon file name
                    Matcher matcher = Pattern.compile(".+_v\\d_(\\d+).png").matcher(imageModel.mUri);
                    if (matcher.find() && matcher.groupCount() > 0) {
                        description = StringBuilders.create("\u7528\u6237\u7b49\u7ea7").append(matcher.group(1)).toString();
                    } else {
                        description = "";
                    }
                } else {
                    description = "";
                }
            }
            AccessibilityUtils.setButtonAccessibility(icon, description, false);
        }
    }
}
