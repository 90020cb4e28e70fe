// Stand-in for the ads SDK's ad event parcel (not served here): a type unnamed.AdEventListenerInterface takes.
package unnamed;

public interface AdEventData {}
