/*
 * Plays one surah's recitation file from the app's external Download folder and keeps a
 * ToggleButton in step with the player. loadSurah must run before anything else: it wires the
 * panel buttons, loads the file and a per-surah offsets array, and parks the player at the chosen
 * ayah. The toggle then plays in a mode read from a RadioGroup. Modes 1 and 2 post a
 * PlaybackTicker on the shared handler for when the ayah ends.
 */
package app.quran.ui;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ToggleButton;

import com.superwyi.quranalkarem.R;

import java.io.IOException;

public class AudioPlayerController {
    public MediaPlayer player;
    public String[] fileNames;
    public int[] offsets;
    public Uri fileUri;
    public int seekPosition = 1;
    public final Handler handler = new Handler();
    public ToggleButton playToggle;
    public LinearLayout listenLayout;
    public RadioGroup optionGroup;
    public int ayahIndex = 1;           // which ayah of the surah is active
    public int selectedOption = 1;      // playback mode selected via UI
    public Activity activity;

    public AudioPlayerController(Activity activity) {
        this.activity = activity;
        // The player comes from MediaPlayerHolder.instance instead of being created here, so every
        // stop and reset below acts on that object.
        this.player = MediaPlayerHolder.instance.player;
    }

    public void loadSurah(int soraNo, final int ayaNo) {
        ayahIndex = ayaNo;

        listenLayout = activity.findViewById(R.id.lsn);
        listenLayout.post(() -> listenLayout.setVisibility(View.VISIBLE));

        fileNames = activity.getResources().getStringArray(R.array.renamedfile);

        playToggle = activity.findViewById(R.id.ply_pus);
        playToggle.setChecked(false);
        optionGroup = activity.findViewById(R.id.lisOpGrp);

        String arrayName = "sor" + soraNo;
        // Resolves the array named "sor" plus the surah number at run time. offsets[i] is used as
        // the millisecond start of ayah i, so it needs an entry for ayaNo + 1.
        int resId = activity.getResources().getIdentifier(arrayName, "array", activity.getPackageName());
        offsets = activity.getResources().getIntArray(resId);
        fileUri = Uri.parse(activity.getExternalFilesDir(null) + "/Download/" + fileNames[soraNo]);

        // Starts 300 ms early. For example, offsets[3] = 12000 gives seekPosition 11700.
        seekPosition = offsets[ayaNo] - 300;

        // Rewind. When the toggle was checked, setChecked(false) also fires its change listener,
        // which pauses the player. Removing callbacks cancels any pending ticker.
        activity.findViewById(R.id.lisRe).setOnClickListener(v -> {
            if (player.isPlaying()) {
                player.pause();
                player.seekTo(seekPosition);
            }
            playToggle.setChecked(false);
            playToggle.setEnabled(true);
            playToggle.setAlpha(1F);
            handler.removeCallbacksAndMessages(null);
        });

        // Parks the player back at the ayah start rather than at the end of the file, so pressing
        // the toggle replays the ayah.
        player.setOnCompletionListener(mp -> {
            playToggle.setChecked(false);
            mp.pause();
            mp.seekTo(seekPosition);
            playToggle.setEnabled(true);
            playToggle.setAlpha(1F);
            handler.removeCallbacksAndMessages(null);
        });

        // Close leaves the player idle, which is why playFrom and mode 3 load the file again.
        activity.findViewById(R.id.cls).setOnClickListener(v -> {
            playToggle.setChecked(false);
            playToggle.setEnabled(true);
            playToggle.setAlpha(1F);
            listenLayout.setVisibility(View.GONE);
            player.stop();
            player.reset();
            handler.removeCallbacksAndMessages(null);


        });

        player.stop();
        player.reset();
        try {
            player.setDataSource(activity, fileUri);
            player.prepare();

            player.seekTo(seekPosition);
        } catch (IOException e) {
            e.printStackTrace();
        }

        playToggle.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                if (getSelectedOption() == 1 || getSelectedOption() == 2) {
                    playToggle.setEnabled(false);
                    playToggle.setAlpha(0.3F);
                    playFrom(seekPosition);
                    // This runs to 100 ms past the next ayah's offset. With offsets[4] = 15000 and
                    // seekPosition 11700, the ticker fires after 3400 ms.
                    int autoStopDelay = offsets[ayaNo + 1] + 100 - seekPosition;
                    handler.postDelayed(new PlaybackTicker(this), autoStopDelay);
                } else {
                    // Mode 3 plays on with no timer, resuming where it was paused. A player reset
                    // to idle stands at 0 and reloads.
                    if (player.getCurrentPosition() > 0) {
                        player.start();
                    } else {
                        playFrom(seekPosition);
                    }
                }
            } else {
                player.pause();
            }
        });
    }

    /**
     * Reloads the file on each call, so it works whether the player is idle, paused or playing. An
     * IOException is only printed.
     */
    public void playFrom(int position) {
        player.stop();
        player.reset();
        try {
            player.setDataSource(activity, fileUri);
            player.prepare();
            player.seekTo(position);
            player.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps t1 to 1 and t2 to 2. Anything else, including no selection, maps to 3. The result is
     * cached in selectedOption.
     */
    public int getSelectedOption() {
        int checkedId = optionGroup.getCheckedRadioButtonId();
        if (checkedId == activity.findViewById(R.id.t1).getId()) {
            selectedOption = 1;
        } else if (checkedId == activity.findViewById(R.id.t2).getId()) {
            selectedOption = 2;
        } else {
            selectedOption = 3;
        }
        return selectedOption;
    }

}
