package g.a.r.b.f.a.y

/**
 * The key under which a container view registers its root container with its provider factory, so
 * the page's bridges find the web container that hosts them.
 */
interface WebContainerHost
