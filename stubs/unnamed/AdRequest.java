// Stand-in for the ads SDK's ad request (not served here): a type unnamed.BannerAdCreator passes on.
package unnamed;

public interface AdRequest {}
