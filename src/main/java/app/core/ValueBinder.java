package app.core;

import android.os.Binder;

/**
 * A Binder that only carries value. The field is final and set once in the constructor.
 */
public class ValueBinder extends Binder {

    public final Object value;

    public ValueBinder(Object value) {
        this.value = value;
    }



}
