/*
 * Dagger factory that returns a new MessageListenerAdapter as the MessageInterceptor on every get,
 * without caching.
 */
package app.gift.component;

import app.calnevio.MessageInterceptor;
import com.meituan.robust.ChangeQuickRedirect;

public final class GiftFactoryHolder implements dagger.internal.Factory<MessageInterceptor> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public MessageInterceptor get() {
    return new MessageListenerAdapter();
  }
}
