// Stand-in for play-services' Task (not served under this name): a type unnamed.ResultListener takes.
package unnamed;

public interface ResultTask<T> {}
