package app.live.resolver;

import android.content.Context;
import android.net.Uri;

/**
 * Opens one kind of live schema (a room, a profile, a panel ...): the router asks each handler
 * whether it can handle a schema and hands it the schema's parsed model.
 */
public interface SchemaHandler<T> {
    /** Whether this handler opens the schema. */
    boolean canHandle(Uri uri);

    /** Opens the schema with its parsed model; false when it could not. */
    boolean handle(Context context, Uri uri, T model);

    /** Opens the parsed model (no schema at hand); false when it could not. */
    boolean handle(Context context, T model);
}
