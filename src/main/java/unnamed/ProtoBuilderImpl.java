/*
 * Concrete builder that only forwards its source and input to ProtoBuilder.
 */
package unnamed;

public final class ProtoBuilderImpl extends ProtoBuilder {
    public ProtoBuilderImpl(ProtoSource source, ProtoInput input) {
        super(source, input);
    }
}
