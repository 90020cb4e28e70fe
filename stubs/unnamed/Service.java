// Stand-in for Firebase's Provider (not served here): the type unnamed.ProviderLookup returns.
package unnamed;

public interface Service {}
