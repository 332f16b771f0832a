/*
 * Runs when an ayah's window ends and acts on the mode read at that moment. Mode 1 stops and
 * resets the player and restores the toggle. Mode 2 replays from seekPosition and schedules a new
 * ticker with the same delay, looping the ayah. Mode 3 does nothing.
 */
package app.quran.ui;

public class PlaybackTicker implements Runnable {
    public final AudioPlayerController owner;
    public PlaybackTicker(AudioPlayerController owner){
        this.owner=owner;
    }
    @Override
    public void run() {
        if (owner.getSelectedOption() == 1) {
            owner.playToggle.setEnabled(true);
            owner.playToggle.setChecked(false);
            owner.player.stop();
            owner.player.reset();
            owner.playToggle.setAlpha(1F);
        } else if (owner.getSelectedOption() == 2) {
            owner.player.stop();
            owner.player.reset();
            owner.playFrom(owner.seekPosition);
            // Clears other pending tickers so that only one repeat timer is queued.
            owner.handler.removeCallbacksAndMessages(null);
            int autoStopDelay = owner.offsets[owner.ayahIndex + 1] + 100 - owner.seekPosition;
            owner.handler.postDelayed(new PlaybackTicker(owner), autoStopDelay);
        }
    }
}
