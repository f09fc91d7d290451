package compat.lifecycle;

/**
 * A bridge method that has work to end when its bridge goes away (the verification handlers
 * clear their pending state in onDestroy).
 */
public interface JsMethodLifecycle {
    void onDestroy();
}
