/*
 * Plays one YouTube video whose id arrives in the "code" intent extra. onCreate binds views, reads
 * the id and starts player initialization with this activity as listener. On success the video
 * loads unless the player was restored. On failure, a recoverable error shows a dialog whose
 * result starts initialization again; any other failure shows a toast. Tapping the touch_outside
 * view behaves like back.
 */
package com.valvidex.feed.video;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.valvidex.feed.R;

public class VideoPlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * Request code that marks the recovery dialog's result in onActivityResult.
     */
    private static final int RECOVERY_REQUEST = 1;

    private Unbinder unbinder;

    private YouTubePlayerView youTubeView;
    private String code;

    @OnClick(R.id.touch_outside)
    void touchOutside() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_player);

        unbinder = ButterKnife.bind(this);
        code = getIntent().getStringExtra("code");

        youTubeView = findViewById(R.id.youtube_view);
        // Any exception thrown by initialize is ignored, so onCreate still completes.
        try {
            youTubeView.initialize("YOUR_YOUTUBE_API_KEY", this);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        // A restored player already has its video, and loadVideo would start it over.
        if (!wasRestored) {
            youTubePlayer.loadVideo(code);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        if (youTubeInitializationResult.isUserRecoverableError()) {
            youTubeInitializationResult.getErrorDialog(this, RECOVERY_REQUEST).show();
        } else {
            Toast.makeText(this, getString(R.string.video_error_loading_title), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Starts initialization again after the recovery dialog returns, whatever its result code.
        if (requestCode == RECOVERY_REQUEST) {
            getYouTubePlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }

    /**
     * The player view serves as the provider for that retry.
     */
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return youTubeView;
    }
}
