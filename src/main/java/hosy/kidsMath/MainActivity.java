/*
 * Single host activity: it goes fullscreen and stores screen size and text size in the Lang_locale
 * singleton before putting HomeFraq into content_frame, because the fragments size their views
 * from those values. A background AsyncTask loads the localized strings, sets music volume and
 * loads the background drawable, which is applied on the UI thread when the task finishes. The
 * activity also owns an optional banner AdView, three AnimationDrawable slots and one MediaPlayer,
 * which the lifecycle callbacks pause, resume and release. Player1_play_word plays a list of word
 * sounds one after another.
 */
package hosy.kidsMath;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MainActivity extends AppCompatActivity {

    /**
     * Created lazily by init_adbunner; null means no banner exists.
     */
    public AdView adView = null; 
    /**
     * Banner height in dp from Myclass, passed on when scr_height is computed.
     */
    public int ad_heghit_dp = 0;



    //--------AsyncTask---------
    private AsyncTask mTask;
    /**
     * Runs string loading, volume setup and drawable loading off the UI thread, then applies the
     * drawable in onPostExecute.
     */
    private class LoadDrawable extends AsyncTask<Drawable, Void, Drawable> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Drawable doInBackground(Drawable... urls) {


            Lang_locale.getInstance().Set_strings(Myclass.Get_s_hom_Lang(MainActivity.this,0));



            //---Music controller ---
            AudioManager audiomanager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
            // The target is 90% of the maximum, truncated: a maximum of 15 gives 13.
            int targetLevel = (int) (audiomanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)*0.9);
            // Flags 0 set the volume without showing the system volume panel or playing a sound.
            audiomanager.setStreamVolume(AudioManager.STREAM_MUSIC, targetLevel, 0);



            return getResources().getDrawable(R.drawable.ic_background);


        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(Drawable result) {
            // onPostExecute runs on the UI thread, so touching views is allowed here;
            // content_frame comes from main_layout, which onCreate sets before the task starts.
            final FrameLayout myframe = (FrameLayout)findViewById(R.id.content_frame);
            myframe.setBackground(result);
            }
    }

    /**
     * Animation slots used by init_Animat, init_Animat2, init_Anim_rate and the lifecycle methods;
     * each of them may be null.
     */
    public AnimationDrawable Animat ;
    public AnimationDrawable Animat2 ;
    public AnimationDrawable Anim_rate ;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies when the window is created.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);


        //-----hide the status bar and hide the title bar----
        try{
            // requestWindowFeature must come before setContentView; the try keeps a rejected
            // request from stopping startup.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }catch (final Exception ex){
        }



        setContentView(R.layout.main_layout);

        // Order matters here: the ad height is needed for scr_height, and all four values must be
        // set before HomeFraq is created below, because its onCreateView reads scr_height.
        ad_heghit_dp = Myclass.getAdHeight_dp(MainActivity.this);
        Lang_locale.getInstance().font_size = Myclass.CalculateTextSize(MainActivity.this);
        Lang_locale.getInstance().scr_height = Myclass.Get_scr_height_pix_with_ad(MainActivity.this,ad_heghit_dp);
        Lang_locale.getInstance().scr_width = Myclass.Get_scr_width_pix(MainActivity.this);
        // Kept in mTask so that onDestroy can cancel it.
        mTask = new LoadDrawable().execute();



        try{
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
        }catch (final Exception ex){
        }



        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new HomeFraq()).commit();

        }




    /**
     * Creates the banner only when adView is null. Pixels are turned into dp with mydensity and
     * one dp is taken off each side, so 1080 x 150 px at density 3.0 gives 359 x 49 dp. On any
     * failure adView is set back to null so that a later call can try again.
     */
    public void init_adbunner(final int w_pix, final int h_pix){
        try{
            if(adView == null) {
                adView = new AdView(this);
                adView.setAdSize(new AdSize((int) (w_pix / Lang_locale.getInstance().mydensity) - 1, (int) (h_pix / Lang_locale.getInstance().mydensity) - 1));
                adView.setAdUnitId(getString(R.string.banner_ad_id));
                adView.loadAd(new AdRequest.Builder().build());
            }
        }catch (final Exception ex){
            if(adView != null) {
                adView = null;
            }
        }
    }




    /**
     * Destroys and forgets the banner, so init_adbunner can build a new one later.
     */
    public void destroy_adbunner(){
        try{
            if(adView != null) {
                adView.destroy();
                adView = null;
            }
        }catch (final Exception ex){
        }

    }




    /**
     * With push true it starts whatever animation Animat holds; with false it only drops the
     * reference and does not stop it. The two methods below do the same for Animat2 and Anim_rate.
     */
    public void init_Animat(final boolean push){
        try{
            if(push) {
                if(Animat != null)
                    Animat.start();
            } else {
                if(Animat != null) {
                    Animat = null;
                }
            }
        }catch (final Exception ex){
        }
    }




    public void init_Animat2(final boolean push){
        try{
            if(push) {
                if(Animat2 != null)
                    Animat2.start();
            } else {
                if(Animat2 != null) {
                    Animat2 = null;
                }
            }
        }catch (final Exception ex){
        }
    }




    public void init_Anim_rate(final boolean push){
        try{
            if(push) {
                if(Anim_rate != null)
                    Anim_rate.start();
            } else {
                if(Anim_rate != null) {
                    Anim_rate = null;
                }
            }
        }catch (final Exception ex){
        }
    }

    /**
     * Stops the animations and releases the player before super, so no sound keeps playing while
     * the activity is hidden.
     */
    @Override 
    protected void onPause() {
        if (adView != null) {
            adView.pause();
        }
        if(Animat != null) {
            Animat.stop();
        }

        if(Animat2 != null) {
            Animat2.stop();
        }
        if(Anim_rate != null) {
            Anim_rate.stop();
        }

        killMediaPlayer();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts any animation still held, matching what onPause stopped.
        if (adView != null) {
            adView.resume();
        }
        if(Animat != null) {
            Animat.start();
        }
        if(Animat2 != null) {
            Animat2.start();
        }
        if(Anim_rate != null) {
            Anim_rate.start();
        }
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if(Animat != null) {
            Animat = null;
        }
        if(Animat2 != null) {
            Animat2 = null;
        }
        if(Anim_rate != null) {
            Anim_rate = null;
        }
        killMediaPlayer();
        // mTask is set in onCreate, so it is not null here; cancel(true) also interrupts
        // doInBackground if it is still running.
        mTask.cancel(true);
        super.onDestroy();
    }


    private MediaPlayer player1 = null;


    /**
     * Plays from_word[i] and, on completion, calls itself with i + 1, so the array plays in order
     * from i. For {"a","b"} starting at 0 it plays a, then b, then stops because 2 is not below 2.
     */
    public void Player1_play_word(final String[] from_word,final int i){
        try{
            // Releases any earlier player first, so only one sound plays at a time.
            killMediaPlayer();
            final String lang_code   = Myclass.Get_lang_code(Myclass.Get_eng_display_lang_name(MainActivity.this))+
                    "_"+from_word[i];

            // getIdentifier returns 0 when no raw resource has this name, which selects the
            // English fallback below.
            final int resID = this.getResources().getIdentifier(lang_code , "raw", this.getPackageName());

            // For a word w with language code xx, the raw resource xx_w is used if it exists;
            // otherwise en_w is used.
            final String code = (resID == 0) ? ("en_"+from_word[i]) : (lang_code);    //english

            player1 = MediaPlayer.create(this,Myclass.mp3_source(code) );
            player1.start();

            player1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    killMediaPlayer(); //---- MediaPlayer completed ----
                    if (i + 1 < from_word.length)
                        Player1_play_word(from_word, i + 1);
                }
            });

            player1.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                public boolean onError(MediaPlayer player, int arg1, int arg2) {
                    killMediaPlayer();
                    return false;
                }
            });


        }catch (final Exception ex){
            killMediaPlayer();
        }

    }


    /**
     * Stops player1 if it is playing, then releases it and sets it to null. It does nothing when
     * player1 is null and swallows errors from a player in a bad state.
     */
    public void killMediaPlayer() {
        try{
            if(player1!= null){
                if(player1.isPlaying() )
                    player1.stop();
                player1.release();
                player1 = null;
            }
        }catch (final Exception ex){
        }
    }


    public void Set_title(final String title_t){
        setTitle(title_t);
    }

}
