/*
 * Contract for an object that accepts or rejects int values and reports whether it is ready.
 */
package app.parcel;

public interface Gate {

    boolean accepts(int value);

    boolean isReady();
}
