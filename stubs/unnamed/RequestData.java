// Stand-in for a type of unknown origin (not served here): a type unnamed.ResultCallback2 holds.
package unnamed;

public interface RequestData {}
