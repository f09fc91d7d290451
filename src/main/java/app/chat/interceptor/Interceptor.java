package app.chat.interceptor;

import app.model.item.MessageItem;

/**
 * 消息拦截器，由 InterceptorChain 依次调用
 */
public interface Interceptor {

    /**
     * 执行拦截处理
     * @param context 拦截链上下文，用于继续处理消息
     * @param messageItem 消息对象
     * @return false 不拦截；true 拦截
     */
    boolean intercept(Context2 context, MessageItem messageItem);

    /**
     * Kept empty; callers cast it to InterceptorChain to reach proceed and the listener.
     */
    interface Context2 {}
}
