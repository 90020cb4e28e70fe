// Stand-in for the ads SDK's intent opener (not served here): a type unnamed.IntentOpenListener takes.
package unnamed;

public interface IntentOpener {}
