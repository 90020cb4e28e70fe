/*
 * ProtoAsyncTask whose invocation records -1 in the result builder first and then records the Long
 * that the static method returns for the source argument.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

/** Records -1, then the value returned by the reflectively invoked method. */
public final class ReflectiveInvokeTask extends ProtoAsyncTask {

  public ReflectiveInvokeTask(TaskEnvironment environment, String className, String methodName, ResultBuilder builder,
                       int index, int type) {
    super(environment, "P45pDuSCFxliLUZXPnwGJMc6aor1Hy6W6MljaMLINPUk74fzm7mVCel744RvNHnU", "TPtBegoKkt30lhNBk8bu4krqIIWAOUeFlF+uQKG3t6e=", builder, index,
        12);
  }

  @Override
  public final void runInvocation() throws IllegalAccessException, InvocationTargetException {
    // If invoke throws, only the -1 has been set, since the second setValue is never reached.
    this.resultBuilder.setValue(Long.valueOf(-1L));
    this.resultBuilder.setValue((Long) method.invoke(null, source.getArgument()));
  }
}
