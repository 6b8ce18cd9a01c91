/*
 * Shows the home menu: it sizes the toolbar and operation icons to the screen height, starts a
 * tile animation and an animated character with an optional spoken greeting, and wires each icon
 * to a navigation action. onCreateView only sets sizes on the inflated views. onActivityCreated
 * then finds the same views through the activity and attaches animations and click listeners, so
 * it relies on the fragment view already being attached. Plus and minus open the same destination
 * fragment and differ only in the operation string written into the Lang_locale singleton first.
 * Each forward navigation is added to the back stack, so going back returns to this menu.
 */
package hosy.kidsMath;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

public class Home_kids_fraq extends Fragment {

    public static Home_kids_fraq newInstance(String param1, String param2) {
        return new Home_kids_fraq();
    }


    public Home_kids_fraq() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.home_kids_layout,
                container, false);


        // Layout params are in pixels and integer division truncates, so with scr_height 1000 the
        // back, star and share icons become 166 px squares.
        final int num_height = (Lang_locale.getInstance().scr_height/6);   //back height !

        ImageView imageview_back = (ImageView) rootView.findViewById(R.id.imageview_back);
        // The params object is edited in place before the view is attached, so the first layout
        // pass picks up these sizes without a setLayoutParams call.
        imageview_back.getLayoutParams().height = num_height;
        imageview_back.getLayoutParams().width = num_height;

        ImageView imageview_star = (ImageView) rootView.findViewById(R.id.imageview_star);
        imageview_star.getLayoutParams().height = num_height;
        imageview_star.getLayoutParams().width = num_height;

        ImageView imageview_share = (ImageView) rootView.findViewById(R.id.imageview_share);
        imageview_share.getLayoutParams().height = num_height;
        imageview_share.getLayoutParams().width = num_height;




        // Operation tiles get a third of the screen height, about twice the toolbar icons, e.g.
        // 333 px for scr_height 1000.
        final int num_height2 = (Lang_locale.getInstance().scr_height/3);   //num height !

        ImageView imageview_plus = (ImageView) rootView.findViewById(R.id.imageview_plus);
        imageview_plus.getLayoutParams().height = num_height2;
        imageview_plus.getLayoutParams().width = num_height2;

        ImageView imageview_minus = (ImageView) rootView.findViewById(R.id.imageview_minus);
        imageview_minus.getLayoutParams().height = num_height2;
        imageview_minus.getLayoutParams().width = num_height2;

        ImageView imageview_count = (ImageView) rootView.findViewById(R.id.imageview_count);
        imageview_count.getLayoutParams().height = num_height2;
        imageview_count.getLayoutParams().width = num_height2;

        ImageView imageview_compare = (ImageView) rootView.findViewById(R.id.imageview_compare);
        imageview_compare.getLayoutParams().height = num_height2;
        imageview_compare.getLayoutParams().width = num_height2;


        ImageView imageview_empty = (ImageView) rootView.findViewById(R.id.imageview_empty);
        imageview_empty.getLayoutParams().height = num_height2;
        imageview_empty.getLayoutParams().width = num_height2;



        return rootView;
    }




    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views are looked up through the activity rather than rootView; this works because the
        // fragment view is attached by now, and it returns the first view with each id in the
        // activity's hierarchy.
        ImageView  imageview_back = (ImageView) getActivity().findViewById(R.id.imageview_back);
        ImageView  imageview_star = (ImageView) getActivity().findViewById(R.id.imageview_star);
        ImageView  imageview_share = (ImageView) getActivity().findViewById(R.id.imageview_share);
        final ImageView  imageview_empty = (ImageView) getActivity().findViewById(R.id.imageview_empty);
        ImageView  imageview_minus = (ImageView) getActivity().findViewById(R.id.imageview_minus);
        ImageView  imageview_compare = (ImageView) getActivity().findViewById(R.id.imageview_compare);
        ImageView  imageview_count = (ImageView) getActivity().findViewById(R.id.imageview_count);
        ImageView  imageview_plus = (ImageView) getActivity().findViewById(R.id.imageview_plus);


        // Posting defers the animation to the UI thread's message queue, so it starts after the
        // current layout pass.
        imageview_empty.post(new Runnable() {
            public void run() {
                try {


                    Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.merge);
                    //Attach the Animation to the ImageView
                    imageview_empty.startAnimation(anim);




                } catch (final Exception ex) {
                    // If the animation can't be loaded or started, the tile is hidden but keeps
                    // its space in the layout.
                    imageview_empty.setVisibility(View.INVISIBLE);

                }
            }
        });



        //---- play sound ----
        final ImageView imageview_boy = (ImageView) getActivity().findViewById(R.id.imageview_boy);

        // An AnimationDrawable has to be started once its view is attached to a window, which is
        // why the background is set and started inside post.
        imageview_boy.post(new Runnable() {
            public void run() {
                try {
                    imageview_boy.setBackgroundResource(R.drawable.xm_boy);

                    final AnimationDrawable animation = (AnimationDrawable) imageview_boy.getBackground();
                    animation.start();

                    // The greeting is skipped when the mute flag is set; any exception here,
                    // including from the MainActivity cast, is swallowed after the animation has
                    // already started.
                    if(!Lang_locale.getInstance().voice_f_mute_t)
                        ((MainActivity)getActivity()).Player1_play_word(new String[]{"hi","lets_learn_math"},0);

                } catch (final Exception ex) {
                }
            }
        });



        imageview_plus.setOnClickListener(new ImageView.OnClickListener()  {
            public void onClick(View view) {
                // The operation string is stored before the transaction, so it is in the singleton
                // when kids_plusfraq is built; this is the only difference from the minus handler.
                Lang_locale.getInstance().operation = " + ";
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new kids_plusfraq()).addToBackStack(null).commit();
            }});

        imageview_minus.setOnClickListener(new ImageView.OnClickListener() {
            public void onClick(View view) {
                Lang_locale.getInstance().operation = " - ";
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new kids_plusfraq()).addToBackStack(null).commit();
            }
        });

        imageview_count.setOnClickListener(new ImageView.OnClickListener() {
            public void onClick(View view) {

                // Unlike plus and minus, this handler leaves operation untouched, so it keeps
                // whatever value was last set.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new kid_countfraq()).addToBackStack(null).commit();
            }
        });


        imageview_compare.setOnClickListener(new ImageView.OnClickListener() {
            public void onClick(View view) {

                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new kids_comparefraq()).addToBackStack(null).commit();
            }
        });



        imageview_star.setOnClickListener(new ImageView.OnClickListener()  {
            public void onClick(View view) {

                try{
                    // Failures of the star request are caught and ignored so the menu stays
                    // usable.
                    Myclass.request_stars(getActivity(),true);

                }catch (final Exception ex){
                }
            }});



        imageview_share.setOnClickListener(new ImageView.OnClickListener()  {
            public void onClick(View view) {

                try{
                    Myclass.request_share(getActivity(),true);
                }catch (final Exception ex){
                }
            }});



        imageview_back.setOnClickListener(new ImageView.OnClickListener()  {
            public void onClick(View view) {

                try{
                    // popBackStackImmediate pops synchronously; with an empty back stack it
                    // returns false and nothing changes.
                    if(getActivity().getSupportFragmentManager() != null ) {
                        getActivity().getSupportFragmentManager().popBackStackImmediate();
                    }
                }catch (final Exception ex){
                }
            }});
    }


    /**
     * Calls the activity's killMediaPlayer before the view is torn down, the counterpart to the
     * Player1_play_word call made during setup.
     */
    @Override
    public void onDestroyView() {
        ((MainActivity)getActivity()).killMediaPlayer();
        super.onDestroyView();
    }

}
