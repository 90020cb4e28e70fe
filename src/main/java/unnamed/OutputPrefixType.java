/*
 * Named constants for output prefix kinds; each instance carries only its name, which toString
 * returns. With no equals override, two instances built from the same name are not equal.
 */
package unnamed;

/**
 * Output prefix types, each identified by its name.
 */
public final class OutputPrefixType  {

    public static final OutputPrefixType TINK = new OutputPrefixType("TINK");

    public static final OutputPrefixType CRUNCHY = new OutputPrefixType("CRUNCHY");

    public static final OutputPrefixType LEGACY = new OutputPrefixType("LEGACY");

    /**
     * Output without a prefix.
     */
    public static final OutputPrefixType NO_PREFIX = new OutputPrefixType("NO_PREFIX");

    public final String prefixName;

    public OutputPrefixType(String prefixName) {
        this.prefixName = prefixName;
    }

    @Override
    public final String toString() {
        return prefixName;
    }
}
