/*
 * Shared stateless Runnable whose run does nothing; use INSTANCE wherever a placeholder task is
 * required.
 */
package app.permission.util;

public final class NoopRunnableB implements Runnable {

    public static final NoopRunnableB INSTANCE = new NoopRunnableB();

    @Override
    public final void run() {
    }

    private NoopRunnableB() {
    }
}
