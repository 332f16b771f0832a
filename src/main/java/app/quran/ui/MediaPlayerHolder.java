/*
 * Holds one process-wide MediaPlayer, created as soon as the class loads and shared through the
 * static instance.
 */
package app.quran.ui;

import android.media.MediaPlayer;

public class MediaPlayerHolder {
    public static final MediaPlayerHolder instance = new MediaPlayerHolder();
    public MediaPlayer player = new MediaPlayer();
}
