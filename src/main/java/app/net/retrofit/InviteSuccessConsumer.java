package app.net.retrofit;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.ss.android.ugc.aweme.base.api.BaseResponse;

import java.io.IOException;

import app.loading.ApiException;

/**
 * The envelope check of the retrofit clients' responses (what ApiClient.isSuccess does for its own
 * calls): a BaseResponse whose status_code is not 0 fails as an ApiException with that code and
 * its status_msg. Gson asks the factories registered last first, so BaseResponseAdapterFactory
 * reads through this one and hands the ApiException on unwrapped.
 */
public final class InviteSuccessConsumer implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (!BaseResponse.class.isAssignableFrom(type.getRawType())) {
            return null;
        }
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                T response = delegate.read(in);
                if (response != null) {
                    BaseResponse envelope = (BaseResponse) response;
                    if (envelope.status_code != 0) {
                        throw new JsonParseException(new ApiException(envelope.status_code)
                                .setErrorMsg(envelope.status_msg == null ? "" : envelope.status_msg));
                    }
                }
                return response;
            }
        };
    }
}
