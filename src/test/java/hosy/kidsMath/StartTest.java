/*
 * Launches MainActivity once with AsyncTask work held in a PausedExecutorService, so the home
 * screen can be checked before and after the background task runs. Before it runs, the frame has
 * no background yet the tiles are already sized. After runAll and an idle main looper, the
 * background is set and the music volume is raised. The test ends by printing each home tile's
 * resource name and marking the ones that are not visible.
 */
package hosy.kidsMath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

// Starts MainActivity as a phone would; prints the home screen's tiles (the README's start command)
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void start_shows_the_home_screen_then_loads_the_background_and_volume() {
        // Held tasks run only at runAll, unlike AppTest, whose executor runs them at once.
        PausedExecutorService tasks = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        Lang_locale.getInstance().scr_height = 0;   // a fresh launch: no size kept from an earlier start
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FrameLayout content_frame = activity.findViewById(R.id.content_frame);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof HomeFraq);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertNull(content_frame.getBackground());
        // the tiles are sized from the screen before LoadDrawable has run
        assertTrue(content_frame.findViewById(R.id.imageview_voice).getLayoutParams().height > 0);

        tasks.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_background, shadowOf(content_frame.getBackground()).getCreatedFromResId());
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The volume is 90 % of the music stream's maximum, cut to a whole step: a maximum of 15
        // would give 13.
        assertEquals((int) (audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.9), audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        StringBuilder home = new StringBuilder("Home screen:");
        for (int id : new int[]{R.id.imageview_voice, R.id.imageview_send, R.id.imageview_num, R.id.imageview_spell,
                R.id.imageview_more_app, R.id.imageview_list6, R.id.imageview_list7, R.id.imageview_lang}) {
            View tile = content_frame.findViewById(id);
            // On a fresh start, with no language saved, list6 and list7 print as hidden.
            home.append(' ').append(activity.getResources().getResourceEntryName(id))
                    .append(tile.getVisibility() == View.VISIBLE ? "" : " (hidden)");
        }
        System.out.println(home);
    }
}
