// Stand-in for ExoPlayer's StreamReader.SetupData (not served here): the field unnamed.OpusReader sets.
package unnamed;

public final class OutputHolder {
    public Format format;
}
