/*
 * Declares six boolean switch queries keyed by string names, one of which takes two keys.
 */
package app.switches;

public interface SwitchGate {
    boolean getLogTypeSwitch(String str);

    boolean getServiceSwitch(String str);

    boolean isEnabledFor(String str, String str2);

    boolean isMetricsEnabled(String str);

    boolean isSamplingOn(String str);

    boolean isSwitchOn(String str);
}
