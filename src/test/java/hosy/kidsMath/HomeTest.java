/*
 * Drives the home screen and the kids menu through AppTest's helpers: the numeral and language
 * screens, the sound toggle, the mail and store links and the greeting. Each choice is checked
 * where it lands: in the list's checked row, in Myclass's saved values, in Lang_locale's strings
 * or in a later game's numbers.
 */
package hosy.kidsMath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;

import java.util.Arrays;

public class HomeTest extends AppTest {

    /**
     * The numeral screen and the language screen both show their choices in a GridView with this
     * id, so list() serves whichever of them is open.
     */
    GridView list() {
        return activity.findViewById(R.id.listView1);
    }

    @Test
    public void the_chosen_numeral_system_writes_the_games_numbers() {
        click(R.id.imageview_num);
        assertTrue(screen() instanceof Num_system);
        assertEquals("0 1 2 3 4 5 6 7 8 9", list().getAdapter().getItem(0));
        assertEquals(0, list().getCheckedItemPosition());
        // performItemClick with a null view picks row 1 by position and id alike; the check moves
        // there, and the choice is still in force in the counting game opened later.
        list().performItemClick(null, 1, 1);
        assertEquals(1, list().getCheckedItemPosition());
        click(R.id.imageview_back);
        assertTrue(screen() instanceof HomeFraq);

        open_game(R.id.imageview_count);
        // These literal digits are the ones system 1 is expected to use; the answer button must
        // show the count written in them.
        String digit = Myclass.Get_trans_num(((kid_countfraq) screen()).cell_num, new String[]{"٠", "١", "٢", "٣", "٤", "٥", "٦", "٧", "٨", "٩"});
        assertEquals(digit, answer(1).getText().toString());
    }

    @Test
    public void the_sound_toggle_mutes_every_word() {
        // While muted, opening the kids menu plays no clip within 3000 ms, although unmuted it
        // greets at once.
        click(R.id.imageview_voice);
        assertTrue(Lang_locale.getInstance().voice_f_mute_t);
        assertEquals(R.drawable.ic_voice_large_mute, drawn(((ImageView) activity.findViewById(R.id.imageview_voice)).getDrawable()));
        click(R.id.imageview_list6);
        wait_ms(3000);
        assertEquals(Arrays.asList(), played);
        click(R.id.imageview_back);
        click(R.id.imageview_voice);
        assertEquals(false, Lang_locale.getInstance().voice_f_mute_t);
        assertEquals(R.drawable.ic_voice_large, drawn(((ImageView) activity.findViewById(R.id.imageview_voice)).getDrawable()));
    }

    @Test
    public void feedback_opens_an_email() {
        click(R.id.imageview_send);
        Intent intent = started();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("mailto", intent.getData().getScheme());
    }

    @Test
    public void store_links_open_the_store_at_their_page() {
        // Each link is read from the next started intent, so the three clicks are checked in the
        // order they were made.
        click(R.id.imageview_spell);
        assertEquals("market://details?id=hosy.kidsSpelling", started().getDataString());
        click(R.id.imageview_list7);
        assertEquals("market://details?id=hosy.math", started().getDataString());
        click(R.id.imageview_more_app);
        assertEquals("market://search?q=pub:hosy", started().getDataString());
    }

    @Test
    public void the_language_screen_lists_checks_and_saves_a_language() {
        // An unknown saved name leaves row 21 checked. Choosing row 5 saves its id and English
        // name and loads that language's strings into Lang_locale at once, and the list checks row
        // 5 again when reopened.
        Myclass.Set_eng_display_lang_name("Klingon", activity);
        click(R.id.imageview_lang);
        assertTrue(screen() instanceof MyLangFraq);
        assertEquals(Lang_locale.getInstance().Eng_lang_array.length, list().getCount());
        assertEquals("French (Français)", list().getAdapter().getItem(4));
        assertEquals(21, list().getCheckedItemPosition());

        list().performItemClick(null, 5, 5);
        assertEquals(5, Myclass.Get_display_lang_id(activity));
        assertEquals("German", Myclass.Get_eng_display_lang_name(activity));
        assertEquals("Wähle ein Level", Lang_locale.getInstance().Select_a_level);
        assertEquals("Richtige Antworten", Lang_locale.getInstance().Correct_answers);

        click(R.id.imageview_back);
        assertTrue(screen() instanceof HomeFraq);
        click(R.id.imageview_lang);
        assertEquals(5, list().getCheckedItemPosition());
    }

    @Test
    public void the_game_tiles_show_once_a_language_was_chosen() {
        // A fresh start hides both game tiles until a language is saved. performClick still runs
        // the listener of an invisible view, which is how other tests reach the kids menu without
        // choosing one.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.imageview_list6).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.imageview_list7).getVisibility());
        click(R.id.imageview_lang);
        list().performItemClick(null, 21, 21);
        click(R.id.imageview_back);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageview_list6).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageview_list7).getVisibility());
        click(R.id.imageview_list6);
        assertTrue(screen() instanceof Home_kids_fraq);
    }

    @Test
    public void the_kids_menu_opens_each_game_rates_shares_and_returns() {
        // Addition and subtraction share one fragment class; the operation field in Lang_locale
        // tells them apart.
        click(R.id.imageview_list6);
        click(R.id.imageview_plus);
        assertTrue(screen() instanceof kids_plusfraq);
        assertEquals(" + ", Lang_locale.getInstance().operation);
        click(R.id.imageview_back);
        click(R.id.imageview_minus);
        assertTrue(screen() instanceof kids_plusfraq);
        assertEquals(" - ", Lang_locale.getInstance().operation);
        click(R.id.imageview_back);
        click(R.id.imageview_count);
        assertTrue(screen() instanceof kid_countfraq);
        click(R.id.imageview_back);
        click(R.id.imageview_compare);
        assertTrue(screen() instanceof kids_comparefraq);
        click(R.id.imageview_back);
        assertTrue(screen() instanceof Home_kids_fraq);

        // Rating from the kids menu also saves the unlock flag, and sharing starts a chooser
        // holding a send intent.
        click(R.id.imageview_star);
        assertEquals("market://details?id=hosy.kidsMath", started().getDataString());
        assertTrue(Myclass.Get_rate_unlock(activity));
        click(R.id.imageview_share);
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        click(R.id.imageview_back);
        assertTrue(screen() instanceof HomeFraq);
    }

    @Test
    public void the_kids_menu_greets_word_after_word_in_english_where_a_clip_is_missing() {
        // mp3_source gives 0 for the French clips, so each word falls back to its English clip;
        // the second clip starts only after the first has played its 2 s.
        Myclass.Set_eng_display_lang_name("French", activity);
        click(R.id.imageview_list6);
        assertEquals(Arrays.asList("en_hi"), played);
        wait_ms(2000);
        assertEquals(Arrays.asList("en_hi", "en_lets_learn_math"), played);
    }
}
