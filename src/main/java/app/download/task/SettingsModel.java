package app.download.task;

/** The download settings in the old engine's task manager interface (DownloadTaskManager); no member is read. */
public class SettingsModel {
}
