package unnamed;

/**
 * Defers loading the script into the source's host until run() is called.
 */
public final class ScriptLoadTask implements Runnable {
    public final ScriptSource engine;
    public final String script;

    public ScriptLoadTask(ScriptSource source, String str) {
        this.engine = source;
        this.script = str;
    }

    @Override
    public final void run() {
        ScriptHost.loadScript(this.engine.host, this.script);
    }
}
