package jsbridge.permission;

/** Gives the filter that rewrites a page url before its permission is checked. */
public interface UrlFilterProvider {
    PermissionCheckUriFilter getUriFilter();

    interface PermissionCheckUriFilter {
        String filterUrl(String url);
    }
}
