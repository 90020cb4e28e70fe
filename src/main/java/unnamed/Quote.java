/*
 * Holds one quote's id and text, read through its two getters.
 */
package unnamed;

/** A text quote. */
public class Quote {
    public String id;
    public String text;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
