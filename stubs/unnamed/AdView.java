// Stand-in for the ads SDK's ad view (not served here): the one unnamed.BannerAdCreator creates; it shows no ad.
package unnamed;

public final class AdView {}
