package app.live.jsbridge

/**
 * Result codes the host's grant dialog reports to [ContentGrantMethod.grantListener]: content
 * first, relationship second, as the grant callback types of the room's authorization widget.
 */
object ContentGrantModalResult {
    const val VCD_GRANT_ADVERSARY_CONTENT_SUCCESS = 1
    const val VCD_GRANT_ADVERSARY_RELATIONSHIP_SUCCESS = 2
}
