/*
 * Builds an ImageModel by copying average color, uri, URLs, width and height from another
 * ImageModel.
 */
package app.live.recharge2;

import com.bytedance.android.live.base.model.ImageModel;

public class ImageModelCopy extends ImageModel {

    public ImageModelCopy(ImageModel model, int height) {
        setAvgColor(model.getAvgColor());
        setUri(model.getUri());
        setUrls(model.getUrls());
        setWidth(model.getWidth());
        setHeight(model.getHeight());
    }
}
