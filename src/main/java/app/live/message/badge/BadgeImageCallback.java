/*
 * Handles the result of loading one badge image. It turns the bitmap into a scaled
 * CenteredImageSpan, optionally draws text from the ImageModel onto a copy, and stores the span at
 * index in the shared SparseArray. Every path writes that slot and then calls
 * BadgeRenderer.applyImages: success, null bitmap, drawing error and load failure alike.
 * applyImages commits the array once it holds as many entries as there are models. Failures store
 * null so the count still advances, and drawing or load errors are reported through
 * RoomParamsReporter.
 */
package app.live.message.badge;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseArray;

import com.bytedance.android.live.base.model.ImageModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.ScreenUtils2;
import app.live.image.ImageLoader;
import app.live.stats.RoomParamsReporter;
import app.text.CenteredImageSpan;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BadgeImageCallback implements ImageLoader.LoadCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final BadgeRenderer renderer;
    /**
     * Slots shared by all callbacks of one message, keyed by badge position.
     */
    public final SparseArray array;
    public final int index;
    /**
     * All badge models of the message; their count is what applyImages waits for.
     */
    public final List models;
    public final ImageModel model;

    public BadgeImageCallback(BadgeRenderer renderer, SparseArray array, int index, List models, ImageModel model) {
        this.renderer = renderer;
        this.array = array;
        this.index = index;
        this.models = models;
        this.model = model;
    }

    @Override
    public void onSuccess(final Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 70474).isSupported) return;
        if (bitmap == null) {
            this.array.put(this.index, null);
            BadgeRenderer.applyImages(this.renderer, this.array, this.models);
        } else {
            // Canvas can draw only onto a mutable bitmap, so text goes onto this ARGB_8888 copy
            // while the loaded bitmap serves as the size source.
            Bitmap outmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            // Display size is the bitmap size times BadgeRenderer.scale (density / 3). For
            // example, a 90×48 bitmap stays 90×48 at density 3 and becomes 60×32 at density 2.
            final float width = bitmap.getWidth() * BadgeRenderer.scale;
            final float height = bitmap.getHeight() * BadgeRenderer.scale;

            try {
                // Text is drawn only for image types 5, 7 and 8 with valid content; any other type
                // keeps the plain image.
                if (model.getImageType() == 5 && ImageModel.Content.isValid(model.getImageContent())) {
                    BadgeRenderer.drawSmallLabel(renderer, model.getImageContent().text, Color.parseColor(model.getImageContent().fontColor), bitmap, outmap);
                } else if (model.getImageType() == 7 && ImageModel.Content.isValid(model.getImageContent())) {
                    BadgeRenderer.drawBadgeText(renderer, model.getImageContent().text, Color.parseColor(model.getImageContent().fontColor), bitmap, outmap);
                } else if (model.getImageType() == 8 && ImageModel.Content.isValid(model.getImageContent())) {
                    BadgeRenderer.drawCenterText(renderer, model.getImageContent().text, Color.parseColor(model.getImageContent().fontColor), bitmap, outmap);
                }

            } catch (Exception e) {
                // Color.parseColor throws on a malformed fontColor; the slot is filled with null
                // so the message can still complete, and the error is reported.
                array.put(index, null);
                BadgeRenderer.applyImages(renderer, this.array, models);
                Map<String, String>result = new HashMap<>();
                result.put("event_name", "add text to badge error!");
                result.put("error_msg", e.getMessage());
                RoomParamsReporter.getInstance().reportErrorMap("garvinia_msg", result);
                return;
            }

            BitmapDrawable drawable = new BitmapDrawable(ScreenUtils2.getResources2(), outmap);
            // Truncating casts drop fractional pixels from the bounds.
            drawable.setBounds(0, 0, (int)width, (int)height);
            CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
            this.array.put(this.index, imageSpan);
            BadgeRenderer.applyImages(this.renderer, this.array, this.models);
        }
    }

    @Override
    public void onFailure(ImageLoader.LoadResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 70473).isSupported) return;
        // A failed load still fills its slot with null so the remaining badges can complete the
        // set.
        this.array.put(this.index, null);
        BadgeRenderer.applyImages(this.renderer, this.array, this.models);
        Map<String, String>err = new HashMap<>();
        err.put("event_name", "message badges load error");
        // A missing error object is reported with an empty message.
        err.put("error_msg", result.error != null ? result.error.getMessage() : "");
        RoomParamsReporter.getInstance().reportErrorMap("garvinia_msg", err);
    }
}
