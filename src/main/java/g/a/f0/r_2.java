/*
 * Turns annotated service interfaces into working objects. b(service) returns a dynamic proxy, and
 * each invocation looks up a cached ServiceMethod, which parses the method's annotations once and
 * picks its call adapter and response converter. A new RealCall is then handed to that adapter.
 * When a RealCall runs, ServiceMethod.toRequest builds the request from the arguments, and the
 * request passes the instance's interceptors, then the global ones, then a final step that asks
 * the client provider for a client and sends it. toResponse converts the reply. The nested builder
 * fixes the factory order and the executors, and the converter and adapter lists cannot be changed
 * after construction.
 */
package g.a.f0;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import g.a.f0.b0.a;
import g.a.f0.e0.g_2;

/**
 * The renamed Retrofit: b(service) makes an implementation of a service interface whose methods,
 * described by the g.a.f0.c0 annotations (or app.network.http's, com.bytedance.retrofit2.http's and
 * app.net.annotation.ApiPath, the same under other names), build requests, send them through the interceptors and
 * the client, and convert and adapt the responses. Built with {@link b}.
 */
public final class r_2 {
    public final String a;
    public final a.a_2 clientProvider;
    public final List<g.a.f0.d0.a> interceptors;
    /** Interceptors that every call runs after its own (not repeated when already in its list); set once, changed in place. */
    public static volatile List<g.a.f0.d0.a> globalInterceptors;
    public final List<f.a> converterFactories;
    public final List<c.a> callAdapterFactories;
    public final Executor httpExecutor;
    public final Executor callbackExecutor;
    /**
     * Holds parsed annotations per Method so that parsing happens on the first invocation only.
     */
    private final Map<Method, ServiceMethod> serviceMethods = new ConcurrentHashMap<>();

    r_2(String baseUrl, a.a_2 clientProvider, List<g.a.f0.d0.a> interceptors, List<f.a> converterFactories,
        List<c.a> callAdapterFactories, Executor httpExecutor, Executor callbackExecutor) {
        this.a = baseUrl;
        this.clientProvider = clientProvider;
        // The list is a copy-on-write copy, so it can be changed while RealCall.l copies it for a
        // run.
        this.interceptors = new CopyOnWriteArrayList<>(interceptors);
        // Order matters in both lists: every lookup returns the first factory that answers
        // non-null.
        this.converterFactories = Collections.unmodifiableList(converterFactories);
        this.callAdapterFactories = Collections.unmodifiableList(callAdapterFactories);
        this.httpExecutor = httpExecutor;
        this.callbackExecutor = callbackExecutor;
    }

    /** The base URL. */
    public String c() {
        return a;
    }

    /** An implementation of the service interface. */
    @SuppressWarnings("unchecked")
    public <T> T b(final Class<T> service) {
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // Methods declared by Object skip service-method parsing. equals is identity on
                // the proxy, and toString and any other Object method return "Proxy of" plus the
                // interface name.
                if (method.getDeclaringClass() == Object.class) {
                    switch (method.getName()) {
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        default:
                            return "Proxy of " + service.getName();
                    }
                }
                ServiceMethod serviceMethod = loadServiceMethod(method);
                // Each invocation gets a fresh RealCall; the adapter turns it into the declared
                // return type.
                return serviceMethod.callAdapter.a(new RealCall(r_2.this, serviceMethod, args));
            }
        });
    }

    /** The same as b(service). */
    public <T> T create(Class<T> service) {
        return b(service);
    }

    public ServiceMethod loadServiceMethod(Method method) {
        // This is a check-then-put. Two threads that first invoke the same method together may
        // each build a ServiceMethod, and the later put replaces the earlier one.
        ServiceMethod result = serviceMethods.get(method);
        if (result == null) {
            result = new ServiceMethod(this, method);
            serviceMethods.put(method, result);
        }
        return result;
    }

    /** The call adapter for returnType. */
    public c<?> a(Type returnType, Annotation[] annotations) {
        return d(null, returnType, annotations);
    }

    /** The call adapter for returnType from the factories after skipPast (all of them when null). */
    public c<?> d(c.a skipPast, Type returnType, Annotation[] annotations) {
        // indexOf(null) is -1, so a null skipPast starts at 0. If skipPast sits at index 1, the
        // search starts at 2.
        int start = callAdapterFactories.indexOf(skipPast) + 1;
        for (int i = start; i < callAdapterFactories.size(); i++) {
            c<?> adapter = callAdapterFactories.get(i).a(returnType, annotations, this);
            if (adapter != null) {
                return adapter;
            }
        }
        throw new IllegalArgumentException("Could not locate call adapter for " + returnType);
    }

    /** The converter of response bodies to type. */
    @SuppressWarnings("unchecked")
    public <T> f<g_2, T> e(Type type, Annotation[] annotations) {
        // BuiltInConverters comes first in the list, so g_2, String and Void bodies are handled
        // before any added factory sees them.
        for (f.a factory : converterFactories) {
            f<g_2, ?> converter = factory.d(type, annotations, this);
            if (converter != null) {
                return (f<g_2, T>) converter;
            }
        }
        throw new IllegalArgumentException("Could not locate ResponseBody converter for " + type);
    }

    /** The converter of type to request bodies. */
    @SuppressWarnings("unchecked")
    public <T> f<T, g.a.f0.e0.h> f(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations) {
        for (f.a factory : converterFactories) {
            f<?, g.a.f0.e0.h> converter = factory.c(type, parameterAnnotations, methodAnnotations, this);
            if (converter != null) {
                return (f<T, g.a.f0.e0.h>) converter;
            }
        }
        throw new IllegalArgumentException("Could not locate RequestBody converter for " + type);
    }

    /** The converter of type to strings; toString() when no factory has one. */
    @SuppressWarnings("unchecked")
    public <T> f<T, String> g(Type type, Annotation[] annotations) {
        for (f.a factory : converterFactories) {
            f<?, String> converter = factory.e(type, annotations, this);
            if (converter != null) {
                return (f<T, String>) converter;
            }
        }
        return new f<T, String>() {
            @Override
            public String a(T value) {
                return value.toString();
            }
        };
    }

    /** The Builder. */
    public static final class b {
        private String baseUrl;
        private a.a_2 clientProvider;
        private final List<g.a.f0.d0.a> interceptors = new ArrayList<>();
        private final List<f.a> converterFactories = new ArrayList<>();
        private final List<c.a> callAdapterFactories = new ArrayList<>();
        private Executor httpExecutor;
        private Executor callbackExecutor;

        public b() {
        }

        /** Adds a call adapter factory. */
        public b a(c.a factory) {
            callAdapterFactories.add(checkNotNull(factory, "factory"));
            return this;
        }

        /** Adds a converter factory. */
        public b b(f.a factory) {
            converterFactories.add(checkNotNull(factory, "factory"));
            return this;
        }

        /** Adds an interceptor. */
        public b c(g.a.f0.d0.a interceptor) {
            interceptors.add(checkNotNull(interceptor, "interceptor"));
            return this;
        }

        /** Builds the Retrofit; the base URL and the client provider must be set. */
        public r_2 d() {
            if (baseUrl == null) {
                throw new IllegalStateException("Base URL required.");
            }
            if (clientProvider == null) {
                throw new IllegalStateException("ClientProvider required.");
            }
            // Unset executors fall back to a shared cached thread pool for calls and to the
            // main-thread executor for callbacks.
            Executor http = httpExecutor != null ? httpExecutor : DefaultExecutors.HTTP;
            Executor callback = callbackExecutor != null ? callbackExecutor : DefaultExecutors.MAIN;
            List<c.a> adapters = new ArrayList<>(callAdapterFactories);
            // The default b<T> adapter is added last, so added factories get the first chance at
            // every return type.
            adapters.add(DefaultCallAdapterFactory.INSTANCE);
            List<f.a> converters = new ArrayList<>();
            // Built-in converters go first and added ones follow, in the order they were added.
            converters.add(BuiltInConverters.INSTANCE);
            converters.addAll(converterFactories);
            // The interceptors are copied, so changing the builder's list afterwards
            // (getInterceptors exposes it) does not reach this instance.
            return new r_2(baseUrl, clientProvider, new ArrayList<>(interceptors), converters, adapters, http, callback);
        }

        /** Sets the client provider. */
        public b e(a.a_2 provider) {
            this.clientProvider = checkNotNull(provider, "provider");
            return this;
        }

        /** Sets the executor that runs enqueued calls. */
        public b f(Executor executor) {
            this.httpExecutor = checkNotNull(executor, "executor");
            return this;
        }

        /** Sets the base URL. */
        public b g(String url) {
            this.baseUrl = checkNotNull(url, "url");
            return this;
        }

        /** Sets the executor that callbacks run on (the main thread by default). */
        public b h(Executor executor) {
            this.callbackExecutor = checkNotNull(executor, "executor");
            return this;
        }

        public String getBaseUrl() {
            return baseUrl;
        }

        public List<g.a.f0.d0.a> getInterceptors() {
            // This is the builder's own list, so additions here count for the next d() only.
            return interceptors;
        }
    }

    /** Throws a checked exception through code that declares none. */
    @SuppressWarnings("unchecked")
    static <E extends Throwable> E sneakyThrow(Throwable t) throws E {
        // Because of erasure the cast is unchecked and the Throwable leaves unchanged. This lets
        // the interceptor below throw an IOException from a method that declares none.
        throw (E) t;
    }

    static <T> T checkNotNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " == null");
        }
        return value;
    }

    static final class DefaultExecutors {
        /**
         * The cached pool creates threads as they are needed and reuses idle ones.
         */
        static final ExecutorService HTTP = Executors.newCachedThreadPool();
        static final Executor MAIN = new Executor() {
            private Handler handler;

            @Override
            public synchronized void execute(Runnable command) {
                // The Handler is created on first use; the method is synchronized so that only one
                // is made.
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
                handler.post(command);
            }
        };
    }

    /**
     * For methods declared to return b<T>: the call, whose enqueue callbacks run on the
     * retrofit's callback executor (the main thread by default).
     */
    static final class DefaultCallAdapterFactory extends c.a {
        static final DefaultCallAdapterFactory INSTANCE = new DefaultCallAdapterFactory();

        @Override
        public c<?> a(Type returnType, Annotation[] annotations, r_2 retrofit) {
            // Only return types whose raw class is b are claimed; anything else returns null.
            if (c.a.c(returnType) != g.a.f0.b.class) {
                return null;
            }
            if (!(returnType instanceof ParameterizedType)) {
                throw new IllegalArgumentException("Call return type must be parameterized as b<Foo>");
            }
            final Type responseType = c.a.b(0, (ParameterizedType) returnType);
            return new c<Object>() {
                @Override
                public Type b() {
                    return responseType;
                }

                @Override
                public Object a(g.a.f0.b<?> call) {
                    // Each b<T> returned to the caller wraps the RealCall so that enqueue
                    // callbacks are moved onto callbackExecutor.
                    return new ExecutorCallbackCall<>(retrofit.callbackExecutor, call);
                }
            };
        }
    }

    /** A call whose enqueue callbacks are handed to an executor. */
    static final class ExecutorCallbackCall<T> implements g.a.f0.b<T> {
        private final Executor callbackExecutor;
        private final g.a.f0.b<T> delegate;

        ExecutorCallbackCall(Executor callbackExecutor, g.a.f0.b<T> delegate) {
            this.callbackExecutor = callbackExecutor;
            this.delegate = delegate;
        }

        @Override
        public w_2<T> l() throws Exception {
            return delegate.l();
        }

        @Override
        public w_2<T> execute() throws Exception {
            // This runs the delegate directly on the calling thread, like l().
            return delegate.l();
        }

        @Override
        public void b(final e<T> callback) {
            checkNotNull(callback, "callback");
            delegate.b(new e<T>() {
                @Override
                public void b(g.a.f0.b<T> call, final w_2<T> response) {
                    callbackExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // If the call was canceled between completion and delivery, the caller
                            // gets a "Canceled" failure instead of the response.
                            if (delegate.isCanceled()) {
                                callback.c(ExecutorCallbackCall.this, new IOException("Canceled"));
                            } else {
                                callback.b(ExecutorCallbackCall.this, response);
                            }
                        }
                    });
                }

                @Override
                public void c(g.a.f0.b<T> call, final Throwable throwable) {
                    callbackExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.c(ExecutorCallbackCall.this, throwable);
                        }
                    });
                }
            });
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @SuppressWarnings("MethodDoesntCallSuperMethod")
        @Override
        public g.a.f0.b<T> clone() {
            // The clone keeps the same callback executor and wraps a clone of the delegate.
            return new ExecutorCallbackCall<>(callbackExecutor, delegate.clone());
        }

        @Override
        public g.a.f0.b0.c request() {
            return delegate.request();
        }
    }

    /** Bodies read as they are (g_2), as a string, or dropped (Void); strings and bodies sent as they are. */
    static final class BuiltInConverters extends f.a {
        static final BuiltInConverters INSTANCE = new BuiltInConverters();

        @Override
        public f<g_2, ?> d(Type type, Annotation[] annotations, r_2 retrofit) {
            // The checks compare Class objects by identity, so only these exact types match, not
            // subtypes or generic forms.
            if (type == g_2.class) {
                return new f<g_2, g_2>() {
                    @Override
                    public g_2 a(g_2 value) {
                        return value;
                    }
                };
            }
            if (type == String.class) {
                return new f<g_2, String>() {
                    @Override
                    public String a(g_2 value) throws IOException {
                        return readString(value);
                    }
                };
            }
            if (type == Void.class) {
                return new f<g_2, Void>() {
                    @Override
                    public Void a(g_2 value) throws IOException {
                        // A Void result closes the stream without reading it.
                        InputStream in = value.e();
                        if (in != null) {
                            in.close();
                        }
                        return null;
                    }
                };
            }
            return null;
        }

        @Override
        public f<?, g.a.f0.e0.h> c(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, r_2 retrofit) {
            // Any class that implements h is passed through unchanged; a String becomes a
            // text/plain UTF-8 body.
            if (type instanceof Class && g.a.f0.e0.h.class.isAssignableFrom((Class<?>) type)) {
                return new f<g.a.f0.e0.h, g.a.f0.e0.h>() {
                    @Override
                    public g.a.f0.e0.h a(g.a.f0.e0.h value) {
                        return value;
                    }
                };
            }
            if (type == String.class) {
                return new f<String, g.a.f0.e0.h>() {
                    @Override
                    public g.a.f0.e0.h a(String value) {
                        return new g.a.f0.e0.e("text/plain; charset=UTF-8", value.getBytes(StandardCharsets.UTF_8));
                    }
                };
            }
            return null;
        }
    }

    /** Reads a whole body as UTF-8 text (or the charset its mime type names). */
    public static String readString(g_2 body) throws IOException {
        if (body == null) {
            return null;
        }
        // UTF-8 is used unless the mime type names a charset.
        String charset = "UTF-8";
        String mime = body.a();
        if (mime != null) {
            for (String part : mime.split(";")) {
                String p = part.trim();
                if (p.toLowerCase().startsWith("charset=")) {
                    // substring(8) drops "charset=" and quotes are removed, so a part
                    // charset="ISO-8859-1" yields ISO-8859-1. If several charset parts appear, the
                    // last one wins.
                    charset = p.substring(8).replace("\"", "");
                }
            }
        }
        // try-with-resources accepts a null resource, and the stream is closed on both return
        // paths.
        try (InputStream in = body.e()) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // An unknown charset name makes toString throw UnsupportedEncodingException, which is
            // an IOException.
            return out.toString(charset);
        }
    }

    static String encode(String value, boolean alreadyEncoded) {
        // Already-encoded values are returned as they are. Otherwise the value is form-encoded, so
        // "a b&c" becomes "a+b%26c".
        if (alreadyEncoded) {
            return value;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java runtime must support, so this branch is not expected
            // to run.
            throw new AssertionError(e);
        }
    }

    /** How one service method builds its request, read once from its annotations. */
    public static final class ServiceMethod {
        final r_2 retrofit;
        final Method method;
        final c<?> callAdapter;
        final Type responseType;
        final f<g_2, ?> responseConverter;
        /**
         * httpMethod and relativeUrl are set only through setMethod while the constructor runs.
         */
        String httpMethod;
        String relativeUrl = "";
        boolean formEncoded;
        boolean multipart;
        final List<g.a.f0.b0.b> fixedHeaders = new ArrayList<>();
        final Annotation[][] parameterAnnotations;
        final Type[] parameterTypes;

        ServiceMethod(r_2 retrofit, Method method) {
            this.retrofit = retrofit;
            this.method = method;
            // These arrays are indexed like the invocation's args, one entry per parameter.
            this.parameterAnnotations = method.getParameterAnnotations();
            this.parameterTypes = method.getGenericParameterTypes();
            String apiPath = null;
            for (Annotation annotation : method.getAnnotations()) {
                if (annotation instanceof g.a.f0.c0.h) {
                    setMethod("GET", ((g.a.f0.c0.h) annotation).value());
                } else if (annotation instanceof g.a.f0.c0.e) {
                    setMethod("GET", ((g.a.f0.c0.e) annotation).value());
                } else if (annotation instanceof app.network.http.GET) {
                    setMethod("GET", ((app.network.http.GET) annotation).value());
                } else if (annotation instanceof g.a.f0.c0.s_2) {
                    setMethod("POST", ((g.a.f0.c0.s_2) annotation).value());
                } else if (annotation instanceof com.bytedance.retrofit2.http.POST) {
                    setMethod("POST", ((com.bytedance.retrofit2.http.POST) annotation).value());
                } else if (annotation instanceof app.net.annotation.ApiPath) {
                    apiPath = ((app.net.annotation.ApiPath) annotation).value();
                } else if (annotation instanceof app.network.http.ApiParamsMarker
                        || annotation instanceof com.bytedance.retrofit2.http.FormUrlEncoded) {
                    formEncoded = true;
                } else if (annotation instanceof g.a.f0.c0.g_2) {
                    formEncoded = true;
                } else if (annotation instanceof g.a.f0.c0.p_2) {
                    multipart = true;
                } else if (annotation instanceof g.a.f0.c0.m_2) {
                    for (String header : ((g.a.f0.c0.m_2) annotation).value()) {
                        // For "Accept: text/plain" the colon is at 6, giving the name "Accept" and
                        // the trimmed value "text/plain". A missing or leading colon is rejected.
                        int colon = header.indexOf(':');
                        if (colon <= 0) {
                            throw new IllegalArgumentException("Header must be in the form Name:Value: " + header);
                        }
                        fixedHeaders.add(new g.a.f0.b0.b(header.substring(0, colon).trim(), header.substring(colon + 1).trim()));
                    }
                }
            }
            // ApiPath is the POST path of a method with no other verb; beside one it names a category.
            if (httpMethod == null && apiPath != null) {
                setMethod("POST", apiPath);
            }
            if (httpMethod == null) {
                throw new IllegalArgumentException("HTTP method annotation is required on " + method);
            }
            Type returnType = method.getGenericReturnType();
            // The adapter is chosen from the generic return type, so its type arguments are
            // available.
            this.callAdapter = retrofit.a(returnType, method.getAnnotations());
            this.responseType = callAdapter.b();
            Type bodyType = responseType;
            // If the adapter reports w_2<Foo>, the converter is looked up for Foo. For example,
            // Observable<w_2<String>> ends with the built-in String converter.
            if (c.a.c(bodyType) == w_2.class && bodyType instanceof ParameterizedType) {
                bodyType = c.a.b(0, (ParameterizedType) bodyType);
            }
            this.responseConverter = retrofit.e(bodyType, method.getAnnotations());
        }

        private void setMethod(String name, String path) {
            // A second verb annotation, or an ApiPath beside none, goes through here; a second
            // verb throws.
            if (httpMethod != null) {
                throw new IllegalArgumentException("Only one HTTP method is allowed on " + method);
            }
            httpMethod = name;
            // A verb annotation with a null value targets the base URL itself, because resolve
            // returns the base for "".
            relativeUrl = path == null ? "" : path;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        public g.a.f0.b0.c toRequest(Object[] args) throws IOException {
            // A URL taken from a parameter replaces relativeUrl completely, including any
            // placeholders in it.
            String url = null;
            String path = relativeUrl;
            StringBuilder query = new StringBuilder();
            Map<String, String> fields = new LinkedHashMap<>();
            g.a.f0.e0.d multipartBody = multipart ? new g.a.f0.e0.d() : null;
            g.a.f0.e0.h body = null;
            // The fixed headers are copied, so per-call headers never accumulate in fixedHeaders.
            List<g.a.f0.b0.b> headers = new ArrayList<>(fixedHeaders);
            int maxLength = -1;
            boolean addCommonParams = true;
            Object extraInfo = null;
            // Reflection passes null args for a method without parameters.
            int count = args == null ? 0 : args.length;
            for (int i = 0; i < count; i++) {
                Object value = args[i];
                for (Annotation annotation : parameterAnnotations[i]) {
                    if (annotation instanceof g.a.f0.c0.e0 || annotation instanceof com.bytedance.retrofit2.http.Url) {
                        // If several URL parameters are given, the last one wins.
                        url = value == null ? null : value.toString();
                    } else if (annotation instanceof g.a.f0.c0.y_2) {
                        addQuery(query, ((g.a.f0.c0.y_2) annotation).value(), value, false);
                    } else if (annotation instanceof g.a.f0.c0.q_2) {
                        addQuery(query, ((g.a.f0.c0.q_2) annotation).value(), value, false);
                    } else if (annotation instanceof g.a.f0.c0.Header) {
                        if (value != null) {
                            headers.add(new g.a.f0.b0.b(((g.a.f0.c0.Header) annotation).value(), value.toString()));
                        }
                    } else if (annotation instanceof app.network.http.Query) {
                        app.network.http.Query q = (app.network.http.Query) annotation;
                        addQuery(query, q.value(), value, q.encode());
                    } else if (annotation instanceof app.network.http.QueryMap) {
                        if (value != null) {
                            boolean encoded = ((app.network.http.QueryMap) annotation).encode();
                            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                                if (entry.getKey() != null) {
                                    addQuery(query, entry.getKey().toString(), entry.getValue(), encoded);
                                }
                            }
                        }
                    } else if (annotation instanceof app.network.http.Field) {
                        if (value != null) {
                            fields.put(((app.network.http.Field) annotation).value(), value.toString());
                        }
                    } else if (annotation instanceof g.a.f0.c0.z) {
                        if (value != null) {
                            boolean encoded = ((g.a.f0.c0.z) annotation).encode();
                            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                                if (entry.getKey() != null) {
                                    addQuery(query, entry.getKey().toString(), entry.getValue(), encoded);
                                }
                            }
                        }
                    } else if (annotation instanceof g.a.f0.c0.w_2) {
                        g.a.f0.c0.w_2 pathParam = (g.a.f0.c0.w_2) annotation;
                        if (value == null) {
                            throw new IllegalArgumentException("Path parameter \"" + pathParam.value() + "\" value must not be null.");
                        }
                        // For the path "user/{id}" and the value 5, the result is "user/5". Every
                        // occurrence is replaced, and a missing placeholder leaves the path
                        // unchanged. When encode() is true the value is inserted without encoding.
                        path = path.replace("{" + pathParam.value() + "}", encode(value.toString(), pathParam.encode()));
                    } else if (annotation instanceof g.a.f0.c0.f || annotation instanceof com.bytedance.retrofit2.http.FieldMap) {
                        if (value != null) {
                            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                                if (entry.getKey() != null && entry.getValue() != null) {
                                    // fields keeps insertion order, and a later entry with the
                                    // same name overwrites an earlier one.
                                    fields.put(entry.getKey().toString(), entry.getValue().toString());
                                }
                            }
                        }
                    } else if (annotation instanceof g.a.f0.c0.e) {
                        if (value != null) {
                            fields.put(((g.a.f0.c0.e) annotation).value(), value.toString());
                        }
                    } else if (annotation instanceof g.a.f0.c0.l_2) {
                        if (value != null) {
                            // The value is cast unchecked to a list of header pairs.
                            headers.addAll((List<g.a.f0.b0.b>) value);
                        }
                    } else if (annotation instanceof g.a.f0.c0.b) {
                        if (value == null) {
                            throw new IllegalArgumentException("Body parameter value must not be null.");
                        }
                        // The body converter is looked up again on every toRequest, using this
                        // parameter's declared generic type.
                        f converter = retrofit.f(parameterTypes[i], parameterAnnotations[i], method.getAnnotations());
                        body = (g.a.f0.e0.h) converter.a(value);
                    } else if (annotation instanceof g.a.f0.c0.v_2) {
                        // Part maps are ignored unless the method is multipart.
                        if (value != null && multipartBody != null) {
                            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                                Object part = entry.getValue();
                                if (entry.getKey() == null || part == null) {
                                    continue;
                                }
                                g.a.f0.e0.h partBody = part instanceof g.a.f0.e0.h ? (g.a.f0.e0.h) part
                                        : new g.a.f0.e0.e("text/plain; charset=UTF-8", part.toString().getBytes(StandardCharsets.UTF_8));
                                multipartBody.e(entry.getKey().toString(), partBody);
                            }
                        }
                    } else if (annotation instanceof g.a.f0.c0.n_2) {
                        if (value instanceof Integer) {
                            maxLength = (Integer) value;
                        }
                    } else if (annotation instanceof g.a.f0.c0.a) {
                        if (value instanceof Boolean) {
                            addCommonParams = (Boolean) value;
                        }
                    } else if (annotation instanceof g.a.f0.c0.d) {
                        extraInfo = value;
                    }
                }
            }
            String full = resolve(url != null ? url : path);
            if (query.length() > 0) {
                // If the URL already holds a '?', the new pairs are joined with '&'.
                full = full + (full.indexOf('?') >= 0 ? "&" : "?") + query;
            }
            // Multipart takes precedence, then form encoding, then the body parameter. A
            // form-encoded method therefore replaces any body parameter, even with an empty form.
            if (multipartBody != null) {
                body = multipartBody;
            } else if (formEncoded) {
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, String> entry : fields.entrySet()) {
                    if (form.length() > 0) {
                        form.append('&');
                    }
                    form.append(encode(entry.getKey(), false)).append('=').append(encode(entry.getValue(), false));
                }
                body = new g.a.f0.e0.e("application/x-www-form-urlencoded; charset=UTF-8",
                        form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // A POST with nothing to send still gets an empty octet-stream body.
            if (body == null && "POST".equals(httpMethod)) {
                body = new g.a.f0.e0.e("application/octet-stream", new byte[0]);
            }
            return new g.a.f0.b0.c(httpMethod, full, headers, body, maxLength, addCommonParams, extraInfo);
        }

        private void addQuery(StringBuilder query, String name, Object value, boolean encoded) {
            if (value == null) {
                return;
            }
            // Iterables expand into repeated pairs: name t with [1, 2] gives t=1&t=2. Null items
            // are skipped by the null check above.
            if (value instanceof Iterable) {
                for (Object item : (Iterable<?>) value) {
                    addQuery(query, name, item, encoded);
                }
                return;
            }
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(encode(name, encoded)).append('=').append(encode(value.toString(), encoded));
        }

        private String resolve(String target) {
            // Absolute http and https targets ignore the base URL.
            if (target.startsWith("http://") || target.startsWith("https://")) {
                return target;
            }
            String base = retrofit.a;
            if (target.isEmpty()) {
                return base;
            }
            // Exactly one slash is kept at the join. The base "b/" with "/u" gives "b/u", "b" with
            // "u" gives "b/u", and "b/" with "u" gives "b/u".
            if (base.endsWith("/") && target.startsWith("/")) {
                return base + target.substring(1);
            }
            if (!base.endsWith("/") && !target.startsWith("/")) {
                return base + "/" + target;
            }
            return base + target;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        w_2 toResponse(g.a.f0.b0.d raw) throws IOException {
            // A status outside 200..299 yields an error response carrying the raw body, which is
            // not converted.
            if (raw.b < 200 || raw.b >= 300) {
                return w_2.error(raw.e, raw);
            }
            // 204 and 205 succeed with a null body, and the converter is not run.
            if (raw.b == 204 || raw.b == 205) {
                return w_2.success(null, raw);
            }
            Object body = ((f) responseConverter).a(raw.e);
            return w_2.success(body, raw);
        }
    }

    /** The call of one service method with its arguments. */
    static final class RealCall<T> implements g.a.f0.b<T> {
        private final r_2 retrofit;
        private final ServiceMethod serviceMethod;
        private final Object[] args;
        /**
         * canceled and clientCall are volatile because cancel() may run on another thread while
         * l() is running.
         */
        private volatile boolean canceled;
        private boolean executed;
        private volatile g.a.f0.b0.e clientCall;
        private g.a.f0.b0.c request;

        RealCall(r_2 retrofit, ServiceMethod serviceMethod, Object[] args) {
            this.retrofit = retrofit;
            this.serviceMethod = serviceMethod;
            this.args = args;
        }

        @Override
        public synchronized g.a.f0.b0.c request() {
            if (request == null) {
                try {
                    // The request is built on the first call and then reused; an IOException from
                    // building it is rethrown unchecked.
                    request = serviceMethod.toRequest(args);
                } catch (IOException e) {
                    throw new IllegalStateException("Unable to create request.", e);
                }
            }
            return request;
        }

        @SuppressWarnings("unchecked")
        @Override
        public w_2<T> l() throws Exception {
            synchronized (this) {
                // Each RealCall runs once; clone() makes a new one for a retry.
                if (executed) {
                    throw new IllegalStateException("Already executed.");
                }
                executed = true;
            }
            // A cancel before the run starts fails at once without building a chain.
            if (canceled) {
                throw new IOException("Canceled");
            }
            // The chain holds the instance's interceptors first, then the global ones, then the
            // sending step last.
            List<g.a.f0.d0.a> chain = new ArrayList<>(retrofit.interceptors);
            List<g.a.f0.d0.a> globals = globalInterceptors;
            if (globals != null) {
                for (g.a.f0.d0.a global : globals) {
                    // contains compares with equals, so a global interceptor already in this
                    // instance's list is not added a second time.
                    if (!chain.contains(global)) {
                        chain.add(global);
                    }
                }
            }
            chain.add(new g.a.f0.d0.a() {
                @Override
                public w_2 b(a_2 realChain) {
                    try {
                        g.a.f0.b0.a client = retrofit.clientProvider.get();
                        // Every request's address passes NetworkUtils.filterUrl (the backend mapping) here.
                        g.a.f0.b0.c request = realChain.request();
                        String target = com.ss.android.common.util.NetworkUtils.filterUrl(request.b);
                        if (target != null && !target.equals(request.b)) {
                            request = request.newBuilder().url(target).build();
                        }
                        g.a.f0.b0.e call = client.a(request);
                        // clientCall is stored before canceled is checked. A cancel() on another
                        // thread then either finds the client call or is seen here.
                        clientCall = call;
                        if (canceled) {
                            call.cancel();
                            throw new IOException("Canceled");
                        }
                        // The reply from the client goes through toResponse for status handling
                        // and body conversion.
                        return serviceMethod.toResponse(call.a());
                    } catch (IOException e) {
                        // An IOException passes unwrapped through the interceptor method, which
                        // declares none, and leaves l() as itself.
                        throw r_2.<RuntimeException>sneakyThrow(e);
                    }
                }
            });
            // Both request() calls return the same cached request.
            return (w_2<T>) new g.a.f0.d0.b(chain, 0, request(), this).a(request());
        }

        @Override
        public w_2<T> execute() throws Exception {
            return l();
        }

        /** Runs the call on the http executor; the callback runs on that thread too. */
        @Override
        public void b(final e<T> callback) {
            checkNotNull(callback, "callback");
            retrofit.httpExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    w_2<T> response;
                    try {
                        response = l();
                    } catch (Throwable t) {
                        // Any failure of l() goes to c. callback.b sits outside the try, so an
                        // exception thrown inside it is not reported to c.
                        callback.c(RealCall.this, t);
                        return;
                    }
                    callback.b(RealCall.this, response);
                }
            });
        }

        @Override
        public void cancel() {
            // The flag is set before the client call is read, which pairs with the
            // store-then-check order in l().
            canceled = true;
            g.a.f0.b0.e call = clientCall;
            if (call != null) {
                call.cancel();
            }
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @SuppressWarnings("MethodDoesntCallSuperMethod")
        @Override
        public RealCall<T> clone() {
            // The clone shares the args array, carries no canceled or executed state, and builds
            // its request again.
            return new RealCall<>(retrofit, serviceMethod, args);
        }
    }
}
