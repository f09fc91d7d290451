/*
 * Unwraps an ApiResponse to its data field for use in an RxJava map.
 */
package app.feed.mapper;

import app.live.ranking.model.RankUserBase;
import com.bytedance.android.live.network.response.ApiResponse;

import io.reactivex.functions.Function;

/**
 * Extracts RankUserBase from ApiResponse
 */
public final class ModelExtractor
        implements Function<ApiResponse<RankUserBase>, RankUserBase> {
    public static final ModelExtractor INSTANCE = new ModelExtractor();

    private ModelExtractor() {
    }

    @Override
    public RankUserBase apply(ApiResponse<RankUserBase> response) {
        // A null data field makes RxJava's map fail with a NullPointerException.
        return response.data;
    }
}
