package app.base.thread.pool.core;

/**
 * A unit of work of the app's thread pool; TaskListener (thread.pool.proxy) hears each task
 * start, progress, wait and complete.
 */
public interface Task extends Runnable {
}
