package g.a.t.a;

/**
 * The config an image loader is set up with (SelectedMusicHolder.init). No code reads
 * any of its members.
 */
public class SettingItem2 {
}
