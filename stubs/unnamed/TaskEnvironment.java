// Stand-in for the ads SDK's signal context (not served here): the call unnamed.ReflectiveInvokeTask makes.
package unnamed;

public interface TaskEnvironment {
    Object getArgument();
}
