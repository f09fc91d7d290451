package jsbridge.permission;

/**
 * Who may call a bridge method: any page, known partner pages, the app's own pages, or only
 * secure (validated) pages.
 */
public enum PermissionGroup {
    PUBLIC,
    PROTECTED,
    PRIVATE,
    SECURE
}
