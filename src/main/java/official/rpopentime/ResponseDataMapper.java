package official.rpopentime;

import app.live.sdk.base.network.response.ApiResponse3;

import io.reactivex.functions.Function;

public final class ResponseDataMapper implements Function {
    
    public static final ResponseDataMapper INSTANCE = new ResponseDataMapper();

    private ResponseDataMapper() {
    }

    @Override
    public final Object apply(final Object v) {
        // Unwraps the response envelope; a missing data field yields null.
        return (TaskCountData) ((ApiResponse3)v).data;
    }
}
