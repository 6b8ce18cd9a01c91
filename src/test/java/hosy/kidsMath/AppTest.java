package hosy.kidsMath;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

// Starts the app as a phone would and clicks through it as a child would
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    MainActivity activity;
    // the clips MediaPlayer was asked for, in order; each plays for 2 s
    final List<String> played = new ArrayList<>();

    @Before
    public void start() {
        // The Lang_locale instance keeps its state from one test to the next, so sound is switched
        // back on before each start.
        Lang_locale.getInstance().voice_f_mute_t = false;
        // Matches each requested data source against the resource URI of every R.raw field and
        // records the clip's field name.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            for (Field clip : R.raw.class.getFields()) {
                try {
                    if (source.equals(DataSource.toDataSource("android.resource://hosy.kidsMath/" + clip.getInt(null))))
                        played.add(clip.getName());
                } catch (IllegalAccessException ex) {
                    // Reflection on the public static R.raw fields should not fail; if it does,
                    // the test fails.
                    throw new AssertionError(ex);
                }
            }
            // Every clip reports 2000 ms, so wait_ms(2000) is enough for the next clip of a
            // sequence to start.
            return new ShadowMediaPlayer.MediaInfo(2000, 0);
        });
        // LoadDrawable's work ends before the home screen is made
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void wait_ms(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    static int drawn(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // the answer button whose tag is 1 (right) or 0 (not yet chosen)
    Button answer(int tag) {
        for (int id : new int[]{R.id.imageview_blue_top, R.id.imageview_blue, R.id.imageview_blue_bottom}) {
            Button button = activity.findViewById(id);
            // The int is boxed to Integer, so this only matches buttons whose tag is an Integer of
            // the same value.
            if (button.getTag().equals(tag))
                return button;
        }
        // Null when none of the three buttons carries that tag.
        return null;
    }

    // answers right, waits for the praise and asks the next question
    void answer_and_next() {
        answer(1).performClick();
        wait_ms(5000);
        click(R.id.imageview_blue_top);
    }

    void open_game(int tile) {
        click(R.id.imageview_list6);
        click(tile);
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    // a click on a view of the game menu (popup_menu)
    void menu(int id) {
        click(R.id.imageview_menu);
        // The menu opens as a dialog, and the latest dialog is the one holding the menu's views.
        dialog().findViewById(id).performClick();
        idle();
    }

    String results() {
        menu(R.id.imageview_result);
        // Reads the message of the dialog that the result item just opened.
        return shadowOf(dialog()).getMessage().toString();
    }
}
