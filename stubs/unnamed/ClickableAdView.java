// Stand-in for the ads SDK's ad web view (not served here): the call unnamed.IntentOpenListener makes.
package unnamed;

public interface ClickableAdView {
    void onAdOpened();
}
