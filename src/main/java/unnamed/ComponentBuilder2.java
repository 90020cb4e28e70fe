/*
 * Collects a module and a dependencies object through setters, then builds a ComponentImpl from
 * them. The build also uses the application context given at construction and fresh service and
 * helper factories. build checks that both values were supplied before creating anything.
 */
package unnamed;

public final class ComponentBuilder2 implements ComponentBuilderBase {
    public AppModule module;
    public AppDependencies dependencies;
    public final AppContext application;

    @Override
    public final Component2 build() {
        Preconditions.checkBuilderRequirement(this.module, AppModule.class);
        Preconditions.checkBuilderRequirement(this.dependencies, AppDependencies.class);
        return new ComponentImpl(this.application, this.dependencies, new ServiceFactory(), new HelperFactory(), this.module, null, null, null);
    }

    public ComponentBuilder2(AppContext context, ModuleHolder moduleHolder) {
        this.application = context;
    }

    /**
     * Both setters return this so calls can be chained before build.
     */
    @Override
    public final ComponentBuilderBase setModule(AppModule newModule) {
        this.module = newModule;
        return this;
    }

    @Override
    public final ComponentBuilderBase setDependencies(AppDependencies newDependencies) {
        this.dependencies = newDependencies;
        return this;
    }
}
