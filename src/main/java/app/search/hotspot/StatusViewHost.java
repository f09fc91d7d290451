package app.search.hotspot;

/** A search result page whose shown state is cached under a key (the keyword's tab). */
public interface StatusViewHost {
    String getCacheKey();
}
