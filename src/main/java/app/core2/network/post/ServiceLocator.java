/*
 * Gives out one PostService for the whole process. A registered service wins; otherwise an
 * OkHttpPostService is created lazily, once, under the class lock.
 */
package app.core2.network.post;

/**
 * Holds the process's PostService: the one registered, else the OkHttp one.
 */
public final class ServiceLocator {
    private static volatile PostService service;

    private ServiceLocator() {
    }

    public static void register(PostService postService) {
        service = postService;
    }

    public static PostService get() {
        PostService current = service;
        if (current == null) {
            synchronized (ServiceLocator.class) {
                // Checked again under the lock so that two first callers racing here create only
                // one default.
                if (service == null) {
                    service = new OkHttpPostService();
                }
                current = service;
            }
        }
        return current;
    }
}
