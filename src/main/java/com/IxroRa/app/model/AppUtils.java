/*
 * Static helpers used across screens. They convert dates between the day-first dd-MM-yyyy form,
 * the year-first yyyy-MM-dd form, the compact yyyyMMdd form and the spelled-out dd MMM, yyyy form,
 * and they also format times, snapshot and save the screen, store one permission flag and fetch an
 * API key with Retrofit. Each converter builds new SimpleDateFormat objects on every call, so no
 * formatter state is shared between calls. Failure results differ by method: an empty string, the
 * input unchanged, null, or the current time, as noted on each method.
 */
package com.IxroRa.app.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.IxroRa.app.Retrofit.ApiServices;
import com.IxroRa.app.Retrofit.RetrofitClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AppUtils {

    /**
     * Shared and mutable. It keeps this initial literal until fetchApiKey gets a reply whose
     * status is 1, and readers see whatever value was last assigned.
     */
    public static String apiKey = "YOUR_API_KEY";

    /**
     * Snapshots the whole root view of the window that holds the given view, not just that view,
     * by turning on the drawing cache and copying it.
     */
    public static Bitmap captureView(View view) {
        Bitmap returnedBitmap;
        View v = view.getRootView();
        v.setDrawingCacheEnabled(true);

        // createBitmap makes a copy, so the returned image stays valid after the cache is turned
        // off below.
        returnedBitmap = Bitmap.createBitmap(v.getDrawingCache());
       // Clear context to remove resources
        v.setDrawingCacheEnabled(false);
        return returnedBitmap;
    }

    /**
     * Writes the bitmap to a new file in the shared Pictures directory, named after the current
     * time in milliseconds. On any exception the stack trace is printed and the same File object
     * is still returned.
     */
    public static File saveBitmap( Bitmap finalBitmap) {

        File file = new File( Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpeg");
        // try-with-resources closes the stream even when compress or flush throws.
        try (FileOutputStream out = new FileOutputStream(file)) {

            finalBitmap.compress(Bitmap.CompressFormat.PNG, 85, out);
            out.flush();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Gives today's date in the default time zone as two-digit day, two-digit month and four-digit
     * year, separated by dashes.
     */
    public static String getCurrentDate(){
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        SimpleDateFormat dateFormat =  new SimpleDateFormat("dd-MM-yyyy");
        return dateFormat.format(date);
    }

    /**
     * Gives the same day as getCurrentDate but in the yyyyMMdd form with no separators.
     */
    public static String getCurrentDateCompact(){
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        SimpleDateFormat dateFormatter =  new SimpleDateFormat("yyyyMMdd");
        return dateFormatter.format(date);
    }

    /**
     * Stores the flag under the key permission in the private IxroRa preferences file. apply
     * updates memory at once and writes to disk in the background, so isPermissionGranted sees the
     * new value straight away.
     */
    public static void savePermissionGranted(Context context,boolean value){
        SharedPreferences.Editor editor = context.getSharedPreferences("IxroRa",Context.MODE_PRIVATE).edit();
        editor.putBoolean("permission", value);
        editor.apply();
    }

    /**
     * Returns false if savePermissionGranted has never been called.
     */
    public static boolean isPermissionGranted(Context context){
        SharedPreferences prefs = context.getSharedPreferences("IxroRa", Context.MODE_PRIVATE);
       return prefs.getBoolean("permission", false);
    }

    /**
     * Turns a year-first yyyy-MM-dd string into day-first dd-MM-yyyy. Strings of six characters or
     * fewer come back unchanged, a longer string that does not parse gives an empty string, and
     * null throws on the length check.
     */
    public static String toDisplayDate(String localDate){
        if(localDate.length() > 6) {
            SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            SimpleDateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy");
            Date date = null;
            try {
                // parse reads only a leading date and may ignore trailing text, such as a time
                // after the day.
                date = sourceFormat.parse(localDate);
                return targetFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return "";
        }
        else {
            return localDate;
        }
    }

    /**
     * Turns yyyy-MM-dd into yyyyMMdd, with the same pass-through rule for short strings and the
     * same empty result on failure as toDisplayDate.
     */
    public static String toCompactDate(String localDate){
        if(localDate.length() > 6) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            SimpleDateFormat compactFormat = new SimpleDateFormat("yyyyMMdd");
            Date date = null;
            try {
                date = dateFormat.parse(localDate);
                return compactFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return "";
        }
        else {
            return localDate;
        }
    }

    /**
     * Returns Arrive whenever scheduleType is source in any letter case, without looking at the
     * time. Otherwise only one thing decides the result: whether actualTime parses as HH:mm. A
     * value such as 14:30 gives Delay, and one that does not parse gives Arrived.
     */
    public static String getArrivalStatus(String actualTime,String scheduleType){
        if(scheduleType.equalsIgnoreCase("source"))
            return "Arrive";
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");


        try {
            timeFormat.parse(actualTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return "Arrived";
        }

        return "Delay";
    }

    /**
     * Parses day-first dd-MM-yyyy. It returns null on a parse failure, so callers must check
     * before using the Date.
     */
    public static Date parseDate(String date){
        SimpleDateFormat sdf= new SimpleDateFormat("dd-MM-yyyy");
        Date converted;
        try {
            converted=sdf.parse(date);
            return converted;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the getDate value of the first entry whose getStatus text parses to the same day as
     * date. It compares parsed Dates rather than text, so a day written without its leading zero
     * still matches. An empty list, no match, or a parse failure all give an empty string.
     */
    public static String findAvailabilityForDate(String date, List<ScheduleData.Leg> entries){
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        for(ScheduleData.Leg entry:entries){
            // Its callers build each Leg as (status, date, remarks), so getStatus holds the date.
            try {

                // The search date is parsed again on every pass. A failure on either side ends the
                // whole search at once instead of skipping that entry.
                if(!dateFormat.parse(date).equals(dateFormat.parse(entry.getStatus())))
                    continue;
                return entry.getDate();
            } catch (ParseException e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    /**
     * Asynchronous: apiKey changes only later, on the callback thread. A failed network call or an
     * error status leaves it unchanged and shows nothing.
     */
    public static void fetchApiKey(final Context context, final Runnable then){
        // getApi returns the raw response body, so the JSON is read by hand below.
        Retrofit retrofit = RetrofitClient.createLocalService(context);
        Call<ResponseBody> requestCall = retrofit.create(ApiServices.class).getApi();
        // enqueue returns at once. Each outcome handled below ends by running then, so code that
        // needs the new key belongs in that Runnable, not after this call.
        requestCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // An error status has no body: the key stays as it is, as on a failed call.
                if (response.body() == null) {
                    then.run();
                    return;
                }
                try {
                    // Body text is read once.
                    JSONObject json = new JSONObject(response.body().string());
                    // Only a status of 1 replaces the key, using the data string. Any other status
                    // shows a toast and keeps the old key. A missing status or data field throws
                    // JSONException, which is printed and also leaves the key as it was.
                    if (json.getInt("status") == 1) {
                        apiKey = json.getString("data");
                    } else {
                        Toast.makeText(context, "Try Some time later", Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                then.run();
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                then.run();
            }
        });
    }

    /**
     * Parses day-first dd-MM-yyyy into a Calendar. If the parse fails, the Calendar still holds
     * the current moment from getInstance, so a failure returns the present time instead of null.
     */
    public static Calendar parseToCalendar(String date){
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy",Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(date));
            return calendar;
        }catch (ParseException e){
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * Turns the spelled-out dd MMM, yyyy form back into dd-MM-yyyy. The input is read with the
     * default locale, so month abbreviations must be in the device language. Strings of six
     * characters or fewer pass through, and longer ones that do not parse give an empty string.
     */
    public static String parseLongDate(String inputDate){
        if(inputDate.length() > 6) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM, yyyy");
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            Date date = null;
            try {
                date = dateFormat.parse(inputDate);
                return outputFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return "";
        }
        else {
            return inputDate;
        }
    }
    /**
     * The reverse of parseLongDate: it turns dd-MM-yyyy into dd MMM, yyyy, with the month
     * abbreviation in the default locale. Null, short and unparsable inputs all come back
     * unchanged rather than empty.
     */
    public static String formatLongDate(String inputDate){
        if (inputDate==null)
            return inputDate;
        try {
            if (inputDate.length() > 6) {
                SimpleDateFormat sourceFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                SimpleDateFormat targetFormat = new SimpleDateFormat("dd MMM, yyyy");
                java.util.Date date = sourceFormat.parse(inputDate);
                return targetFormat.format(date);
            } else {
                return inputDate;
            }
        }catch (ParseException e){
            e.printStackTrace();
        }

        return inputDate;
    }

    /**
     * Gives the same result as formatLongDate for every input.
     */
    public static String formatDate(String inputDate){
        return formatLongDate(inputDate);
    }

    /**
     * Turns day-first dd-MM-yyyy into year-first yyyy-MM-dd, the reverse of toDisplayDate. It
     * follows the same rules for short input and returns empty on failure.
     */
    public static String toApiDate(String localDate){
        if(localDate.length() > 6) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            SimpleDateFormat apiFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            Date date = null;
            try {
                date = dateFormat.parse(localDate);
                return apiFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return "";
        }
        else {
            return localDate;
        }
    }
    /**
     * Turns 24-hour HH:mm into 12-hour hh:mm a, so 13:05 becomes 01:05 PM, with the AM/PM marker
     * taken from the default locale. Null and unparsable input come back unchanged.
     */
    public static String formatTime12h(String inputTime) {
        if(inputTime==null)
            return inputTime;
        SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm",Locale.ENGLISH);
        SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm a");
        try {
            Date date = inputFormat.parse(inputTime);
            return outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return inputTime;
        }
    }
}
