// Stand-in for Firebase's components Component (not served here): what unnamed.ComponentFactory builds.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ComponentBuilder<T> {
    private final List<Dependency> dependencies;
    private final Factory factory;
    private ComponentBuilder(List<Dependency> dependencies, Factory factory) {
        this.dependencies = dependencies;
        this.factory = factory;
    }
    public static <T> ComponentBuilder<T> of(T instance, Class<T> type) {
        return builder(type).factory(container -> instance).build();
    }
    public static <T> Builder<T> builder(Class<T> type) { return new Builder<>(); }
    public interface Factory {
        Object create(ComponentContainer container);
    }
    public static final class Builder<T> {
        private final List<Dependency> dependencies = new ArrayList<>();
        private Factory factory;
        public Builder<T> addDependency(Dependency dependency) {
            dependencies.add(dependency);
            return this;
        }
        public Builder<T> factory(Factory factory) {
            this.factory = factory;
            return this;
        }
        /**
         * build accepts a null factory here, but Firebase's Component.Builder.build throws
         * IllegalStateException when no factory was set.
         */
        public ComponentBuilder<T> build() { return new ComponentBuilder<>(new ArrayList<>(dependencies), factory); }
    }
}
