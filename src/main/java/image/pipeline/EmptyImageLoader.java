/*
 * A SelectedMusicHolder that does nothing: every method body is empty and load returns null.
 */
package image.pipeline;

import g.a.t.a.ClickListenerAdapter;
import g.a.t.a.ImageLoadRequest;
import g.a.t.a.SelectedMusicHolder;
import g.a.t.a.SettingItem2;

public final class EmptyImageLoader implements SelectedMusicHolder {
    @Override
    public void init(SettingItem2 config) {

    }

    /**
     * Callers receive null rather than a request object, so they need to check it before chaining
     * calls.
     */
    @Override
    public ImageLoadRequest load(String url) {
        return null;
    }

    @Override
    public void display(ClickListenerAdapter request) {

    }

    @Override
    public void download(ClickListenerAdapter request) {

    }

    @Override
    public void loadBitmap(ClickListenerAdapter request) {

    }

    @Override
    public void trimMemory(int level) {

    }

    @Override
    public void trimDisk(int level) {

    }
}
