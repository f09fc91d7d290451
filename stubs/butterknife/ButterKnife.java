// Replaces the view-binding library's entry point (butterknife.ButterKnife). As the library does,
// bind(target, view) uses the class named <target class>_ViewBinding (for the target's class or the
// nearest superclass that has one), built with (target, view). It binds the @BindView and @BindDimen
// fields of the classes below that one (of all classes, where none has one) itself by reflection. A decimal
// id below the app's resource range (which aapt can't give a view) is the view tagged with it, or
// (a ViewStub, which keeps no tag) the view with the id named stub_<decimal id>.
package butterknife;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class ButterKnife {
    private ButterKnife() {
    }

    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    public static Unbinder bind(View target) {
        return bind(target, target);
    }

    public static Unbinder bind(Object target, View source) {
        for (Class<?> cls = target.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            String name = cls.getName();
            if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) break;
            Constructor<?> constructor = findBindingConstructor(cls, name + "_ViewBinding");
            if (constructor != null) {
                // The fields of subclasses that have no binding class of their own are bound by reflection.
                Unbinder below = bindFields(target, source, cls);
                try {
                    Unbinder binding = (Unbinder) constructor.newInstance(target, source);
                    if (below == Unbinder.EMPTY) return binding;
                    return new Unbinder() {
                        @Override
                        public void unbind() {
                            below.unbind();
                            binding.unbind();
                        }
                    };
                } catch (java.lang.reflect.InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                    if (cause instanceof Error) throw (Error) cause;
                    throw new RuntimeException("Unable to create binding instance.", cause);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Unable to invoke " + constructor, e);
                }
            }
        }
        return bindFields(target, source, null);
    }

    private static Constructor<?> findBindingConstructor(Class<?> cls, String bindingName) {
        try {
            Class<?> binding = Class.forName(bindingName, true, cls.getClassLoader());
            for (Constructor<?> constructor : binding.getConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                if (types.length == 2 && types[0].isAssignableFrom(cls) && types[1] == View.class) return constructor;
            }
        } catch (ClassNotFoundException ignored) {
        }
        return null;
    }

    private static Unbinder bindFields(Object target, View source, Class<?> stop) {
        final List<Field> bound = new ArrayList<>();
        Resources resources = source.getResources();
        for (Class<?> cls = target.getClass(); cls != null && cls != Object.class && cls != stop; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                BindView bindView = field.getAnnotation(BindView.class);
                BindDimen bindDimen = field.getAnnotation(BindDimen.class);
                if (bindView == null && bindDimen == null) continue;
                field.setAccessible(true);
                try {
                    if (bindView != null) {
                        View view = source.findViewById(bindView.value());
                        if (view == null && bindView.value() >>> 24 == 0) {
                            view = source.findViewWithTag(String.valueOf(bindView.value()));
                            if (view == null) {
                                // A ViewStub keeps no tag: it has the id named stub_<decimal id>.
                                view = source.findViewById(resources.getIdentifier("stub_" + bindView.value(), "id",
                                        source.getContext().getPackageName()));
                            }
                        }
                        if (view == null) {
                            throw new IllegalStateException("Required view with ID " + bindView.value() + " for field '"
                                    + field.getName() + "' was not found.");
                        }
                        field.set(target, field.getType().cast(view));
                        bound.add(field);
                    } else if (field.getType() == int.class) {
                        field.setInt(target, resources.getDimensionPixelSize(bindDimen.value()));
                    } else {
                        field.setFloat(target, resources.getDimension(bindDimen.value()));
                    }
                } catch (IllegalAccessException e) {
                    throw new RuntimeException("Unable to bind field " + field, e);
                }
            }
        }
        if (bound.isEmpty()) return Unbinder.EMPTY;
        return new Unbinder() {
            private boolean unbound;

            @Override
            public void unbind() {
                if (unbound) throw new IllegalStateException("Bindings already cleared.");
                unbound = true;
                for (Field field : bound) {
                    try {
                        field.set(target, null);
                    } catch (IllegalAccessException ignored) {
                    }
                }
            }
        };
    }
}
