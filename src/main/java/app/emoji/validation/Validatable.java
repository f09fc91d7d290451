/*
 * Reports validity and receives a RowRecyclableWidget result tagged with a version.
 */
package app.emoji.validation;

import com.bytedance.android.live.rowcontract.RowRecyclableWidget;

public interface Validatable {
    void onValidated(RowRecyclableWidget result, int version);

    boolean isValid();
}
