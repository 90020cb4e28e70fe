// Stand-in for the ads SDK's gmsg handler (not served here), as unnamed.SetPaidv2PersonalizationEnabledHandler names it.
package unnamed;

public interface GmsgHandler extends MessageHandler {}
