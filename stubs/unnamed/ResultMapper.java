// Stand-in for the ads SDK's result unwrapping (not served here): the function unnamed.CachedRequestTask passes; it takes the result out of its wrapper.
package unnamed;

public final class ResultMapper implements SuccessHandler<CachedResultWrapper, PictureResult> {
    public static final ResultMapper INSTANCE = new ResultMapper();
    @Override public PictureResult apply(CachedResultWrapper wrapper) { return wrapper == null ? null : wrapper.result; }
}
