/*
 * Exposes one eagerly created HeldInstance that is shared by every caller of getInstance().
 */
package unnamed;

public final class InstanceHolder {
    public static final HeldInstance INSTANCE = new HeldInstance();

    public static HeldInstance getInstance() {
        return INSTANCE;
    }
}
