/*
 * Static helpers that the screens call for measurements, saved choices, numerals, sound lookup,
 * outside links and simple dialogs. Saved choices live in one private SharedPreferences file and
 * are written with apply, so each write returns at once and reaches disk later. Language lookups
 * go through Lang_locale.Lang_data by English name and fall back to the English row. The dialogs
 * take their button text from the shared Lang_locale instance, so they show whichever language
 * Set_strings last loaded. The size helpers read the current display metrics on every call rather
 * than caching them.
 */
package hosy.kidsMath;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Locale;

// Helpers every screen calls: screen sizes, the saved choices, numerals, sound clips, store and dialogs
public class Myclass {

    /**
     * The index equals the value, so Get_num_name covers only 0 through 20, and any other number
     * throws.
     */
    private static final String[] num_names = {"zero", "one", "two", "three", "four", "five", "six", "seven",
            "eight", "nine", "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen",
            "seventeen", "eighteen", "nineteen", "twenty"};

    /**
     * Every getter and setter goes through this one file name, and each setting has its own key.
     */
    private static SharedPreferences prefs(final Context context) {
        return context.getSharedPreferences("kidsMath", Context.MODE_PRIVATE);
    }


    //--------screen---------
    public static int Get_scr_width_pix(final Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int Get_scr_height_pix_with_ad(final Context context, final int ad_height_dp) {
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Converts the banner's dp height to pixels and subtracts it: 1920 px tall at density 3
        // with a 50 dp banner gives 1920 − 150 = 1770. The int cast truncates only the banner
        // part.
        return metrics.heightPixels - (int) (ad_height_dp * metrics.density);
    }

    // the banner's height for this screen; keeps the density for MainActivity.init_adbunner
    public static int getAdHeight_dp(final Context context) {
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Side effect besides the return value: the density is stored in the shared instance, so
        // this must run before anything reads mydensity.
        Lang_locale.getInstance().mydensity = metrics.density;
        // The screen height in dp picks the tier: 1920 px at density 3 is 640 dp, which falls
        // between 400 and 720 and returns 50.
        final float height_dp = metrics.heightPixels / metrics.density;
        if (height_dp <= 400) return 32;
        if (height_dp <= 720) return 50;
        return 90;
    }

    // a text size in pixels that grows with the screen
    public static float CalculateTextSize(final Context context) {
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Uses the shorter side so the size is the same in portrait and landscape: 1080 × 1920
        // gives 1080 / 20 = 54 px.
        return Math.min(metrics.widthPixels, metrics.heightPixels) / 20f;
    }

    public static void SetTextSize(final TextView textview, final float size_pix) {
        // The unit is raw pixels, so a size from CalculateTextSize is not scaled by density a
        // second time.
        textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, size_pix);
    }


    //--------language---------
    public static String Get_eng_display_lang_name(final Context context) {
        // Before any choice is saved, this falls back to the device language's English name, which
        // Lang_row then matches against column 0; a device language not in the table ends up as
        // English.
        return prefs(context).getString("eng_display_lang_name", Locale.getDefault().getDisplayLanguage(Locale.ENGLISH));
    }

    public static void Set_eng_display_lang_name(final String eng_name, final Context context) {
        prefs(context).edit().putString("eng_display_lang_name", eng_name).apply();
    }

    // the chosen position in the language list, 1000 until one is chosen
    public static int Get_display_lang_id(final Context context) {
        return prefs(context).getInt("display_lang_id", 1000);
    }

    public static void Set_display_lang_id(final int id, final Context context) {
        prefs(context).edit().putInt("display_lang_id", id).apply();
    }

    // the language's row in Lang_locale.Lang_data; English for a name not in the list
    private static String[] Lang_row(final String eng_name) {
        for (final String[] row : Lang_locale.Lang_data) {
            // Exact, case-sensitive match on the English name; the first matching row wins.
            if (row[0].equals(eng_name))
                return row;
        }
        // No match, including a null name since equals(null) is false, returns the English row
        // rather than null, so callers can index the result without a check.
        return Lang_locale.Lang_data[21];
    }

    public static String Get_lang_code(final String eng_name) {
        return Lang_row(eng_name)[2];
    }

    // the UI strings of the chosen language, from the first one wanted on
    public static String[] Get_s_hom_Lang(final Context context, final int first) {
        final String[] row = Lang_row(Get_eng_display_lang_name(context));
        // Column 3 is the first UI string, so first 0 returns all ten in Set_strings order, and
        // first n skips n of them: first 2 starts at Beginner and returns eight.
        return Arrays.copyOfRange(row, 3 + first, row.length);
    }


    //--------numerals---------
    public static int Get_Numeral_system_id(final Context context) {
        return prefs(context).getInt("numeral_system_id", 0);
    }

    public static void Set_Numeral_system_id(final int id, final Context context) {
        prefs(context).edit().putInt("numeral_system_id", id).apply();
    }

    // the ten digits of that numeral system
    public static String[] Get_Numeral_array(final int id, final Context context) {
        // split("") yields one string per char, so each system's entry must be single-char digits
        // in order, because Get_trans_num relies on index d holding digit d. An id outside the
        // resource array throws.
        return context.getResources().getStringArray(R.array.numeral_systems)[id].split("");
    }

    // the number written with those digits, digit by digit
    public static String Get_trans_num(final int num, final String[] digits) {
        final StringBuilder text = new StringBuilder();
        // Walks the decimal text of num and maps each char to its digit value: 205 becomes
        // digits[2] + digits[0] + digits[5]. A minus sign would give a negative index and throw,
        // so num must be non-negative.
        for (final char digit : String.valueOf(num).toCharArray())
            text.append(digits[digit - '0']);
        return text.toString();
    }

    public static boolean int_in_array(final int[] array, final int value) {
        // Linear scan; an empty array returns false.
        for (final int item : array) {
            if (item == value)
                return true;
        }
        return false;
    }


    //--------sound---------
    public static String Get_num_name(final int num) {
        return num_names[num];
    }

    // the raw resource of that name, 0 where there is none
    public static int mp3_source(final String name) {
        try {
            // Reads the static int field of that name in the generated R.raw class, so the name
            // must match a clip's resource name exactly.
            return R.raw.class.getField(name).getInt(null);
        } catch (final Exception ex) {
            // Any lookup failure, such as a missing clip, becomes 0 instead of an exception, so
            // callers check for 0 before playing.
            return 0;
        }
    }


    //--------store, share, feedback---------
    private static void open_store(final Activity activity, final String address) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
    }

    public static boolean Get_rate_unlock(final Context context) {
        return prefs(context).getBoolean("rate_unlock", false);
    }

    // this app's page in the store; unlock: remember that it was rated
    public static void request_stars(final Activity activity, final boolean unlock) {
        // The flag is saved before the store opens, so it stays set even if no app can handle the
        // link and startActivity throws.
        if (unlock)
            prefs(activity).edit().putBoolean("rate_unlock", true).apply();
        // The store address is the configured prefix followed by this app's package name.
        open_store(activity, activity.getString(R.string.store_app_url) + activity.getPackageName());
    }

    public static void request_share(final Activity activity, final boolean with_link) {
        String text = activity.getString(R.string.app_name);
        if (with_link)
            text += " " + activity.getString(R.string.store_web_url) + activity.getPackageName();
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
    }

    public static void send_feedback(final Activity activity) {
        // ACTION_SENDTO with a mailto URI offers only apps that handle mail; the subject is the
        // app name.
        final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        activity.startActivity(intent);
    }

    public static void download_new_app(final Activity activity) {
        // Same address prefix as request_stars, but with another app's id from the resources.
        open_store(activity, activity.getString(R.string.store_app_url) + activity.getString(R.string.spell_app_id));
    }

    public static void download_Math_app(final Activity activity) {
        open_store(activity, activity.getString(R.string.store_app_url) + activity.getString(R.string.math_app_id));
    }

    public static void request_moreApps(final Activity activity) {
        open_store(activity, activity.getString(R.string.more_apps_url));
    }


    //--------dialogs---------
    public static void Show_message(final Activity activity, final String title, final String message) {
        // The null listener means Ok only closes the dialog.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(Lang_locale.getInstance().Ok, null).show();
    }

    public static void show_share_dialog(final Activity activity, final String title, final String message) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(Lang_locale.getInstance().Ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Exceptions from sharing, such as no app to take the text, are swallowed,
                        // so the click only closes the dialog.
                        try {
                            request_share(activity, true);
                        } catch (final Exception ex) {
                        }
                    }
                }).show();
    }
}
