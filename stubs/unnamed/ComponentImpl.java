// Stand-in for Dagger's generated component (not served here): the one unnamed.ComponentBuilder2 builds.
package unnamed;

public final class ComponentImpl implements Component2 {
    public ComponentImpl(AppContext context, AppDependencies dependencies, ServiceFactory serviceFactory,
            HelperFactory helperFactory, AppModule module, Object extra1, Object extra2, Object extra3) {}
}
