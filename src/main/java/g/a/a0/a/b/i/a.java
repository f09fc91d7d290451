package g.a.a0.a.b.i;

/**
 * The settings config's default store factory, which a config builder takes when none is given:
 * the settings keep their values in shared preferences (see SettingsCenter).
 */
public class a {
}
