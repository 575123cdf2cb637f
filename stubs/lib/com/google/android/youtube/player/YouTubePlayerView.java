// Stand-in for the YouTube Android Player API (com.google.android.youtube.player.YouTubePlayerView): a plain view whose initialize always succeeds with a player that logs the video id it is given; nothing is played.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private final Player player = new Player();

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The key is ignored and success comes at once; the real view reports back later.
     */
    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // Nothing is saved across configuration changes here, so a player is never restored.
        listener.onInitializationSuccess(this, player, false);
    }

    private static class Player implements YouTubePlayer {
        @Override
        public void loadVideo(String videoId) {
            Log.i("YouTubePlayer", "Load " + videoId);
        }
    }
}
