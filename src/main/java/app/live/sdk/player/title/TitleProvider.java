package app.live.sdk.player.title;

/**
 * An activity whose title bar a hosted feed page sets (the drawer feed sets the live title, or its
 * tab's title, once its view is created).
 */
public interface TitleProvider {
    void setTitle(CharSequence title);
}
