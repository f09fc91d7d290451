package app.video.download.task;

/** 下载状态的回调. */
public interface QueueListener {
}
