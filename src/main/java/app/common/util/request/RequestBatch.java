package app.common.util.request;

import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The request builders made for one image model, one per url, in the model's order.
 */
public class RequestBatch {
    private final List<ImageRequestBuilder> builders = new ArrayList<>();

    public ImageRequestBuilder add(ImageRequestBuilder builder) {
        builders.add(builder);
        return builder;
    }

    public List<ImageRequestBuilder> getBuilders() {
        return builders;
    }

    public int size() {
        return builders.size();
    }
}
