// Stand-in for the ads SDK's signal context (not served here): a type unnamed.AdIdTask takes.
package unnamed;

public interface TaskContext {}
