// Stand-in: com.google.firebase.inject.Provider (firebase-components, not served) under the minified name this code uses.
package h8;

public interface b_2<T> {
    T get();
}
