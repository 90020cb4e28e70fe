// Stand-in for ExoPlayer's Bundleable.Creator (not served here): the type of unnamed.Timeline.CREATOR.
package unnamed;

public interface BundleCreator {}
