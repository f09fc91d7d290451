/*
 * Live SDK interceptor that can also be bound to a message manager.
 */
package app.calnevio;

import com.ss.ugc.live.sdk.message.interfaces.IInterceptor;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;

public interface MessageInterceptor extends IInterceptor {

    void attach(IMessageManager iMessageManager);
}
