/*
 * Stateless Rx function that unwraps an ApiResponse by casting its data field to
 * DouyinOfficialTaskMessage. A data object of any other type throws ClassCastException.
 */
package official.taskmessage;

import app.live.message.DouyinOfficialTaskMessage;
import com.bytedance.android.live.network.response.ApiResponse;

import io.reactivex.functions.Function;

public final class MessageDataMapper implements Function {
    
    public static final MessageDataMapper INSTANCE = new MessageDataMapper();

    private MessageDataMapper() {
    }

    @Override
    public final Object apply(final Object v) {
        return (DouyinOfficialTaskMessage) ((ApiResponse) v).data;
    }
}
