/*
 * Returns an ApiResponse's data field, the same mapping as ModelExtractor, through one shared
 * stateless instance.
 */
package app.feed.mapper;

import app.live.ranking.model.RankUserBase;
import com.bytedance.android.live.network.response.ApiResponse;

import io.reactivex.functions.Function;

/**
 * Extracts RankUserBase from ApiResponse
 */
public final class PayloadExtractor
        implements Function<ApiResponse<RankUserBase>, RankUserBase> {
    public static final PayloadExtractor INSTANCE = new PayloadExtractor();

    private PayloadExtractor() {
    }

    @Override
    public RankUserBase apply(ApiResponse<RankUserBase> roomListApiResponse) {
        // A null data field makes RxJava's map fail with a NullPointerException.
        return roomListApiResponse.data;
    }
}
