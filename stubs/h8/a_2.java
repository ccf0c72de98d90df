// Stand-in: com.google.firebase.inject.Deferred (firebase-components, not served) under the minified name this code uses.
package h8;

public interface a_2<T> {
    // whenAvailable
    void a(a_3<T> handler);

    // Deferred.DeferredHandler
    interface a_3<T> {
        // handle
        void a(b_2<T> provider);
    }
}
