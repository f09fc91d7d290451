/*
 * Empty class that declares no fields, constructors or methods.
 */
package app.live.room.widget.misc;

public class Placeholder {
}
