// Stand-in for ExoPlayer's Timeline creator (not served here): the instance unnamed.Timeline.CREATOR holds.
package unnamed;

public final class TimelineBundleCreator implements BundleCreator {
    public static final TimelineBundleCreator INSTANCE = new TimelineBundleCreator();
}
