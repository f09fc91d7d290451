package g.a.a.a.b1.reserve

/**
 * Event telling whether the appointment with the given id is reserved.
 */
data class AppointmentEvent(val appointmentId: Long, val reserved: Boolean) {
    /**
     * Hash combines the id times 31 with 1 or 0 for reserved, so it agrees with equality on both
     * fields.
     */
    override fun hashCode(): Int = appointmentId.hashCode() * 31 + (if (reserved) 1 else 0)

    override fun toString(): String = "ReserveEvent(appointmentId=$appointmentId, isReserved=$reserved)"
}
