/*
 * On each get(), reads a component from the provider and pairs it with the shared default executor
 * in a new binding object. The module argument is not stored.
 */
package unnamed;

public final class ProviderFactory implements ObjectFactory {
    public final ValueProvider<ProvidedComponent> provider;

    @Override
    public final Object get() {
        ProvidedComponent component = this.provider.get();
        return new ExecutorBinding<>(component, SharedExecutors.defaultExecutor);
    }

    public ProviderFactory(ComponentModule module, ValueProvider<ProvidedComponent> provider) {
        this.provider = provider;
    }
}
