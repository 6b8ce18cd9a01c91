/*
 * Home menu fragment: it inflates home_layout, sizes its eight image buttons from the screen
 * height stored in the Lang_locale singleton, and gives each button an action. Five small icons
 * are square at one sixth of that height, and three large ones are square at one third. When the
 * activity is ready, it first clears the fragment back stack and then sets the voice icon from the
 * shared mute flag. It then hides two large icons for one display language id and binds clicks
 * that either call Myclass helpers or replace content_frame with another fragment while keeping
 * home on the back stack.
 */
package hosy.kidsMath;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

public class HomeFraq extends Fragment {

    public static HomeFraq newInstance(String param1, String param2) {
        return new HomeFraq();
    }


    /**
     * Public no-argument constructor, which the fragment framework needs in order to recreate the
     * fragment after a configuration change or process restart.
     */
    public HomeFraq() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // to container itself.
        final View rootView = inflater.inflate(R.layout.home_layout,
                container, false);


        // Reads scr_height, which MainActivity fills before it first adds this fragment; integer
        // division truncates, so a height of 1000 px gives 166 px squares.
        final int num_height = (Lang_locale.getInstance().scr_height/6);   //num height !


        ImageView imageview = (ImageView) rootView.findViewById(R.id.imageview_voice);
        // The existing LayoutParams are changed in place before the view is laid out, so the new
        // size takes effect on the first layout pass.
        imageview.getLayoutParams().height = num_height;
        imageview.getLayoutParams().width = num_height;

        imageview = (ImageView) rootView.findViewById(R.id.imageview_send);
        imageview.getLayoutParams().height = num_height;
        imageview.getLayoutParams().width = num_height;

        imageview = (ImageView) rootView.findViewById(R.id.imageview_num);
        imageview.getLayoutParams().height = num_height;
        imageview.getLayoutParams().width = num_height;

        imageview = (ImageView) rootView.findViewById(R.id.imageview_spell);
        imageview.getLayoutParams().height = num_height;
        imageview.getLayoutParams().width = num_height;

        imageview = (ImageView) rootView.findViewById(R.id.imageview_more_app);
        imageview.getLayoutParams().height = num_height;
        imageview.getLayoutParams().width = num_height;


        final ImageView imageview_list7 = (ImageView) rootView.findViewById(R.id.imageview_list7);
        final ImageView imageview_list6 = (ImageView) rootView.findViewById(R.id.imageview_list6);
        final ImageView imageview_lang = (ImageView) rootView.findViewById(R.id.imageview_lang);

        // Large tiles are twice the small size: with scr_height 1200 they become 400 px, against
        // 200 px for the small icons.
        final int num_height2 = (Lang_locale.getInstance().scr_height / 3);     //big num size
        imageview_list7.getLayoutParams().height = num_height2;
        imageview_list7.getLayoutParams().width = num_height2;
        imageview_list6.getLayoutParams().height = num_height2;
        imageview_list6.getLayoutParams().width = num_height2;
        imageview_lang.getLayoutParams().height = num_height2;
        imageview_lang.getLayoutParams().width = num_height2;

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs before the listeners are bound, so every screen pushed from home is popped and home
        // is left as the bottom of the navigation.
        EmptyBackStuck();

        // Views are found through the activity's hierarchy, which by this callback contains the
        // fragment view inflated in onCreateView.
        final ImageView imageview_voice       = (ImageView) getActivity().findViewById(R.id.imageview_voice);
        ImageView imageview_send        = (ImageView) getActivity().findViewById(R.id.imageview_send);
        ImageView imageview_num         = (ImageView) getActivity().findViewById(R.id.imageview_num);
        ImageView imageview_spell       = (ImageView) getActivity().findViewById(R.id.imageview_spell);
        ImageView imageview_more_app    = (ImageView) getActivity().findViewById(R.id.imageview_more_app);
        final ImageView imageview_list7        = (ImageView) getActivity().findViewById(R.id.imageview_list7);
        final ImageView imageview_list6        = (ImageView) getActivity().findViewById(R.id.imageview_list6);
        final ImageView imageview_lang        = (ImageView) getActivity().findViewById(R.id.imageview_lang);


        // The icon mirrors the singleton flag, so the mute state carries over when leaving and
        // returning to this screen.
        if(Lang_locale.getInstance().voice_f_mute_t)
            imageview_voice.setImageResource( R.drawable.ic_voice_large_mute);
        else
            imageview_voice.setImageResource( R.drawable.ic_voice_large);


        // For display language id 1000 the list7 and list6 tiles become INVISIBLE, which keeps
        // their space in the layout; their click listeners are still bound below.
        if(Myclass.Get_display_lang_id(getActivity()) == 1000){
            imageview_list7.setVisibility(View.INVISIBLE);
            imageview_list6.setVisibility(View.INVISIBLE);
        }


        imageview_send.setOnClickListener(new ImageView.OnClickListener()  {
            public void onClick(View view) {
                // Any exception from the helper is swallowed, so a failed action leaves the screen
                // unchanged; the spell, more-app and list7 buttons follow the same pattern.
                try {
                    Myclass.send_feedback(getActivity());
                } catch (final Exception ex) {
                }
            }});



        imageview_spell.setOnClickListener(new ImageView.OnClickListener()  {
            public void onClick(View view) {
                try {
                    Myclass.download_new_app(getActivity());
                } catch (final Exception ex) {
                }
            }});



        imageview_more_app.setOnClickListener(new ImageView.OnClickListener()  {
            public void onClick(View view) {
                try {
                    Myclass.request_moreApps(getActivity());
                } catch (final Exception ex) {
                }
            }});


        imageview_voice.setOnClickListener(new ImageView.OnClickListener()  {
            public void onClick(View view) {
                try {
                    // Flips voice_f_mute_t and swaps the icon in the same step, so after a click
                    // the picture and the shared flag agree.
                    if(!Lang_locale.getInstance().voice_f_mute_t) {
                        imageview_voice.setImageResource( R.drawable.ic_voice_large_mute);
                        Lang_locale.getInstance().voice_f_mute_t = true;
                    }else{
                        imageview_voice.setImageResource( R.drawable.ic_voice_large);
                        Lang_locale.getInstance().voice_f_mute_t = false;
                    }
                } catch (final Exception ex) {
                }
            }});


        imageview_num.setOnClickListener(new ImageView.OnClickListener()  {
            public void onClick(View view) {
                // replace plus addToBackStack(null) lets the back button return to this home
                // fragment; the language and list6 buttons use the same transaction.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new Num_system()).addToBackStack(null).commit();
            }});

        imageview_lang.setOnClickListener(new ImageView.OnClickListener()  {
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new MyLangFraq()).addToBackStack(null).commit();
            }});



        imageview_list7.setOnClickListener(new ImageView.OnClickListener()  {
            public void onClick(View view) {
                try {
                    Myclass.download_Math_app(getActivity());
                } catch (final Exception ex) {
                }
            }});



        imageview_list6.setOnClickListener(new ImageView.OnClickListener()  {
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new Home_kids_fraq()).addToBackStack(null).commit();
            }});

    }


    /**
     * Pops every entry on the support back stack and swallows any failure, for example a
     * NullPointerException when the fragment is no longer attached and getActivity() returns null.
     */
    public void EmptyBackStuck() {
        try {
            if(getActivity().getSupportFragmentManager() != null) {
                // The count is read once before popping, and each popBackStackImmediate removes
                // one entry synchronously, so after count calls the stack is empty; with three
                // screens stacked the loop runs three times.
                final int count = getActivity().getSupportFragmentManager().getBackStackEntryCount();

                for (int i = 0; i < count; ++i) {
                    getActivity().getSupportFragmentManager().popBackStackImmediate();
                }
            }
        } catch (final Exception ex) {
        }
    }
}
