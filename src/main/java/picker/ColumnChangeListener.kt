/*
 * Reports a wheel's new index to onRangeMoved, along with every wheel's current index and this
 * column's index.
 */
package picker

class ColumnChangeListener(val columnIndex: Int, val pickerView: PickerView, items: List<*>?, extra: List<*>?) : WheelColumn.OnValueChangeListener {

    override fun onValueChanged(value: Int) {
        pickerView.options.listener?.onRangeMoved(PickerView.selectedIndexOf(pickerView), columnIndex, value)
    }
}
