package app.lynx.card

/**
 * Outcome of checking an offline Lynx template against the length in its first four bytes
 * (LynxCardContainer.verifyTemplateData); [TYPE] is the name handed to the plugins'
 * onTemplateVerified when a template is rejected.
 */
enum class TemplateVerifyResult(@JvmField val TYPE: String) {
    VERIFY_SUCCEED("verify_succeed"),
    EMPTY_FILE("empty_file"),
    BROKEN_FILE("broken_file"),
}
