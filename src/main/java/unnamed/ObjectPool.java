/*
 * Fixed-capacity LIFO pool: release pushes onto items, acquire pops the most recently released
 * object, and size counts the filled slots from index 0.
 */
package unnamed;

public class ObjectPool<T> implements RecyclePool<T> {
    public final Object[] items;
    public int size;

    public ObjectPool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.items = new Object[maxPoolSize];
    }

    @Override
    public boolean release(T t) {
        int size = this.size;
        if (size < this.items.length) {
            this.items[size] = t;
            this.size = size + 1;
            return true;
        }
        // When the pool is full the object is not kept, and the caller learns this from false.
        return false;
    }

    @Override
    public T acquire() {
        int size = this.size;
        if (size > 0) {
            int lastIndex = size - 1;
            Object obj = this.items[lastIndex];
            // Clears the slot so the pool holds no reference to an object it has handed out.
            this.items[lastIndex] = null;
            this.size = size - 1;
            return (T) obj;
        }
        return null;
    }

    @Override
    public void releaseAll(T[] objects, int count) {
        // count is clamped to the array length, and objects beyond pool capacity are dropped
        // silently; for example, capacity 2 with 3 objects keeps the first two.
        if (count > objects.length) {
            count = objects.length;
        }
        for (int i = 0; i < count; i++) {
            T obj = objects[i];
            int size = this.size;
            if (size < this.items.length) {
                this.items[size] = obj;
                this.size = size + 1;
            }
        }
    }
}
