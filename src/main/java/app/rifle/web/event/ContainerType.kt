/*
 * Lists the ways a container can be hosted: as a view, fragment, activity or popup.
 */
package app.rifle.web.event

enum class ContainerType {
    VIEW_BY_DYNAMIC_ADD,
    VIEW_BY_STUB_INFLATE,
    VIEW_BY_STUB_INFLATED_HASH_CODE,
    FRAGMENT,
    ACTIVITY,
    POPUP,
}
