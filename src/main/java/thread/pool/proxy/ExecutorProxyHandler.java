package thread.pool.proxy;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;

/**
 * Forwards every call made on the proxy to outerExecutor, and logs the call when tracing is
 * enabled.
 */
public class ExecutorProxyHandler implements InvocationHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ExecutorTrace tracer;
    public final ExecutorService outerExecutor;

    public ExecutorProxyHandler(ExecutorTrace tracer, ExecutorService outerExecutor) {
        this.tracer = tracer;
        this.outerExecutor = outerExecutor;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Robust hot-patch hook: a patch may replace this method's result
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proxy, method, args}, this, changeQuickRedirect, false, 114375);
        if (result.isSupported) {
            return result.result;
        }
        // The call runs before tracing, so logging never delays or blocks it; exceptions from the
        // target are rethrown as they are.
        Object ret;
        try {
            ret = method.invoke(outerExecutor, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        if (ExecutorTrace.isEnabled(tracer)) {
            // args is null for no-argument methods such as shutdown(), which log no arguments.
            String params = args == null ? "" : TextUtils.join(", ", args);
            ExecutorTrace.log(tracer, "call outer-executor " + method.getName() + ", args: " + params);

            if ("submit".equals(method.getName())) {
                ExecutorTrace.log(tracer, "call outer-executor " + method.getName() + ", args: " + params);
            }
        }
        return ret;
    }
}
