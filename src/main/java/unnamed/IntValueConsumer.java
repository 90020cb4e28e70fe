/*
 * Event consumer that delivers its fixed int to the ValueListener it is given.
 */
package unnamed;

public final class IntValueConsumer implements EventConsumer {
    public final int value;

    public IntValueConsumer(int value) {
        this.value = value;
    }

    @Override
    public final void accept(Object obj) {
        ((ValueListener) obj).onValue(this.value);
    }
}
