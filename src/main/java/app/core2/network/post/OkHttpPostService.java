/*
 * Posts a byte body with the given content type and optional encoding, then blocks until the
 * answer arrives and reads it as a string.
 */
package app.core2.network.post;

import java.io.IOException;

import app.core2.network.http.error.HttpException;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The PostService that sends with OkHttp. A status other than 2xx throws HttpException with that
 * status; a response longer than maxLength throws IOException.
 */
public class OkHttpPostService implements PostService {
    private final OkHttpClient client = new OkHttpClient();

    @Override
    public String doPost(int flags, int maxLength, String url, byte[] data, String contentEncoding, String contentType)
            throws IOException {
        // A null content type sends the body with no media type.
        MediaType type = contentType == null ? null : MediaType.parse(contentType);
        Request.Builder builder = new Request.Builder()
                .url(url)
                .post(RequestBody.create(type, data == null ? new byte[0] : data));
        if (contentEncoding != null) {
            builder.header("Content-Encoding", contentEncoding);
        }
        // The response is closed when this block ends, whether it returns or throws.
        try (Response response = client.newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new HttpException(response.code(), response.message());
            }
            ResponseBody body = response.body();
            if (body == null) {
                // A response without a body gives null instead of an empty string.
                return null;
            }
            byte[] bytes = body.bytes();
            // A maxLength of 0 or less means no limit. With a limit of 1024, a 2000-byte body
            // throws, even though it was read in full.
            if (maxLength > 0 && bytes.length > maxLength) {
                throw new IOException("response longer than " + maxLength);
            }
            MediaType responseType = body.contentType();
            // The charset named in the response's Content-Type is used; without one, UTF-8 is
            // used.
            return new String(bytes, responseType != null && responseType.charset() != null
                    ? responseType.charset() : java.nio.charset.StandardCharsets.UTF_8);
        }
    }
}
