/*
 * Runnable task with priority and group, plus execute, cancel and release.
 */
package live.task;

public interface PrioritizedTask extends Runnable{
    int getPriority();

    int getGroup();

    //执行任务
    void execute();

    //取消任务
    void cancel();

    //释放任务
    void release();
}
