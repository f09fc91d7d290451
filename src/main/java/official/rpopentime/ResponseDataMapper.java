/*
 * Stateless Rx function that unwraps an ApiResponse by casting its data field to TaskCountData.
 * Any other data type throws ClassCastException.
 */
package official.rpopentime;

import com.bytedance.android.live.network.response.ApiResponse;

import io.reactivex.functions.Function;

public final class ResponseDataMapper implements Function {
    
    public static final ResponseDataMapper INSTANCE = new ResponseDataMapper();

    private ResponseDataMapper() {
    }

    @Override
    public final Object apply(final Object v) {
        return (TaskCountData) ((ApiResponse)v).data;
    }
}
