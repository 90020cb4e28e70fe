// Stand-in for the ads SDK's reflective signal task (not served here): what unnamed.AdIdTask and ReflectiveInvokeTask extend; the method names are hidden, so none is looked up.
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ProtoAsyncTask {
    public SignalBuilder builder;
    public ResultBuilder resultBuilder;
    public TaskEnvironment source;
    public Method method;
    public ProtoAsyncTask(TaskContext context, String className, String methodName, SignalBuilder builder, int index, int type) {
        this.builder = builder;
    }
    public ProtoAsyncTask(TaskEnvironment source, String className, String methodName, ResultBuilder builder, int index, int type) {
        this.source = source;
        this.resultBuilder = builder;
    }
    public void run() throws IllegalAccessException, InvocationTargetException { runInvocation(); }
    public void runInvocation() throws IllegalAccessException, InvocationTargetException {}
}
