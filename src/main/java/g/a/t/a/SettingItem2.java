package g.a.t.a;

/**
 * The config an image loader is set up with (SelectedMusicHolder.init). The first commit reads
 * none of its members.
 */
public class SettingItem2 {
}
