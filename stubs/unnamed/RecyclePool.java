// Stand-in for ConstraintLayout's Pools.Pool (not served here): the methods unnamed.ObjectPool implements.
package unnamed;

public interface RecyclePool<T> {
    T acquire();
    boolean release(T instance);
    void releaseAll(T[] instances, int count);
}
