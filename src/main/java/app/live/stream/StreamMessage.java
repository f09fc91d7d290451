/*
 * Message contract: isDelay decides whether the manager queues a message, while the delay mode is
 * only reported.
 */
package app.live.stream;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.ugc.live.sdk.message.data.IMessage;

/**
 * 消息流定义
 *
 * 可以通过延迟标记和延迟模式,来延迟消息分发.
 */

public interface StreamMessage extends IMessage {
  enum DelayMode {
    DEFAULT,
    CLEAR,
    NOW;

    public static ChangeQuickRedirect changeQuickRedirect;
  }

  // 是否需要延迟
  boolean isDelay();

  // 延迟模式
  DelayMode getDelayMode();
}
