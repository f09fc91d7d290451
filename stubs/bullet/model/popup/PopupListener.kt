// Stand-in for the hybrid-container SDK's pop-up types: the request options a pop-up is shown with.
package bullet.model.popup

interface PopupListener {
    /** How a pop-up is requested; carries no options of its own in this stand-in. */
    class RifleRequestOptions
}
