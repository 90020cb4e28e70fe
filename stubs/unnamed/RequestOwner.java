// Stand-in for the ads SDK's request source (not served here): a type unnamed.BodyRequest takes.
package unnamed;

public interface RequestOwner {}
