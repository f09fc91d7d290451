package app.splash;

import com.ss.android.common.util.NetworkUtils;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;

import mockserver.BackendServer;

/**
 * Runs a test of the app's start against the backend stand-in: starts mockserver.BackendServer
 * once, on a free loopback port, with the data folder named by the system property backend.data
 * (src/test/resources/backend when unset), and sets backend.url to its address before any
 * Application starts. After each test, the live rooms that it entered through LiveRoomPath are
 * left, as a user leaves them, while the test's application still stands.
 */
public class WithBackend extends RobolectricTestRunner {
    private static BackendServer server;

    public WithBackend(Class<?> testClass) throws InitializationError, IOException {
        super(testClass);
        synchronized (WithBackend.class) {
            if (server == null) {
                File data = new File(System.getProperty("backend.data", "src/test/resources/backend")).getAbsoluteFile();
                System.setProperty("backend.data", data.getPath());
                server = BackendServer.start(data);
                System.setProperty(NetworkUtils.BACKEND_PROPERTY, server.address());
            }
        }
    }

    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            // The sandbox's own LiveRoomPath, which holds the rooms that the test entered.
            bootstrappedMethod.getDeclaringClass().getClassLoader().loadClass(LiveRoomPath.class.getName())
                    .getMethod("leaveAll").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("leaving the test's rooms failed", e);
        } finally {
            super.afterTest(method, bootstrappedMethod);
        }
    }
}
