/*
 * Wraps one final reference in an android.os.Binder, so the value can go wherever a Binder object
 * is accepted.
 */
package app.core;

import android.os.Binder;

public class ValueBinder<T> extends Binder {

    public final T value;

    public ValueBinder(T value) {
        this.value = value;
    }



}
