/*
 * One weekday option holding its label and whether it is selected, compared by value.
 * AnnouncementSchedule reads only the name.
 */
package announcement.weekday

class WeekdayInfo(
    var name: String,
    var isSelected: Boolean = false
) {
    /**
     * Both the label and the selection flag must match, so the same day in two selection states is
     * not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WeekdayInfo) return false

        return name == other.name && isSelected == other.isSelected
    }

    /**
     * Built from the same two fields as equals, so equal items hash alike.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + if (isSelected) 1 else 0
        return result
    }

    override fun toString(): String {
        return "AnnouncementWeekdayInfo(name=${name}, isSelected=${isSelected})"
    }
}
