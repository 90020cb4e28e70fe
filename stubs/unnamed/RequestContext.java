// Stand-in for a type of unknown origin (not served here): a type unnamed.RequestState holds.
package unnamed;

public interface RequestContext {}
