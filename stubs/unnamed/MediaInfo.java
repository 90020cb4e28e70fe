// Stand-in for a type of unknown origin (not served here): a type unnamed.RequestSlot holds.
package unnamed;

public interface MediaInfo {}
