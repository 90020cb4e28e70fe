/*
 * Runnable that defers loading a script: when run, it hands the source's host and the script to
 * ScriptHost.loadScript.
 */
package unnamed;

public final class ScriptLoadTask implements Runnable {
    public final ScriptSource source;
    public final String script;

    public ScriptLoadTask(ScriptSource source, String script) {
        this.source = source;
        this.script = script;
    }

    @Override
    public final void run() {
        ScriptHost.loadScript(this.source.host, this.script);
    }
}
