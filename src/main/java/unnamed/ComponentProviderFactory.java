/*
 * Supplies Component instances: it reports Component.class as its type and builds a ComponentImpl
 * from each builder it receives.
 */
package unnamed;

public final class ComponentProviderFactory implements ComponentProvider {
    @Override
    public final Class<Component> getComponentClass() {
        return Component.class;
    }

    @Override
    public final Object createComponent(ComponentBuilder componentBuilder) {
        return new ComponentImpl(componentBuilder);
    }
}
