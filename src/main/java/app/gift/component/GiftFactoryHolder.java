package app.gift.component;

import app.calnevio.MessageInterceptor;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Declares only the Robust patch hook field.
 */
public final class GiftFactoryHolder implements p.b.b<MessageInterceptor> {
  public static ChangeQuickRedirect changeQuickRedirect;
}
