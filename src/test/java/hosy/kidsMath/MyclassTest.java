/*
 * Checks Myclass's static helpers on the application context alone, without an activity: numbers
 * written in a numeral system, language codes, the saved choices, clip lookup and the banner
 * height. Robolectric starts each test with empty preferences, so the defaults test sees no
 * earlier choice.
 */
package hosy.kidsMath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyclassTest {

    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void numbers_are_written_digit_by_digit_in_the_chosen_system() {
        String[] eastern_arabic = Myclass.Get_Numeral_array(1, context);
        assertEquals("٧", Myclass.Get_trans_num(7, eastern_arabic));
        // 12 becomes the system's digit for 1 followed by its digit for 2, written digit by digit.
        assertEquals("١٢", Myclass.Get_trans_num(12, eastern_arabic));
        assertEquals("20", Myclass.Get_trans_num(20, Myclass.Get_Numeral_array(0, context)));
    }

    @Test
    public void a_language_code_falls_back_to_english() {
        assertEquals("fr", Myclass.Get_lang_code("French"));
        assertEquals("en", Myclass.Get_lang_code("Klingon"));
    }

    @Test
    public void the_choices_start_at_their_defaults_and_are_kept() {
        assertEquals(1000, Myclass.Get_display_lang_id(context));
        assertEquals(0, Myclass.Get_Numeral_system_id(context));
        assertEquals("English", Myclass.Get_eng_display_lang_name(context));
        assertFalse(Myclass.Get_rate_unlock(context));

        Myclass.Set_display_lang_id(4, context);
        Myclass.Set_Numeral_system_id(3, context);
        Myclass.Set_eng_display_lang_name("French", context);
        assertEquals(4, Myclass.Get_display_lang_id(context));
        assertEquals(3, Myclass.Get_Numeral_system_id(context));
        // Saving French also switches the home strings: their first entry is then the French
        // title.
        assertEquals("Choisis ta langue", Myclass.Get_s_hom_Lang(context, 0)[0]);
    }

    @Test
    public void a_clip_is_found_by_its_name_or_is_0() {
        assertEquals(R.raw.en_hi, Myclass.mp3_source("en_hi"));
        // A missing clip gives 0 and does not throw.
        assertEquals(0, Myclass.mp3_source("fr_hi"));
    }

    @Test
    public void the_banner_height_follows_the_screen_height() {
        // Only the screen height decides the banner: 400 dp gives 32, 720 dp still gives 50, and
        // one dp more gives 90.
        RuntimeEnvironment.setQualifiers("w320dp-h400dp");
        assertEquals(32, Myclass.getAdHeight_dp(context));
        RuntimeEnvironment.setQualifiers("w320dp-h720dp");
        assertEquals(50, Myclass.getAdHeight_dp(context));
        RuntimeEnvironment.setQualifiers("w320dp-h721dp");
        assertEquals(90, Myclass.getAdHeight_dp(context));
    }
}
