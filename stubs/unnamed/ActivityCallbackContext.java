// Stand-in for the ads SDK's lifecycle tracker (not served here): a type unnamed.ActivityCreateDispatcher takes.
package unnamed;

public interface ActivityCallbackContext {}
