/*
 * Bitmap callback that shows a level badge in honorIv. It first copies the loaded bitmap into a
 * mutable ARGB_8888 copy. When the model is type 7 with valid content, it draws the model's text
 * onto that copy. It then sizes honorIv to the bitmap's aspect ratio at its current height, shows
 * the copy, and refreshes the view and its drawing cache.
 */
package app.calravex.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.livesdk.interactivity.enteranim.view.UserEnterLevelView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.ui.util.BadgeRenderer;
import app.common.util.ImageLoader2;

/**
 * honorIv图片设置监听
 */
public class LevelImageListener implements ImageLoader2.BitmapCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final BaseEnterView enterView;
    public final ImageModel imageModel;


    public LevelImageListener(BaseEnterView baseEnterView, ImageModel model) {
        this.enterView = baseEnterView;
        this.imageModel = model;
    }

    @Override
    public void onSuccess(Bitmap originBitmap) {
        if (PatchProxy.proxy(new Object[]{originBitmap}, this, changeQuickRedirect, false, 68982).isSupported) {
            return;
        }

        if (originBitmap == null) {
            return;
        }
        // A mutable copy is needed so text can be drawn into it, while originBitmap stays as the
        // source passed to the renderer.
        Bitmap bitmap = originBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (imageModel != null && imageModel.getImageType() == 7 && ImageModel.Content.isValid(imageModel.getImageContent())) {
            ImageModel.Content imageContent = imageModel.getImageContent();
            // fontColor must be a string that Color.parseColor accepts, such as a #RRGGBB value.
            BadgeRenderer.drawTextOnBitmap(imageContent.text, Color.parseColor(imageContent.fontColor), originBitmap, bitmap);
        }

        // A missing honorIv or a zero-sized bitmap skips the resize, the image and the cache
        // refresh. Example: honorIv height 48 and a 120x40 badge give width 48*120/40 = 144, and
        // FIT_XY stretches the image to exactly that box.
        if (enterView.honorIv != null && bitmap.getHeight() > 0 && bitmap.getWidth() > 0) {
            ViewGroup.LayoutParams layoutParams = enterView.honorIv.getLayoutParams();
            layoutParams.height = enterView.honorIv.getHeight();
            layoutParams.width = layoutParams.height * bitmap.getWidth() / bitmap.getHeight();

            enterView.honorIv.setLayoutParams(layoutParams);
            enterView.honorIv.setScaleType(ImageView.ScaleType.FIT_XY);
            enterView.honorIv.setImageBitmap(bitmap);


            enterView.invalidate();
            // automatically update content
            if (enterView.listener != null) {
                ((UserEnterLevelView) enterView.listener).setCacheView(enterView);
            }
        }
    }

    @Override
    public void onFailure(Exception ex) {

    }
}
