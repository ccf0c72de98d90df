// Stand-in: com.google.firebase.components.OptionalProvider (firebase-components, not served) under the minified name this code uses.
package k7;

public final class e0_2<T> implements h8.a_2<T> {
    // null while the component is not available
    private final h8.b_2<T> provider;

    public e0_2(h8.b_2<T> provider) {
        this.provider = provider;
    }

    // whenAvailable: the handler runs once the component is there; an absent one never calls it.
    @Override
    public void a(h8.a_2.a_3<T> handler) {
        // Firebase's class keeps the handler for later.
        if (provider != null) {
            handler.a(provider);
        }
    }
}
