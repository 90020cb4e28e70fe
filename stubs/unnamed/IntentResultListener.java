// Stand-in for the ads SDK's intent open callback (not served here): the methods unnamed.IntentOpenListener implements.
package unnamed;

public interface IntentResultListener {
    void onResult(boolean success);
    void onError(int errorCode);
}
