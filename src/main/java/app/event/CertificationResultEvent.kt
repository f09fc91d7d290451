package app.event

/**
 * Posted when a page reports the result of a certification of type 2 (syncCertificationStatus);
 * -1 when the page sent none.
 */
class CertificationResultEvent(@JvmField val result: Int)
