// Stand-in for the ads SDK's binder type (not served here): a type unnamed.AdServiceInterface passes.
package unnamed;

public interface AdEventListener {}
