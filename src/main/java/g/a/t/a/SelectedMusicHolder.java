package g.a.t.a;

/**
 * The image loader: set up once with its config, it makes a request for a url and displays,
 * downloads or decodes requests, and trims its memory and disk caches by the system's trim level.
 * EmptyImageLoader is the loader that does none of this.
 */
public interface SelectedMusicHolder {
    void init(SettingItem2 config);

    ImageLoadRequest load(String url);

    void display(ClickListenerAdapter request);

    void download(ClickListenerAdapter request);

    void loadBitmap(ClickListenerAdapter request);

    void trimMemory(int level);

    void trimDisk(int level);
}
