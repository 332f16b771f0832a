/*
 * Drives a counter screen. Plus and minus buttons step through names from the tsbh array, a count
 * button raises count from 1 toward a limit read from SettingsStore, and a stop button resets it.
 * At the limit, further taps vibrate for 300 ms when the "tsbhVib" preference is on, which is its
 * default. A settings dialog accepts a new limit from 7 to 100 along with the vibration flag,
 * saves both, and restarts the count at 1.
 */
package app.quran.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.superwyi.quranalkarem.R;

public class TasbihFragment extends Fragment {


    /**
     * Position in the name array shown in tsbhText, kept between 0 and the last index by the plus
     * and minus handlers.
     */
    public int index = 0;
    /**
     * Current count; it starts at 1 to match the progress bar's first value, and the count button
     * never takes it past the limit.
     */
    public int count = 1;
    public Vibrator vibrator;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

          View v = inflater.inflate(R.layout.fr_tsbh,container,false);
        final SettingsStore settings = new SettingsStore(getContext());

        final TextView maxVal = v.findViewById(R.id.tsbhMAxVal);
        final TextView tsbhText = v.findViewById(R.id.tsbhTextDisp);
        final ProgressBar proG = v.findViewById(R.id.tsdbhProgrs);
        final String[] tsbhNames = getActivity().getResources().getStringArray(R.array.tsbh);

        tsbhText.setText(tsbhNames[0]);
        final TextView tsbhplus =  v.findViewById(R.id.tsbhPlus);
        final TextView tsbhmin = v.findViewById(R.id.tsbhMin);

        tsbhplus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // At the last name, a press disables plus instead of moving on; minus turns it
                // back on.
                if (index < (tsbhNames.length - 1)) {
                    index = index +1;

                    tsbhText.setText(tsbhNames[index]);
                    tsbhmin.setEnabled(true);
                } else {
                    tsbhplus.setEnabled(false);

                }
            }
        });

        tsbhmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Mirror of plus: at index 0, a press disables minus.
                if (index > 0) {

                    index = index -1;

                    tsbhText.setText(tsbhNames[index]);
                    tsbhplus.setEnabled(true);
                } else {
                    tsbhmin.setEnabled(false);
                }

            }
        });


        // Shown as count over limit, for example "1/33" for a limit of 33.
        maxVal.setText(count + "/" + settings.getTsbhValue());

        // The bar's maximum equals the limit, so a full bar means count has reached it.
        proG.setMax(settings.getTsbhValue());
        proG.setProgress(1);

        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

        v.findViewById(R.id.tsbhStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a limit of 33, 32 taps raise count from 1 to 33, and every later tap
                // vibrates instead when enabled.
                if (count < settings.getTsbhValue()) {
                    count += 1;
                    proG.setProgress(count);
                    maxVal.setText(count + "/" + settings.getTsbhValue());
                } else if (settings.prefs.getBoolean("tsbhVib", true)) {
                    vibrator.vibrate(300);
                }
            }

        });

        v.findViewById(R.id.tsbhStop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Resets the bar and the count together so they stay equal.
                proG.setProgress(1);
                count = 1;
                maxVal.setText(count + "/" + settings.getTsbhValue());

            }
        });

        v.findViewById(R.id.tsbhOpenSet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog dialog = new Dialog(getContext(), R.style.dialog_shadow);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.tsbh_set);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);

                final EditText input = dialog.findViewById(R.id.tsbhSetMaxVal);
                final CheckBox checkBox = dialog.findViewById(R.id.tsbhChekBox);
                input.setText(settings.getTsbhValue() + "");
                 checkBox.setChecked(settings.prefs.getBoolean("tsbhVib",true));

                dialog.findViewById(R.id.tsbhSave).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // Accepts only a non-empty value from 7 to 100 inclusive: 50 is saved,
                        // while 5 or 150 keeps the dialog open and shows a message.
                        if (!input.getText().toString().trim().isEmpty() && (Integer.parseInt(input.getText().toString()) <= 100) && (Integer.parseInt(input.getText().toString()) >= 7)) {

                            // apply updates the in-memory preferences at once and writes them to
                            // disk in the background.
                            settings.prefs.edit()
                                    .putInt("tsbhVal", Integer.parseInt(input.getText().toString()))
                                    .apply();
                            settings.prefs.edit()
                                    .putBoolean("tsbhVib", checkBox.isChecked())
                                    .apply();

                            // The count restarts at 1 with the progress, so it never stands
                            // above the new limit.
                            count = 1;
                            maxVal.setText(count + "/" + settings.getTsbhValue());
                            // Takes the bar maximum straight from the input, which equals the
                            // value just stored.
                            proG.setMax(Integer.parseInt(input.getText().toString()));
                            proG.setProgress(1);

                            dialog.dismiss();
                        } else {
                            Toast.makeText(getContext(), "الرجاء ادخل قيمة مابين 7 الى 1000", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                dialog.findViewById(R.id.tsbhCanc).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });

        return v;

    }


}
