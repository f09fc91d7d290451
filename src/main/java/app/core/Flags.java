/*
 * Two Boolean constants, both false; the alias holds the same boxed object as offFlag.
 */
package app.core;

public final class Flags {

    public static final Boolean offFlag = false;

    public static final Boolean offFlagAlias = offFlag;
}
