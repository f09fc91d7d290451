// Replaces the screen-adaptation library AndroidAutoSize (me.jessyan.autosize.unit.Subunits): the
// extra unit that layouts may use besides dp and sp.
package me.jessyan.autosize.unit;

public enum Subunits {
    NONE,
    PT,
    IN,
    MM
}
