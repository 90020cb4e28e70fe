package unnamed;

/**
 * Fixed-capacity LIFO pool. acquire returns the most recently released object, or null when the
 * pool is empty.
 */
public class ObjectPool<T> implements RecyclePool<T> {
    public final Object[] items;
    public int size;

    public ObjectPool(int i) {
        if (i <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.items = new Object[i];
    }

    /**
     * When full, the object is not stored and false is returned. Duplicates are not checked, so
     * releasing the same object twice stores it twice.
     */
    @Override
    public boolean release(T t) {
        int i = this.size;
        Object[] objArr = this.items;
        if (i < objArr.length) {
            objArr[i] = t;
            this.size = i + 1;
            return true;
        }
        return false;
    }

    @Override
    public T acquire() {
        int i = this.size;
        if (i > 0) {
            int i2 = i - 1;
            Object[] objArr = this.items;
            Object obj = objArr[i2];
            // The slot is cleared so the pool holds no reference to an object it has handed out.
            objArr[i2] = null;
            this.size = i - 1;
            return (T) obj;
        }
        return null;
    }

    @Override
    public void releaseAll(T[] objArr, int i) {
        if (i > objArr.length) {
            i = objArr.length;
        }
        for (int i2 = 0; i2 < i; i2++) {
            T obj = objArr[i2];
            int i3 = this.size;
            Object[] objArr2 = this.items;
            if (i3 < objArr2.length) {
                objArr2[i3] = obj;
                this.size = i3 + 1;
            }
        }
    }
}
