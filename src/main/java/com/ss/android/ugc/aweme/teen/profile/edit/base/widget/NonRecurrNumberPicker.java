/*
 * Keeps a NumberPicker from wrapping past its first or last value. moveItems clamps each scroll
 * against the tracked center cell, shifts every cell, recycles cells that leave the view by
 * rowCount + 2 rows, then takes selectedIndex and currentNumber from the cell nearest the middle
 * and notifies the listener. rebuildCells lays the cells out again from selectedIndex and resets
 * centerIndex to the middle cell.
 */
package com.ss.android.ugc.aweme.teen.profile.edit.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ui.numberpicker.NumberPicker;

/**
 * A number picker that does not loop.
 */
public class NonRecurrNumberPicker extends NumberPicker {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Position in cells of the cell last found at the middle of the view with an in-range index;
     * moveItems measures its clamp from this cell.
     */
    public int centerIndex;

    public NonRecurrNumberPicker(Context c, AttributeSet attributeSet) {
        super(c, attributeSet);
    }

    @Override
    public void moveItems(int distance) {
        // When PatchProxy reports the call as supported, the rest of the method is skipped.
        if (PatchProxy.proxy(new Object[]{new Integer(distance)}, this, changeQuickRedirect,
                false, 140670).isSupported) {
            return;
        }
        // Snap back to the center when the move would scroll past the first or last value
        if (this.cells[centerIndex].offset + distance <= viewHeight / 2 + (this.selectedIndex) * this.itemHeight
                && this.cells[centerIndex].offset + distance >= viewHeight / 2 - (values.length - 1 - this.selectedIndex) * this.itemHeight) {
        } else {
            // Out of range, the move instead puts the center cell exactly at viewHeight / 2.
            // Example: viewHeight 300, selectedIndex 0, center offset 150 and distance 20 give 170
            // > 150, so distance becomes 0 and the scroll is cancelled.
            distance = viewHeight / 2 - this.cells[centerIndex].offset;
        }
        for (int i = 0; i < this.cells.length; i++) {
            this.cells[i].offset += distance;
            if (this.cells[i].offset >= this.bottomLimit + this.itemHeight) {
                // A cell a full item below bottomLimit wraps to the top, and its index drops by
                // the same rowCount + 2 rows so it shows the value for its new place.
                this.cells[i].offset -= (this.rowCount + 2) * this.itemHeight;
                this.cells[i].index = this.cells[i].index - (this.rowCount + 2);
            }
            if (this.cells[i].offset <= topLimit - this.itemHeight) {
                this.cells[i].offset += (this.rowCount + 2) * this.itemHeight;
                this.cells[i].index = this.cells[i].index + (this.rowCount + 2);
            }
            // A cell within a quarter item of the middle counts as centered. If its index is
            // outside values, the previous selection stays, preNum equals currentNumber and no
            // event fires.
            if (Math.abs(this.cells[i].offset - viewHeight / 2) < this.itemHeight / 4) {
                int preNum = this.currentNumber;
                if (this.cells[i].index >= 0 && this.cells[i].index < values.length) {
                    centerIndex = i;
                    this.selectedIndex = this.cells[i].index;
                    this.currentNumber = values[selectedIndex];
                }
                if (preNum != this.currentNumber && this.listener != null) {
                    this.listener.onValueChanged(this, preNum, this.currentNumber);
                }
            }
        }
    }

    @Override
    public void rebuildCells() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140671)
                .isSupported) {
            return;
        }
        // rebuildCells starts rowCount / 2 + 1 rows above the selected value, as topLimit does;
        // for example with five rows, selectedIndex 10 gives cell indexes 7 to 15.
        centerIndex = cells.length / 2;
        for (int i = 0; i < cells.length; i++) {
            // Near the ends this index can be negative or past values.length; moveItems never
            // selects such a cell.
            int index = (selectedIndex + (i - (rowCount / 2 + 1)));
            int offset = topLimit + itemHeight * i;
            Cell cell = new Cell(index, offset);
            cells[i] = cell;
        }
    }
}
