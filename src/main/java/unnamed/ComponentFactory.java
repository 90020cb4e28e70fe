/*
 * Builds ComponentBuilder entries that yield a Component named by an interface string. create
 * fixes the implementation string up front, while createWithContext defers it until the container
 * supplies a Context, which the resolver turns into that string.
 */
package unnamed;

import android.content.Context;

public class ComponentFactory {

    public interface ContextResolver<T> {
        String resolve(T t);
    }

    public static ComponentBuilder<?> create(String interfaceName, String interfaceImpl) {
        return ComponentBuilder.of(Component.of(interfaceName, interfaceImpl), Component.class);
    }

    public static ComponentBuilder<?> createWithContext(String componentInterface, ContextResolver<Context> contextResolver) {
        return ComponentBuilder.builder(Component.class)
                .addDependency(Dependency.of(Context.class))
                .factory(componentContainer -> instantiate(componentInterface, contextResolver, componentContainer))
                .build();
    }

    /**
     * The cast relies on the Context dependency that createWithContext declares before registering
     * this factory.
     */
    public static Component instantiate(String componentInterface, ContextResolver contextResolver, ComponentContainer componentContainer) {
        return Component.of(componentInterface, contextResolver.resolve((Context) componentContainer.get(Context.class)));
    }
}
