package app.core2.downloader.api.interceptor;

/** Told by an Interceptor that its step is done. */
public interface Completion {
    void complete();
}
