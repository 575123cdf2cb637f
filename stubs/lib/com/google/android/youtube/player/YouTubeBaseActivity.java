// Stand-in for the YouTube Android Player API (com.google.android.youtube.player.YouTubeBaseActivity): the activity that hosts a YouTubePlayerView; the real player needs the YouTube app's service.
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Empty body, unlike the real activity, which passes its lifecycle on to its player views.
 */
public class YouTubeBaseActivity extends Activity {
}
