// Stand-in for the ads SDK's JS engine (not served here): the field unnamed.ScriptLoadTask reads.
package unnamed;

public final class ScriptSource {
    public ScriptHost host;
}
