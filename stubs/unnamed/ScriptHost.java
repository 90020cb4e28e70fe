// Stand-in for the ads SDK's JS host (not served here): no JS engine here, so a script is not run.
package unnamed;

public final class ScriptHost {
    public static void loadScript(ScriptHost host, String script) {}
}
