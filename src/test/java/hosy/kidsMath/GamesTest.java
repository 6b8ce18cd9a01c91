/*
 * Plays the kids games (addition, subtraction, counting and comparison) through AppTest's helpers,
 * each test on the fresh activity that start() builds. A test opens a game from the kids menu and
 * reads the question the game fragment keeps in its cell_num fields. It then finds the right
 * answer button by tag 1 and checks the texts, pictures, button colours and the counters that the
 * results dialog reports. Time passes only through wait_ms on the paused main looper, so the 5000
 * ms waits cover the praise that must end before the top button can ask the next question.
 */
package hosy.kidsMath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;

import java.util.Arrays;

public class GamesTest extends AppTest {

    // how many of the pictures item_0 … (or item_00 …, the right side) are shown
    int shown(boolean right, int slots) {
        int count = 0;
        for (int i = 0; i < slots; i++) {
            // The right-side name repeats the index, so i = 3 looks up item_3 on the left and
            // item_33 on the right; getIdentifier gives 0 for a name the layout lacks, so slots
            // must not exceed the pictures the layout names.
            int id = activity.getResources().getIdentifier("item_" + i + (right ? i : ""), "id", activity.getPackageName());
            if (activity.findViewById(id).getVisibility() == View.VISIBLE)
                count++;
        }
        return count;
    }

    int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * started() takes the next started intent, which must be the chooser; the share itself rides
     * inside it as EXTRA_INTENT, and the chooser's own action is not what is checked.
     */
    String shared() {
        return ((Intent) started().getParcelableExtra(Intent.EXTRA_INTENT)).getAction();
    }

    /**
     * The first number and the sum are read before any click, because the next question replaces
     * cell_num1 and cell_num2. Each number is checked twice, as text and as a count of shown
     * pictures, and the three offered answers must all differ.
     */
    @Test
    public void addition_counts_the_first_right_try_and_asks_the_next_question() {
        open_game(R.id.imageview_plus);
        kids_plusfraq game = (kids_plusfraq) screen();
        int first = game.cell_num1, sum = game.cell_num1 + game.cell_num2;
        assertEquals(String.valueOf(game.cell_num1), text(R.id.imageview_blue_left));
        assertEquals(String.valueOf(game.cell_num2), text(R.id.imageview_blue_right));
        assertEquals(game.cell_num1, shown(false, 8));
        assertEquals(game.cell_num2, shown(true, 8));
        Button right = answer(1);
        assertEquals(String.valueOf(sum), right.getText().toString());
        assertEquals(3, Arrays.asList(text(R.id.imageview_blue_top), text(R.id.imageview_blue), text(R.id.imageview_blue_bottom))
                .stream().distinct().count());

        // A right first try turns the button green and is counted at once, before the 5000 ms
        // praise ends. Afterwards the top button is blank, the middle one keeps the sum and the
        // bottom one stays hidden until the top one asks the next question, whose first number
        // must differ from the old one.
        right.performClick();
        assertEquals(R.drawable.xm_circle_green, drawn(right.getBackground()));
        assertEquals("Correct answers=1\nWrong answers=0\nTotal answers=1", results());
        wait_ms(5000);
        assertEquals("", text(R.id.imageview_blue_top));
        assertEquals(String.valueOf(sum), text(R.id.imageview_blue));
        assertEquals(View.INVISIBLE, visibility(R.id.imageview_blue_bottom));
        click(R.id.imageview_blue_top);
        assertNotEquals(first, game.cell_num1);
        assertEquals(View.VISIBLE, visibility(R.id.imageview_blue_bottom));
    }

    /**
     * Two clicks on the same wrong button count one wrong answer, and the right click after it
     * adds no correct one: a question is scored only by its first try, so the totals read 0, 1 and
     * 1.
     */
    @Test
    public void a_wrong_answer_turns_red_and_counts_once() {
        open_game(R.id.imageview_plus);
        Button wrong = answer(0);
        wrong.performClick();
        wrong.performClick();
        assertEquals(R.drawable.xm_circle_red, drawn(wrong.getBackground()));
        answer(1).performClick();
        assertEquals("Correct answers=0\nWrong answers=1\nTotal answers=1", results());
    }

    @Test
    public void subtraction_puts_the_larger_number_first() {
        open_game(R.id.imageview_minus);
        kids_plusfraq game = (kids_plusfraq) screen();
        // Eight questions in a row, each answered by answer_and_next, so the order rule is checked
        // on fresh numbers and not only on the first draw.
        for (int i = 0; i < 8; i++) {
            assertTrue(game.cell_num1 >= game.cell_num2);
            // The left-to-right mark after the first number is part of the expected text; the
            // right answer is the difference, e.g. 7 and 3 give 4.
            assertEquals(game.cell_num1 + "\u200E - " + game.cell_num2 + " = ?", text(R.id.textview_num));
            assertEquals(String.valueOf(game.cell_num1 - game.cell_num2), answer(1).getText().toString());
            answer_and_next();
        }
    }

    @Test
    public void counting_asks_numbers_of_the_chosen_level() {
        open_game(R.id.imageview_count);
        kid_countfraq game = (kid_countfraq) screen();
        click(R.id.imageview_menu);
        View setting = dialog().findViewById(R.id.imageview_setting);
        // The menu opens once and its setting view is reused; each click opens a level dialog
        // whose positive, negative and neutral buttons must give numbers in 1 to 7, 5 to 15 and 8
        // to 20. Fifteen draws per level sample each range, and up to 20 left pictures must match
        // the number.
        for (int[] level : new int[][]{{AlertDialog.BUTTON_POSITIVE, 1, 7}, {AlertDialog.BUTTON_NEGATIVE, 5, 15},
                {AlertDialog.BUTTON_NEUTRAL, 8, 20}}) {
            for (int i = 0; i < 15; i++) {
                setting.performClick();
                // dialog() now returns the level dialog, the latest one shown, and not the menu.
                dialog().getButton(level[0]).performClick();
                idle();
                assertTrue(game.cell_num >= level[1] && game.cell_num <= level[2]);
                assertEquals(game.cell_num, shown(false, 20));
                assertEquals(String.valueOf(game.cell_num), answer(1).getText().toString());
            }
        }
    }

    @Test
    public void comparison_takes_the_sign_that_holds() {
        open_game(R.id.imageview_compare);
        kids_comparefraq game = (kids_comparefraq) screen();
        for (int i = 0; i < 8; i++) {
            // The expected sign comes from the two numbers, e.g. 3 and 5 give "<" and equal
            // numbers give "="; after the click the sign fills the centre button and the written
            // equation.
            String sign = game.cell_num1 > game.cell_num2 ? ">" : game.cell_num1 < game.cell_num2 ? "<" : "=";
            Button right = answer(1);
            assertEquals(sign, right.getText().toString());
            right.performClick();
            assertEquals(sign, text(R.id.imageview_blue_center));
            assertEquals(game.cell_num1 + "\u200e " + sign + " " + game.cell_num2, text(R.id.textview_num));
            wait_ms(5000);
            click(R.id.imageview_blue_top);
        }
    }

    @Test
    public void after_ten_answers_a_dialog_offers_to_share_and_the_counts_restart() {
        open_game(R.id.imageview_count);
        // After the tenth answer the latest dialog offers sharing with the round's counts; its
        // positive button sends them through a chooser, and the counters start again from zero.
        for (int i = 0; i < 10; i++)
            answer_and_next();
        assertEquals("Share your results with friends", shadowOf(dialog()).getTitle());
        assertEquals("Correct answers=10\nWrong answers=0\nTotal answers=10", shadowOf(dialog()).getMessage());
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Intent.ACTION_SEND, shared());
        assertEquals("Correct answers=0\nWrong answers=0\nTotal answers=0", results());
    }

    @Test
    public void the_game_menu_switches_the_sound_sets_the_level_and_shares() {
        open_game(R.id.imageview_plus);
        kids_plusfraq game = (kids_plusfraq) screen();
        // start() left the sound on, so the first menu click mutes it and the icon shows mute; a
        // second click on the same view in the open menu turns it back on.
        menu(R.id.imageview_sound);
        ImageView sound = dialog().findViewById(R.id.imageview_sound);
        assertTrue(Lang_locale.getInstance().voice_f_mute_t);
        assertEquals(R.drawable.ic_sound_mute, drawn(sound.getDrawable()));
        sound.performClick();
        assertFalse(Lang_locale.getInstance().voice_f_mute_t);
        assertEquals(R.drawable.ic_sound, drawn(sound.getDrawable()));

        int first = game.cell_num1;
        // The level dialog's neutral button switches img_type on and draws a new question at once.
        dialog().findViewById(R.id.imageview_setting).performClick();
        dialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(game.img_type);
        assertNotEquals(first, game.cell_num1);

        // Sharing from the game menu also goes through a chooser, read by shared().
        menu(R.id.imageview_share);
        assertEquals(Intent.ACTION_SEND, shared());
    }

    @Test
    public void the_equation_toggle_swaps_the_pictures_and_the_written_equation() {
        open_game(R.id.imageview_plus);
        // A first click hides both picture groups and shows the written equation; a second click
        // brings the pictures back and hides the equation.
        click(R.id.imageview_blue_show);
        assertEquals(View.GONE, visibility(R.id.container_left));
        assertEquals(View.GONE, visibility(R.id.container_right));
        assertEquals(View.VISIBLE, visibility(R.id.textview_num));
        click(R.id.imageview_blue_show);
        assertEquals(View.VISIBLE, visibility(R.id.container_left));
        assertEquals(View.GONE, visibility(R.id.textview_num));
    }

    @Test
    public void the_star_blinks_until_the_app_is_rated() {
        // The star starts as a running blink animation. Rating opens the store page, drops the
        // animation and leaves the plain star, which the next game screen also shows, so the rated
        // state outlives the screen.
        open_game(R.id.imageview_compare);
        ImageView star = activity.findViewById(R.id.imageview_star);
        assertEquals(R.drawable.xm_stars, drawn(star.getBackground()));
        assertTrue(activity.Anim_rate.isRunning());
        click(R.id.imageview_star);
        assertEquals("market://details?id=hosy.kidsMath", started().getDataString());
        assertNull(activity.Anim_rate);
        assertEquals(R.drawable.ic_star1, drawn(star.getBackground()));
        click(R.id.imageview_back);
        click(R.id.imageview_count);
        assertEquals(R.drawable.ic_star1, drawn(((ImageView) activity.findViewById(R.id.imageview_star)).getBackground()));
    }

    @Test
    public void the_banner_stands_in_the_game_and_leaves_with_it() {
        // The one banner view is placed in the open game's frame and taken out of it when the game
        // closes.
        open_game(R.id.imageview_plus);
        AdView banner = activity.adView;
        assertSame(activity.findViewById(R.id.adkids_frame_layout), banner.getParent());
        click(R.id.imageview_back);
        assertNull(banner.getParent());
    }

    @Test
    public void numbers_use_the_chosen_digits_and_the_answer_is_spoken_as_a_sentence() {
        // The numeral choice is saved before the game opens, so the first question is already
        // written in system 1's digits.
        Myclass.Set_Numeral_system_id(1, activity);
        open_game(R.id.imageview_plus);
        kids_plusfraq game = (kids_plusfraq) screen();
        String[] digits = Myclass.Get_Numeral_array(1, activity);
        int sum = game.cell_num1 + game.cell_num2;
        assertEquals(Myclass.Get_trans_num(game.cell_num1, digits), text(R.id.imageview_blue_left));
        assertEquals(Myclass.Get_trans_num(sum, digits), answer(1).getText().toString());

        // Clearing played drops the clips heard so far. At 2 s a clip, the six clips of the spoken
        // sentence need 12000 ms; each name is the English prefix plus the word, and each number
        // is spoken by its name.
        played.clear();
        answer(1).performClick();
        wait_ms(12000);
        assertEquals(Arrays.asList("en_" + Myclass.Get_num_name(game.cell_num1), "en_plus", "en_" + Myclass.Get_num_name(game.cell_num2),
                "en_equals", "en_" + Myclass.Get_num_name(sum), "en_wow_you_are_smart"), played);
    }
}
