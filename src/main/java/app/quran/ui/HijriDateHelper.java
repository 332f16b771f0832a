/*
 * Builds a display string for today's Hijri date from the weekday name, the day and year passed
 * through arabicNumberFormatter, a month name from the isMonth array and a year suffix. A day
 * offset read from the "hjr_edit" preference is added to the date first. From Android O,
 * java.time's HijrahDate does the conversion. Older versions use floating-point arithmetic over
 * the 30-year tabular cycle. The constructor loads resources, so it needs a live Activity.
 */
package app.quran.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.superwyi.quranalkarem.R;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class HijriDateHelper  {
    public ArabicNumberFormatter arabicNumberFormatter = new ArabicNumberFormatter();
    public String[] months;
    public String dayName;
    public String yearSuffix;
    public Activity activity;
    /**
     * Static, so it is shared by every instance; each getHijriDate call overwrites it.
     */
    public static int day = 0 ;

    public HijriDateHelper(Activity activity) {
        this.activity = activity;
        months = this.activity.getResources().getStringArray(R.array.isMonth);
        dayName = this.activity.getResources().getString(R.string.m);
        yearSuffix = this.activity.getResources().getString(R.string.h);
    }

    /**
     * Uses the default locale, so "EEEE" gives the full weekday name in that locale's language.
     */
    public static String formatNow(String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date());
    }

    public String getHijriDate()
    {
        String hDate;
        SharedPreferences prefs = activity.getSharedPreferences("mygqsetting", Context.MODE_PRIVATE);

         // A missing key reads as 0 and leaves the date unshifted; a negative value moves it back.
         day = prefs.getInt("hjr_edit",0);
        Calendar calendar = Calendar.getInstance( TimeZone.getDefault() );

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){

             calendar.add(Calendar.DATE, day);
            // Calendar months start at 0, hence the +1 for LocalDate, which counts from 1.
            HijrahDate hd = HijrahDate.from(LocalDate.of(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
             int m = hd.get(ChronoField.MONTH_OF_YEAR) - 1;
             int y = hd.get(ChronoField.YEAR);
             int d = hd.get(ChronoField.DAY_OF_MONTH);

                hDate = formatNow("EEEE")+ ", " +
                        arabicNumberFormatter.format(String.valueOf(d)) + " " +
                        months[m] + " " + arabicNumberFormatter.format(String.valueOf(y))+ yearSuffix;


         }else {

             // Julian day number of the date, then the tabular Islamic calendar
             Calendar h=Calendar.getInstance();
             h.add(Calendar.DATE, day);

            double theDay=h.get(Calendar.DATE);
            double theMonth=h.get(Calendar.MONTH)+1;
            double theYear=h.get(Calendar.YEAR);
            double islamicMonth=12;
            // January and February count as months 13 and 14 of the previous year, so February
            // 2024 becomes month 14 of 2023.
            if (theMonth<3) {
                theYear-=1;
                theMonth+=12;
            }
            double century=Math.floor(theYear/100);
            // Century-based leap correction: for year 2023 the century is 20, giving 5 + (2 - 20)
            // = -13.
            double gregorianCorrection=Math.floor(century/4)+(2-century);
            double extraDays=0;
            if (theYear<1583) {
                gregorianCorrection=0;
            }
            if (theYear==1582) {
                if (theMonth>10) {
                    gregorianCorrection=-10;
                }
                if (theMonth==10) {
                    gregorianCorrection=theDay>4 ? -10 : 0;
                }
            }
            double jd=Math.floor((theMonth+1)*30.6001)+Math.floor((theYear+4716)*365.25)+theDay+gregorianCorrection-1524;
            if (jd>2299160) {
                double centuries=Math.floor((jd-1867216.25)/36524.25);
                extraDays=centuries+1-Math.floor(centuries/4);
            }
            double jdShifted=jd+extraDays+1524;
            double yearCount=Math.floor((jdShifted-122.1)/365.25);
            double dayRemainder=jdShifted-Math.floor(365.25*yearCount);
            double monthCount=Math.floor(dayRemainder/30.6001);
            double gregorianDay=dayRemainder-Math.floor(30.6001*monthCount);
            double gregorianMonth=monthCount-1;
            if (monthCount>13) {
                yearCount+=1;
                gregorianMonth=monthCount-13;
            }
            double gregorianYear=yearCount-4716;
            double weekDay=((jd+1)%7+7)%7+1;

            double epochDays=jd-1948084;
            double cycle=Math.floor(epochDays/10631);
            // The tabular calendar repeats every 10631 days, or 30 years, so the year is cycle *
            // 30 plus the year inside the cycle, using a mean year of 10631 / 30 days.
            double cycleDays=epochDays-10631*cycle;
            double yearInCycle=Math.floor((cycleDays-0.1335)/354.3666666666667);
            double islamicYear=cycle*30+yearInCycle;
            double islamicDayOfYear=cycleDays-Math.floor(yearInCycle*354.3666666666667+0.1335);
            // Day of year 30 gives floor(58.5001/29.5) = 1, while day 31 gives floor(59.5001/29.5)
            // = 2.
            double monthOfYear=Math.floor((islamicDayOfYear+28.5001)/29.5);
            // Late days of a long year can give 13. Day 355 gives 13, so the month stays at its
            // default of 12 and the day becomes 355 - 325 = 30.
            if (monthOfYear!=13) {
                islamicMonth=monthOfYear;
            }


            double[] array = {gregorianDay, gregorianMonth-1, gregorianYear, jd-1, weekDay-1, islamicDayOfYear-Math.floor(29.5001*islamicMonth-29), islamicMonth-1, islamicYear};
            int d = (int) array[5];
            int m = (int) array[6];
            int y = (int) array[7];
            hDate = formatNow("EEEE")+ ", " +
                    arabicNumberFormatter.format(String.valueOf(d)) + " " +
                    months[m] + " " + arabicNumberFormatter.format(String.valueOf(y)) + yearSuffix;

        }

        return hDate;
    }

}
