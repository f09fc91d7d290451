/*
 * Shared stateless Runnable whose run does nothing; use INSTANCE wherever a placeholder task is
 * required.
 */
package app.permission.util;

public final class NoopRunnableA implements Runnable {

    public static final NoopRunnableA INSTANCE = new NoopRunnableA();

    @Override
    public final void run() {
    }

    private NoopRunnableA() {
    }
}
