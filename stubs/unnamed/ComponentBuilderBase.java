// Stand-in for Dagger's component builder (not served here): the methods unnamed.ComponentBuilder2 implements.
package unnamed;

public interface ComponentBuilderBase {
    Component2 build();
    ComponentBuilderBase setModule(AppModule module);
    ComponentBuilderBase setDependencies(AppDependencies dependencies);
}
