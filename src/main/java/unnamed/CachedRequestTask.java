/*
 * Wraps one asynchronous load so that a later request with the same key can share it instead of
 * starting another. The constructor chains the callback's load with a success handler and a
 * failure handler, both on the request's executor. tryReuse hands the task out at most once while
 * it is unfinished. The success handler then passes the result to that taker, or stores it in the
 * cache if nobody took it. Both flags are read and written only while holding this object's
 * monitor.
 */
package unnamed;

public final class CachedRequestTask {
    public final CompletableTask task;
    public final CacheRequest request;
    /**
     * Set once by tryReuse; decides whether the finished result goes to the reuser or into the
     * cache.
     */
    public boolean taken = false;
    /**
     * Set by either handler when the load completes, after which tryReuse refuses.
     */
    public boolean finished = false;

    public CachedRequestTask(final ResultCache cache, final ResultCallback callback,
                      final CacheRequest request) {
        this.request = request;
        this.task = TaskUtils.catching(
                TaskUtils.transform(callback.load(request), new SuccessHandler<PictureResult, CompletableTask>() {

                    @Override
                    public CompletableTask apply(PictureResult result) throws Exception {
                        // Locking here orders completion against tryReuse, so no request can claim
                        // the task after the decision on where the result goes.
                        synchronized (CachedRequestTask.this) {
                            finished = true;
                            callback.onResult(result);
                            if (taken) {
                                return TaskUtils.immediate(new CachedResultWrapper(result, request));
                            } else {
                                // Nobody reused this task, so the result goes to the cache instead.
                                cache.put(request.getKey(), result);
                                return TaskUtils.immediate(null);
                            }
                        }
                    }
                }, request.getExecutor()),
                Exception.class,
                new SuccessHandler<Exception, CompletableTask>() {

                    @Override
                    public CompletableTask apply(Exception e) throws Exception {
                        // Marks completion and rethrows, so the task still fails while later
                        // tryReuse calls return null.
                        synchronized (CachedRequestTask.this) {
                            finished = true;
                            throw e;
                        }
                    }
                },
                request.getExecutor()
        );
    }

    public final synchronized CompletableTask tryReuse(CacheRequest request) {
        if (finished || taken) {
            return null;
        }

        // Null keys never match, so a request without a key is never shared.
        if (this.request.getKey() != null && request.getKey() != null
                && this.request.getKey().equals(request.getKey())) {
            taken = true;
            return task;
        }
        return null;
    }

    public final synchronized void addListener(ResultCallback3 callback) {
        TaskUtils.addCallback(
                TaskUtils.transform(task, ResultMapper.INSTANCE,
                        request.getExecutor()),
                callback,
                request.getExecutor()
        );
    }
}
