// Stand-in for the AppLovin SDK's obfuscated ExoPlayer listener (an ad SDK, so not fetched): the type unnamed.NoOpPlayerListeners takes.
package com.applovin.exoplayer2.j;

public interface d {}
