/*
 * Fills a signal builder with an identifier taken from a reflected static method that is called at
 * most once per process and then shared by every task; the builder is set empty first, so it holds
 * a value even if the call throws.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class AdIdTask extends ProtoAsyncTask {
    public static final Object LOCK = new Object();
    public static volatile String cachedId;

    public AdIdTask(TaskContext context, String className, String methodName, SignalBuilder signals, int index,
                    int type) {
        super(context, "", "", signals, index, 1);
    }

    @Override
    public final void run() throws IllegalAccessException, InvocationTargetException {
        builder.setValue("");

        if (cachedId == null) {
            synchronized (LOCK) {
                // The second check under LOCK, together with the volatile field, keeps concurrent
                // tasks from invoking the method twice.
                if (cachedId == null) {
                    cachedId = (String) method.invoke(null);
                }
            }
        }

        synchronized (builder) {
            builder.setValue(cachedId);
        }
    }
}
