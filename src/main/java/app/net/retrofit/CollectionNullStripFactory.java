/*
 * Gson factory for Collection types that removes null elements after the default adapter has read
 * the collection, so a read collection holds no null entries. For example, [1,null,2] reads as the
 * two elements 1 and 2. A JSON null for the whole collection still yields null. Writing goes
 * through the delegate unchanged, so any nulls inside a collection being written are kept. Types
 * that aren't Collections get null from create and are left to other factories.
 */
package app.net.retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class CollectionNullStripFactory implements TypeAdapterFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CollectionNullStripFactory() {
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gson, type}, this, changeQuickRedirect, false, 127784);
            if (proxyResult.isSupported) {
                return (TypeAdapter)proxyResult.result;
            }
        }

        // Any Collection subtype matches, sets and queues included, not only lists.
        if (!Collection.class.isAssignableFrom(type.getRawType())) {
            return null;
        } else {
            // getDelegateAdapter skips this factory, so the delegate builds the collection and the
            // wrapper only strips it.
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    if (changeQuickRedirect != null) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{out, value}, this, changeQuickRedirect, false, 127783);
                        if (proxyResult.isSupported) {
                            return;
                        }
                    }

                    if (value == null) {
                        out.nullValue();
                    } else {
                        delegate.write(out, value);
                    }

                }

                @Override
                public T read(JsonReader in) throws IOException {
                    if (changeQuickRedirect != null) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 127782);
                        if (proxyResult.isSupported) {
                            return (T)proxyResult.result;
                        }
                    }

                    if (in.peek() == JsonToken.NULL) {
                        // Consuming the null token keeps the reader in step for whatever follows.
                        in.nextNull();
                        return null;
                    } else {
                        // The delegate's collection still contains the nulls at this point; they
                        // are removed in place, not copied out.
                        Collection<Object> collection = (Collection)delegate.read(in);
                        Iterator it;
                        if (collection instanceof ArrayList) {
                            ArrayList<Object> list = (ArrayList)collection;

                            // The walk runs from the end so a removal never shifts an index still
                            // to be visited. For [a,null,null,b]: index 3 is kept, index 2 is
                            // removed giving [a,null,b], index 1 is removed giving [a,b], and
                            // index 0 is kept.
                            for(int i = list.size() - 1; i >= 0; --i) {
                                if (list.get(i) == null) {
                                    list.remove(i);
                                }
                            }

                            return (T)list;
                        } else {
                            // Other collections rely on the iterator's remove; one whose iterator
                            // doesn't support removal throws UnsupportedOperationException once a
                            // null is met.
                            it = collection.iterator();

                            while(it.hasNext()) {
                                if (it.next() == null) {
                                    it.remove();
                                }
                            }

                            return (T)collection;
                        }
                    }
                }
            };
        }
    }
}
