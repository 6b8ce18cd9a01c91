/*
 * Runs an addition or subtraction quiz screen for small numbers. Each round draws two operands,
 * shows them either as two groups of pictures or as a written equation, and puts the result and
 * two distinct wrong values on three round buttons in random order. onActivityCreated looks up the
 * views through the host activity, wires every listener, and after layout calls Load_data to build
 * the first round. Taps go to Images_click, which grades them through button tags and selectstate.
 * A correct tap schedules checkIfAnimationDone, which after five seconds empties the top button so
 * that its listener calls Load_data again. Counts of right and wrong first taps live in fields and
 * are reported every ten rounds.
 */
package hosy.kidsMath;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.fragment.app.Fragment;

import java.lang.reflect.Field;
import java.util.Random;

public class kids_plusfraq extends Fragment {

	/**
	 * Both arguments are ignored and no arguments bundle is set, so every instance starts with the
	 * default field values below.
	 */
	public static kids_plusfraq newInstance(String first, String second) {
		return new kids_plusfraq();
	}
	
	
	/**
	 * Text of the button that held the right answer, saved by Images_click and written onto
	 * imageview_blue when the delayed reveal runs.
	 */
	private  String word_answer;
	/**
	 * Runs the delayed reveal posted by checkIfAnimationDone; Load_data clears all of its pending
	 * callbacks so a reveal from an earlier round cannot overwrite a freshly built one.
	 */
	private final Handler handler = new Handler();
	
	/**
	 * First operand of the previous round; -1 lies outside the drawn range 1..num_limit, so the
	 * very first draw is never rejected.
	 */
	private int previous_number=-1;
	/**
	 * Stays 0 until the first graded tap of a round, then becomes 1, so only that first tap
	 * changes correctanswer or wronganswer; Load_data sets it back to 0.
	 */
	private int selectstate=0;
	/**
	 * Rounds whose first tap was right; together with wronganswer it restarts from 0 once
	 * Load_data sees ten graded rounds.
	 */
	private int correctanswer=0;
	private int wronganswer=0;
	/**
	 * Operands and result of the current round; in subtraction mode cell_num1 is never below
	 * cell_num2, so sum_cell_num holds the difference and is at least 0.
	 */
	int cell_num1=0;
	int cell_num2=0;
	int sum_cell_num=0;
	
	/**
	 * Upper bound for each operand: with 8, operands fall in 1..8, sums in 2..16 and differences
	 * in 0..7; each picture group has exactly eight slots to match.
	 */
	int num_limit=8;
	/**
	 * false repeats one picture in every slot; true gives each slot its own random picture. The
	 * Beginner and Advanced level buttons set it.
	 */
	boolean img_type=false;
	/**
	 * When true only the written equation is shown, and the picture groups and the operand and
	 * operator buttons are hidden; imageview_blue_show toggles it.
	 */
	boolean show_eq_t_no_f=false;
	
	/**
	 * Word spoken between the operands in the answer sentence; Load_data sets it from the current
	 * operation.
	 */
	private String spoken_operation="plus";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.kids_plus, container, false);
	}

	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The banner is sized and attached inside post so the frame has been laid out and getWidth
		// and getHeight return measured sizes rather than 0; adView belongs to MainActivity and is
		// detached again in onDestroyView.
		FrameLayout adkids_frame_layout=(FrameLayout)getActivity().findViewById(R.id.adkids_frame_layout);
		adkids_frame_layout.post(new Runnable() {
            @Override
            public void run() {
            try{ 
            	((MainActivity)getActivity()).init_adbunner(adkids_frame_layout.getWidth(), adkids_frame_layout.getHeight());
            	adkids_frame_layout.addView(((MainActivity)getActivity()).adView);  
            }
            catch(Exception e)  {}
            }
        });
		
		// Font size from the Lang_locale singleton, applied to the level dialog and the menu's OK
		// button.
		final float font_size=Lang_locale.getInstance().font_size;		
		
		final ImageView imageview_back=(ImageView)getActivity().findViewById(R.id.imageview_back);
		final ImageView imageview_star=(ImageView)getActivity().findViewById(R.id.imageview_star);
		final ImageView imageview_menu=(ImageView)getActivity().findViewById(R.id.imageview_menu);
		

		
		final Button imageview_blue=(Button)getActivity().findViewById(R.id.imageview_blue);

		final Button imageview_blue_top=(Button)getActivity().findViewById(R.id.imageview_blue_top);
		final Button imageview_blue_bottom=(Button)getActivity().findViewById(R.id.imageview_blue_bottom);
		final Button imageview_blue_center=(Button)getActivity().findViewById(R.id.imageview_blue_center);
		final Button imageview_blue_left=(Button)getActivity().findViewById(R.id.imageview_blue_left);
		final Button imageview_blue_right=(Button)getActivity().findViewById(R.id.imageview_blue_right);
		final Button imageview_blue_show=(Button)getActivity().findViewById(R.id.imageview_blue_show);
		
		final Flow container_left=(Flow) getActivity().findViewById(R.id.container_left);
		final Flow container_right=(Flow) getActivity().findViewById(R.id.container_right);
		final TextView textview_num=(TextView) getActivity().findViewById(R.id.textview_num);
		
		final ImageView item_0=(ImageView) getActivity().findViewById(R.id.item_0);
		final ImageView item_1=(ImageView) getActivity().findViewById(R.id.item_1);
		final ImageView item_2=(ImageView) getActivity().findViewById(R.id.item_2);
		final ImageView item_3=(ImageView) getActivity().findViewById(R.id.item_3);
		final ImageView item_4=(ImageView) getActivity().findViewById(R.id.item_4);
		final ImageView item_5=(ImageView) getActivity().findViewById(R.id.item_5);
		final ImageView item_6=(ImageView) getActivity().findViewById(R.id.item_6);
		final ImageView item_7=(ImageView) getActivity().findViewById(R.id.item_7);
		
		
		final ImageView item_00=(ImageView) getActivity().findViewById(R.id.item_00);
		final ImageView item_11=(ImageView) getActivity().findViewById(R.id.item_11);
		final ImageView item_22=(ImageView) getActivity().findViewById(R.id.item_22);
		final ImageView item_33=(ImageView) getActivity().findViewById(R.id.item_33);
		final ImageView item_44=(ImageView) getActivity().findViewById(R.id.item_44);
		final ImageView item_55=(ImageView) getActivity().findViewById(R.id.item_55);
		final ImageView item_66=(ImageView) getActivity().findViewById(R.id.item_66);
		final ImageView item_77=(ImageView) getActivity().findViewById(R.id.item_77);
		
		// Slot arrays for the left and right picture groups; set_padding_images shows the first n
		// entries of each, so both must hold as many entries as the largest operand, eight for
		// num_limit 8.
		final ImageView [] refIds ={ item_0, item_1, item_2, item_3, item_4,item_5,item_6,item_7};
		final ImageView [] refIds_right ={ item_00, item_11, item_22, item_33, item_44,item_55,item_66,item_77};

		// Numeral strings for the activity's numeral system; Myclass.Get_trans_num uses them to
		// write every number that is shown.
		final String[] numeral_names=Myclass.Get_Numeral_array(Myclass.Get_Numeral_system_id(getActivity()),getActivity());	
		
		
		// The flag lives on the fragment, not on the view, so if it is already true when the view
		// is rebuilt the equation-only mode is applied again here; the listener below then
		// switches between the two modes.
		if (show_eq_t_no_f){
			imageview_blue_show.setBackgroundResource(R.drawable.ic_help_mute);
			container_left.setVisibility(View.GONE);
			container_right.setVisibility(View.GONE);
			imageview_blue_center.setVisibility(View.GONE);
			imageview_blue_left.setVisibility(View.GONE);
			imageview_blue_right.setVisibility(View.GONE);
			textview_num.setVisibility(View.VISIBLE);
		}
			imageview_blue_show.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try{
						// Both branches change the icon, the flag and the same six views, so the
						// equation-only mode and the picture mode stay exact opposites.
						if (!show_eq_t_no_f){
							imageview_blue_show.setBackgroundResource(R.drawable.ic_help_mute);
							show_eq_t_no_f=true;
							container_left.setVisibility(View.GONE);
							container_right.setVisibility(View.GONE);
							imageview_blue_center.setVisibility(View.GONE);
							imageview_blue_left.setVisibility(View.GONE);
							imageview_blue_right.setVisibility(View.GONE);
							textview_num.setVisibility(View.VISIBLE);
						}
						else{
							imageview_blue_show.setBackgroundResource(R.drawable.ic_help);
							show_eq_t_no_f=false;
							container_left.setVisibility(View.VISIBLE);
							container_right.setVisibility(View.VISIBLE);
							imageview_blue_center.setVisibility(View.VISIBLE);
							imageview_blue_left.setVisibility(View.VISIBLE);
							imageview_blue_right.setVisibility(View.VISIBLE);
							textview_num.setVisibility(View.GONE);
						}
					}
					catch(Exception e){}
				}
			});


		// One zoom animation, started on the three answer buttons each round and cleared once the
		// right one is tapped.
		final Animation anim_btns = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_out);
		final ImageView imageview_boy=(ImageView)getActivity().findViewById(R.id.imageview_boy);
		final ImageView imageview_play=(ImageView)getActivity().findViewById(R.id.imageview_play);


		// The first round is built inside post so container_left has a measured height; Load_data
		// hands that height to set_padding_images, and a height of 0 would make every height-based
		// padding 0. The intro phrase follows the operation string: exactly " + " means addition,
		// any other value subtraction.
		imageview_play.post(new Runnable() {
	        @Override
	        public void run() {
	        try{      
	        	
	        	Load_data( textview_num,  imageview_blue,  imageview_blue_top,
		  imageview_blue_bottom,  anim_btns,  imageview_boy,  numeral_names,
		  imageview_blue_center,   imageview_blue_left,  imageview_blue_right,refIds,refIds_right,container_left.getHeight());
	    		if(!Lang_locale.getInstance().voice_f_mute_t){
	    			if (Lang_locale.getInstance().operation.equals(" + "))
	    				((MainActivity)getActivity()).Player1_play_word(new String[]{"lets_sum_numbers"},0);
	    			else
	    				((MainActivity)getActivity()).Player1_play_word(new String[]{"lets_subtract_numbers"},0);
	    		}
	    		
		        }
		        catch(Exception e)  {}
		        }
	    });			


		imageview_star.post(new Runnable() {
	        @Override
	        public void run() {
	        try{      
	        	
		    // The star animates only while Myclass.Get_rate_unlock returns false; the drawable is
		    // handed to MainActivity, which starts and stops it through init_Anim_rate.
		    if (!Myclass.Get_rate_unlock(getActivity())){
	    		((MainActivity)getActivity()).init_Anim_rate(false);
	    		imageview_star.setBackgroundResource(R.drawable.xm_stars);
	    		((MainActivity)getActivity()).Anim_rate = (AnimationDrawable) imageview_star.getBackground();
	    		((MainActivity)getActivity()).init_Anim_rate(true);
	    	}
	    	
		        }
		        catch(Exception e)  {}
		        }
	    });	
		
	    // All three answer buttons go through Images_click; the first argument is the tapped
	    // button, and the others are passed so a correct tap can lock all three.
	    View.OnClickListener blue_click=new View.OnClickListener() {
            public void onClick(View v) {
	        Images_click(imageview_blue, imageview_blue,
	        	  imageview_blue_top,imageview_blue_bottom, imageview_boy,imageview_play);
            }
	    };
		
	    imageview_blue.setOnClickListener(blue_click);
	    
	    View.OnClickListener top_click=new View.OnClickListener() {
            public void onClick(View v) {
            // The top button's text becomes empty only through the reveal in checkIfAnimationDone,
            // and Load_data writes a number back into it, so before the reveal it grades like the
            // other two. MainActivity's player and both animations are stopped before the new
            // round is built.
            try{
            	
		    // an empty top button acts as the "next question" button
		    if (imageview_blue_top.getText().equals("")) {
		    	((MainActivity)getActivity()).killMediaPlayer();
		    	((MainActivity)getActivity()).init_Animat(false);
		    	((MainActivity)getActivity()).init_Animat2(false);
		    	Load_data( textview_num,  imageview_blue,  imageview_blue_top,
		  imageview_blue_bottom,  anim_btns,  imageview_boy,  numeral_names,
		  imageview_blue_center,   imageview_blue_left,  imageview_blue_right,refIds,refIds_right,container_left.getHeight());
		    }else{
		    	Images_click(imageview_blue_top, imageview_blue,
		        	  imageview_blue_top,imageview_blue_bottom, imageview_boy,imageview_play);
			}
		    
            }
            catch(Exception e)  {}
	    }
	};
	    
	    imageview_blue_top.setOnClickListener(top_click);
	    
	    
	    View.OnClickListener bottom_click=new View.OnClickListener() {
            public void onClick(View v) {
            Images_click(	imageview_blue_bottom,imageview_blue, imageview_blue_top,
           		 imageview_blue_bottom,imageview_boy,imageview_play);
            }
	    };
	
        imageview_blue_bottom.setOnClickListener(bottom_click);

		
		View.OnClickListener back_click=new View.OnClickListener() {
			public void onClick(View v) {
            // Pops the top back stack entry at once; onDestroyView then stops playback, stops the
            // animations and releases the ad view.
            try{
                	if (getActivity().getSupportFragmentManager()!=null)
                	getActivity().getSupportFragmentManager().popBackStackImmediate();
		        }
		        catch(Exception e)  {}
	           
		        }
			};	
          imageview_back.setOnClickListener(back_click);
		
		
		  View.OnClickListener star_click=new View.OnClickListener() {
	            public void onClick(View v) {
		        try{      
		        	// Tapping the star hands the rating request to Myclass, stops the animation
		        	// and replaces it with a static icon.
		        	Myclass.request_stars(getActivity(), true);
		    		((MainActivity)getActivity()).init_Anim_rate(false);
		    		imageview_star.setBackgroundResource(R.drawable.ic_star1);
		        }
		        catch(Exception e)  {}
		        }
		    };
		    
		    imageview_star.setOnClickListener(star_click);		
		
		   View.OnClickListener menu_click=new View.OnClickListener() {
	            public void onClick(View v) {
		            try{      
						AlertDialog.Builder builder= new AlertDialog.Builder(getActivity());
						final LayoutInflater inflater=getActivity().getLayoutInflater();
						final View view =  inflater.inflate(R.layout.popup_menu, null);
						
						// Each menu icon is a square one fifth of the screen height: with
						// scr_height 1000, each icon is 200 by 200.
						int icon_height=Lang_locale.getInstance().scr_height/5;
						
						final ImageView imageview_sound=(ImageView)view.findViewById(R.id.imageview_sound);
						imageview_sound.getLayoutParams().height=icon_height;
						imageview_sound.getLayoutParams().width=icon_height;
						
						final ImageView imageview_result=(ImageView)view.findViewById(R.id.imageview_result);
						imageview_result.getLayoutParams().height=icon_height;
						imageview_result.getLayoutParams().width=icon_height;
						
						final ImageView imageview_setting=(ImageView)view.findViewById(R.id.imageview_setting);
						imageview_setting.getLayoutParams().height=icon_height;
						imageview_setting.getLayoutParams().width=icon_height;
						
						final ImageView imageview_share=(ImageView)view.findViewById(R.id.imageview_share);
						imageview_share.getLayoutParams().height=icon_height;
						imageview_share.getLayoutParams().width=icon_height;
						
						// The background is always the muted icon, while the foreground image
						// shows the current value of voice_f_mute_t.
						imageview_sound.setBackgroundResource(R.drawable.ic_sound_mute);
					    
						if (Lang_locale.getInstance().voice_f_mute_t){
							imageview_sound.setImageResource(R.drawable.ic_sound_mute);
						}else{
							imageview_sound.setImageResource(R.drawable.ic_sound);
						}
				
						final AlertDialog dialog_global;
						builder.setView(view);
						
						
						 View.OnClickListener setting_click=new View.OnClickListener() {
                         public void onClick(View v) {
				         try{  
				        	 // The positive button is Beginner and the neutral one Advanced; both
				        	 // keep num_limit at 8, differ only in img_type, and rebuild the round
				        	 // at once without touching the counters.
				        	 final AlertDialog dialog= new AlertDialog.Builder(getActivity()).create();
				             dialog.setMessage( Lang_locale.getInstance().Select_a_level);
	
				             dialog.setButton(AlertDialog.BUTTON_POSITIVE, Lang_locale.getInstance().Beginner,
						                new DialogInterface.OnClickListener() {
						            	
						                    public void onClick(DialogInterface dialog, int which) {
						                    	num_limit=8;
						                    	img_type=false;
						                    	Load_data( textview_num,  imageview_blue, imageview_blue_top,
						                    	  imageview_blue_bottom,  anim_btns,  imageview_boy,  numeral_names,
						                    	  imageview_blue_center,   imageview_blue_left,  imageview_blue_right,refIds,refIds_right,container_left.getHeight());

						                    }
						                });
	

				             dialog.setButton(AlertDialog.BUTTON_NEUTRAL,Lang_locale.getInstance().Advanced,
					                new DialogInterface.OnClickListener() {
					                    public void onClick(DialogInterface dialog, int which) {
					                    	num_limit=8;
					                    	img_type=true;
					                    	Load_data( textview_num,  imageview_blue, imageview_blue_top,
					                    	  imageview_blue_bottom,  anim_btns,  imageview_boy,  numeral_names,
					                    	  imageview_blue_center,   imageview_blue_left,  imageview_blue_right,refIds,refIds_right,container_left.getHeight());
					                    	
					                    }
					                });	

				 
					             // The message and button views exist only after show(), so text
					             // sizes and colours are applied afterwards; button1 is the
					             // positive button and button3 the neutral one.
					             dialog.show();

				            	 TextView messageText = (TextView)dialog.findViewById(android.R.id.message);
				            	 Myclass.SetTextSize(messageText, font_size);
				            	 Button button1 = (Button) dialog.findViewById(android.R.id.button1);
				            	 Myclass.SetTextSize(button1, font_size);
				            	 Button button2 = (Button) dialog.findViewById(android.R.id.button2);
				            	 Myclass.SetTextSize(button2, font_size);
				            	 Button button3 = (Button) dialog.findViewById(android.R.id.button3);
				            	 Myclass.SetTextSize(button3, font_size);
				            	 button1.setTextColor(getActivity().getResources().getColor(R.color.alert_text_color));
				            	 button2.setTextColor(getActivity().getResources().getColor(R.color.alert_text_color));
					             button3.setTextColor(getActivity().getResources().getColor(R.color.alert_text_color));
						       
						         }catch(Exception e)  {}
						        }
						        };
						
						
						     imageview_setting.setOnClickListener(setting_click);
							
						
						  View.OnClickListener share_click=new View.OnClickListener() {
                          public void onClick(View v) {
					        try{      
					        	Myclass.request_share(getActivity(),true);
						         }catch(Exception e)  {}
						        }
						        };
						
						
						imageview_share.setOnClickListener(share_click);
						
						  View.OnClickListener result_click=new View.OnClickListener() {
                          public void onClick(View v) {
					        try{      	
					        	
					        // Shows the tallies of the current ten-round block, since Load_data
					        // resets both counters after the tenth graded round.
					        Myclass.Show_message(getActivity(),"", 
					        		Lang_locale.getInstance().Correct_answers+
					        		"="+String.valueOf(correctanswer)+"\n"+
					        		Lang_locale.getInstance().Wrong_answers+
					        		"="+String.valueOf(wronganswer)+"\n"+
					        		Lang_locale.getInstance().Total_answers+
					        		"="+String.valueOf(wronganswer+correctanswer));
						        }catch(Exception e)  {}
						        }
					     };	
						
						imageview_result.setOnClickListener(result_click);
	
			         // The mute flag lives in the Lang_locale singleton, so the choice also
			         // controls the intro phrase, the answer sentence and the "no_no" reply, which
			         // all check voice_f_mute_t before playing.
			         imageview_sound.setOnClickListener(new View.OnClickListener() {
				
					@Override
					public void onClick(View v) {
						try {	
							if (!Lang_locale.getInstance().voice_f_mute_t){
								imageview_sound.setImageResource(R.drawable.ic_sound_mute);
								Lang_locale.getInstance().voice_f_mute_t=true;
				
							}else{
								imageview_sound.setImageResource(R.drawable.ic_sound);
								Lang_locale.getInstance().voice_f_mute_t=false;
							}
					}									

					catch (Exception e) {		
					}
					}


				});
			         
		            // The popup is created only after every icon listener is attached; its
		            // positive button just closes it.
		            dialog_global= builder.create();
				    dialog_global.setMessage( " ");

				    dialog_global.setButton(AlertDialog.BUTTON_POSITIVE, Lang_locale.getInstance().Ok,
				                new DialogInterface.OnClickListener() {
				                    public void onClick(DialogInterface dialog, int which) {
				                        dialog.dismiss();
				                    }
				                });	
		
				 
				    dialog_global.show();
           
				    // As with the level dialog, the OK button can be styled only after show().
				    Button button1 = (Button) dialog_global.findViewById(android.R.id.button1);
		        	Myclass.SetTextSize(button1, font_size);
		        	button1.setTextColor(getActivity().getResources().getColor(R.color.alert_text_color));



	        }
	        catch(Exception e)  {}
	        }
    };
    
    imageview_menu.setOnClickListener(menu_click);	    

		
	}	

	
	// fewer images get a larger padding; unused slots are hidden
	protected ImageView[] set_padding_images(int cells,ImageView[] refIds,int containerHeight,int id){

			// Padding grows as the count shrinks so a few pictures still fill the group: with
			// containerHeight 300, one picture gets 75 on each side, two or three get 30, four get
			// 20, and five or more get 1.
			int padding_value=1;
			if (cells<5){
					if (cells==1){
						padding_value=containerHeight/4;
					}
					else if(cells==2||cells==3){
						padding_value=containerHeight/10;
					}
					else if(cells==4){
						padding_value=containerHeight/15;
					}
					 
			}

			// cells must not exceed refIds.length; operands come from 1..num_limit and both arrays
			// hold eight slots.
			for (int i=0;i<cells;i++){
				if (!img_type){
					refIds[i].setImageResource(id);
				}
				else{
					// In Advanced mode each slot draws its own picture from the drawables
					// ic_p0..ic_p15, looked up by name through reflection; if the lookup throws,
					// id2 becomes 0.
					int id2;
					try {
						Random rand = new Random();
						int rand_v=rand.nextInt(16);
						Field r = R.drawable.class.getField("ic_p"+String.valueOf(rand_v));
						id2 = r.getInt(null);
	                  } catch (Exception e) {id2=0;}
	    				refIds[i].setImageResource(id2); 
	            
				}
				
				
				refIds[i].setVisibility(View.VISIBLE);				
				refIds[i].setPadding(padding_value,padding_value,padding_value,padding_value);
			}
			
			// Slots past the count are set GONE, so the Flow lays out only the shown pictures and
			// none is left over from a larger earlier round.
			for (int i=cells;i<refIds.length;i++){
				refIds[i].setVisibility(View.GONE);				
			}			
			
			// Returns the same array it was given, after changing its views.
			return refIds;
			
	}
	
	protected void Load_data(	final TextView textview_num,final Button imageview_blue,final Button imageview_blue_top,
			 final Button imageview_blue_bottom,  final Animation anim_btns,final ImageView imageview_boy, 
			 final String[] numeral_names,final Button imageview_blue_center, final Button imageview_blue_left,
			 final Button imageview_blue_right,final ImageView [] refIds,final ImageView [] refIds_right,final int containerHeight){
        try{      

        // Returns at once when the fragment is not attached, since every later step needs the
        // activity.
        if (getActivity()==null){
        return;	
        }
        // Drops a pending reveal; otherwise it could fire during this new round, write the old
        // answer onto imageview_blue and turn the top button into the next button.
        handler.removeCallbacksAndMessages(null);
			     
        // Because of selectstate at most one counter rises between two calls here, so the total
        // hits exactly 10 and the summary appears once per ten graded rounds before both counters
        // restart.
        if ((wronganswer+correctanswer)==10){
        	Myclass.show_share_dialog(getActivity(),Lang_locale.getInstance().Share_your_results_with_friends, 
        		Lang_locale.getInstance().Correct_answers+
        		"="+String.valueOf(correctanswer)+"\n"+
        		Lang_locale.getInstance().Wrong_answers+
        		"="+String.valueOf(wronganswer)+"\n"+
        		Lang_locale.getInstance().Total_answers+
        		"="+String.valueOf(wronganswer+correctanswer));	    					
        	
        	wronganswer=0;
			correctanswer=0;

        }
	
	    Random rand = new Random();
	    // nextInt(num_limit) gives 0..num_limit-1, so with 8 the operand is 1..8.
	    cell_num1=1+rand.nextInt(num_limit );
	    	
        // avoid asking with the same first number twice in a row
        while (previous_number==cell_num1){
        cell_num1=1+rand.nextInt(num_limit );
		}		
	
        previous_number=cell_num1;

        
        // One picture per round from ic_p0..ic_p15, used for both groups in Beginner mode; 0 if
        // the reflective lookup fails.
        int image_id=0;
		try {
			int rand_v=rand.nextInt(16);
			Field r = R.drawable.class.getField("ic_p"+String.valueOf(rand_v));
			image_id = r.getInt(null);
            
          } catch (Exception e) {image_id=0;}
  
        // Exactly " + " selects addition; any other operation string gives subtraction.
        if (Lang_locale.getInstance().operation.equals(" + ")){
            cell_num2=1+rand.nextInt(num_limit );            
	        sum_cell_num = cell_num1 + cell_num2 ;
	        spoken_operation="plus";
        }
        else{

            cell_num2=1+rand.nextInt(num_limit );
            
            // keep the result of the subtraction non-negative
            if (cell_num2>cell_num1){
            // Keeps the larger number first: draws 3 and 7 become 7 - 3 = 4, and previous_number
            // follows the swap, so the next round will not start with 7 again.
            int t=cell_num1;
                cell_num1=cell_num2;
                cell_num2=t;
                previous_number=cell_num1;
            }
	        sum_cell_num = cell_num1 - cell_num2 ;
	        spoken_operation="minus";

	    }
			
			// The U+200E left-to-right mark sets the direction before the operator, so the
			// equation keeps left-to-right order even with right-to-left numerals.
			textview_num.setText(Myclass.Get_trans_num(cell_num1,numeral_names)+
						   "\u200E"+Lang_locale.getInstance().operation+
						   Myclass.Get_trans_num(cell_num2,numeral_names)+" = ?");
			imageview_blue_center.setText(Lang_locale.getInstance().operation);
			
			// The left group shows cell_num1 pictures and the right group cell_num2, both using
			// image_id in Beginner mode.
			set_padding_images(cell_num1,refIds,containerHeight,image_id);
			set_padding_images(cell_num2,refIds_right,containerHeight,image_id);

			imageview_blue_left.setText(Myclass.Get_trans_num(cell_num1,numeral_names));
			imageview_blue_right.setText(Myclass.Get_trans_num(cell_num2,numeral_names));
	   
			// Undoes the INVISIBLE set on this button by the previous round's reveal.
			imageview_blue_bottom.setVisibility(View.VISIBLE);
			
			Button [] array_btns={imageview_blue,imageview_blue_top,imageview_blue_bottom};
			
			// Every button starts with tag 0, meaning wrong, and the blue circle, clearing the
			// green, red and next icons and the tag 2 locks left from the last round.
			for (int i=0;i<array_btns.length;i++){
			    array_btns[i].setTag(0);
					array_btns[i].setBackgroundResource(R.drawable.xm_circle_blue);
		
				}
				
			    	// tag 1 marks the button holding the correct answer
			    	int  tags[]={0,0,0};
					// Math.random() stays below 1, so random_index is 0, 1 or 2 and the right
					// answer lands on imageview_blue, the top or the bottom button with equal
					// chance.
					int random_index=(int) (Math.random() * 3);
				    array_btns[random_index].setTag(1);
			        tags[random_index]=sum_cell_num;	
			    
			        // the other buttons get distinct wrong answers
			        for (int i=0;i<3;i++){
				     if (i!=random_index){
					     // Wrong values are at least 1: the first try draws 1..sum_cell_num and
					     // each retry 1..sum_cell_num+5, repeating while the value is already in
					     // tags. With sum 2, a first try of 2 clashes with the answer and is
					     // redrawn from 1..7. With sum 0 the first try is always 1, and the zeros
					     // left in tags never clash with a candidate.
					     int new_value= (int)(Math.random() * sum_cell_num);
					     
					     while ( Myclass.int_in_array(tags, new_value+1) ){
						     new_value= (int)(Math.random() * (sum_cell_num+5));
					     }
						     tags[i]=new_value+1;
					         array_btns[i].setText(Myclass.Get_trans_num(	tags[i],numeral_names));
				    	 }
				     else{
				         array_btns[i].setText(Myclass.Get_trans_num(	 sum_cell_num,numeral_names));
				     }
			    	
			    }
				
			    imageview_blue.startAnimation(anim_btns);
			    imageview_blue_top.startAnimation(anim_btns);
			    imageview_blue_bottom.startAnimation(anim_btns);
				
			    // Marks the round as not yet graded and swaps the boy animation to the question
			    // one; MainActivity's Animat is stopped before being replaced and started again
			    // after.
			    selectstate=0;
			    ((MainActivity)getActivity()).init_Animat(false);
				imageview_boy.setBackgroundResource(R.drawable.xm_boy_question);
			    ((MainActivity)getActivity()).Animat = (AnimationDrawable) imageview_boy.getBackground();
			    ((MainActivity)getActivity()).init_Animat(true);
			    
			    
            }
            catch(Exception e)  {}
	}
	
	   /**
	    * Step in the praise cycle 0, 1, 2, 3, then back to 0, advanced by each right answer and
	    * kept across rounds; it also decides whether a wrong tap adds "i_believe_in_you".
	    */
	   int drawable_index=0;
	public void Images_click(
			final Button Button_selected,final Button imageview_blue,
			final Button imageview_blue_top,final Button imageview_blue_bottom,
			final ImageView imageview_boy,final ImageView imageview_play){
        // Tag 1 marks the right button and tag 0 a wrong one; taps on a button with empty text are
        // ignored, so the next button never reaches grading from here.
        try{      

		    	// tag 2 marks a button that was already answered
		    	if (
		    	!Button_selected.getText().equals("")&&	
		    	!Button_selected.getTag().equals(2)){

		    		
		    		if (Button_selected.getTag().equals(1)){

		    			// Only the first graded tap of a round counts, so a right answer after a
		    			// wrong one leaves correctanswer unchanged.
		    			if (selectstate==0)
		    			correctanswer++;
		    			
		    			Button_selected.setBackgroundResource(R.drawable.xm_circle_green);
		    	
				    	// All three buttons get tag 2, so no further tap is graded until Load_data
				    	// resets the tags.
				    	imageview_blue_top.setTag(2);
				    	imageview_blue.setTag(2);
				    	imageview_blue_bottom.setTag(2);
			    		// Saved so the delayed reveal can put the answer text on imageview_blue,
			    		// even when another button held it.
			    		word_answer=(String) Button_selected.getText();
			    		

			    		imageview_blue.clearAnimation();
			    		imageview_blue_top.clearAnimation();
			    		imageview_blue_bottom.clearAnimation();
		    		
			    		
			    		((MainActivity)getActivity()).init_Animat(false);
		    			imageview_boy.setBackgroundResource(R.drawable.xm_boy_answer);
		    			((MainActivity)getActivity()).Animat = (AnimationDrawable) imageview_boy.getBackground();
		    			((MainActivity)getActivity()).init_Animat(true);
		    			
		    			((MainActivity)getActivity()).init_Animat2(false);
		    			
		    			// The praise word follows drawable_index: 0 gives "wow_you_are_smart" with
		    			// xm_sol_play1, 1 gives "good_job" with xm_sol_play2, 2 gives "very_good"
		    			// with xm_sol_play3; at 3 a static picture is set, Animat2 is not
		    			// restarted, the word is "i_believe_in_you" and the cycle returns to 0.
		    			String praise="wow_you_are_smart";
			    		if (drawable_index<3){

			    			if (drawable_index==0){
			        		    imageview_play.setBackgroundResource(R.drawable.xm_sol_play1);
			        		    drawable_index=1;
			    			}
			    			else if (drawable_index==1){
			        		    imageview_play.setBackgroundResource(R.drawable.xm_sol_play2);
				    			praise="good_job";
			        		    drawable_index=2;
		
			    			}
			    			else if (drawable_index==2){
			        		    imageview_play.setBackgroundResource(R.drawable.xm_sol_play3);
				    			praise="very_good";
			        		    drawable_index=3;
			    			}
			    		    ((MainActivity)getActivity()). Animat2 = (AnimationDrawable) imageview_play.getBackground();
			    		    ((MainActivity)getActivity()).init_Animat2(true);
			    		}
			    		else{
			    			if (drawable_index==3){
				    			imageview_play.setBackgroundResource(R.drawable.ic_ans_play01);
				    			praise="i_believe_in_you";
				    			drawable_index=0;
			    			}
			    			else{ 
				    			praise="wow_you_are_smart";
				    			
			    			}
			    			
			    		}
			    		
		    			// The reveal is scheduled before the sentence starts and runs five seconds
		    			// later whether or not playback has finished.
		    			checkIfAnimationDone(imageview_boy,imageview_blue,
		    					imageview_blue_top,imageview_blue_bottom,imageview_play);				    			

				    		// The sentence is a list of word keys: first operand, operation word,
				    		// second operand, "equals", result and praise, for example 7, minus,
				    		// 3, equals, 4, good_job.
				    		if(!Lang_locale.getInstance().voice_f_mute_t)
				    		((MainActivity)getActivity()).Player1_play_word(new String[]{			
				    				Myclass.Get_num_name(cell_num1),
				    				spoken_operation,
				    				Myclass.Get_num_name(cell_num2),					
				    				"equals",
				    				Myclass.Get_num_name(sum_cell_num),	
				    				praise
				    		},	0);
		
		    		}else{

		    			if (selectstate==0)
		    			wronganswer++;
		    			
		    			// Only the tapped wrong button turns red; the others stay open for another
		    			// try, though further taps no longer change the counters.
		    			Button_selected.setBackgroundResource(R.drawable.xm_circle_red);
			    		
			    		if(!Lang_locale.getInstance().voice_f_mute_t){
		    					String praise="";
				    			// With drawable_index 1 the reply adds "i_believe_in_you";
				    			// otherwise the second key is an empty string.
				    			if (drawable_index==1){
		    		    		praise="i_believe_in_you";
				    			}
				    	
				    		((MainActivity)getActivity()).Player1_play_word(new String[]{"no_no",praise},0);
				    		
			    		}
		    		
		    		// Locks this wrong button so tapping it again does nothing.
		    		Button_selected.setTag(2);
		    	 	}
		    		
		    	// Set after any graded tap, right or wrong, so later taps in this round leave the
		    	// counters alone.
		    	selectstate=1;
		        	

		    	}
	        	
        }
        catch(Exception e)  {}
	}
	
	// after the praise animation, show the answer and turn the top button into "next"
	private void checkIfAnimationDone(final ImageView imageview_boy,final Button imageview_blue,
			final Button imageview_blue_top,final Button imageview_blue_bottom, final ImageView imageview_play) {

	    // The runnable checks getActivity() because it can run after the fragment has left the
	    // screen. It stops the praise animation, starts the closing one, shows the saved answer on
	    // imageview_blue and empties the top button's text, which is the signal top_click uses to
	    // start the next round.
	    final Runnable r = new Runnable() {
	        public void run() {
             try{  
	        	if ( getActivity()!=null){
	    			((MainActivity)getActivity()).init_Animat2(false);
	    			imageview_play.setBackgroundColor(getResources().getColor(R.color.transparent));
	    			    
	    			((MainActivity)getActivity()).init_Animat(false);
	    			imageview_boy.setBackgroundResource(R.drawable.xm_end_sol);
	    			((MainActivity)getActivity()).Animat = (AnimationDrawable) imageview_boy.getBackground();
	    			((MainActivity)getActivity()).init_Animat(true);
	    			

	    			imageview_blue.setText(word_answer);
	    			
	    			imageview_blue_top.setBackgroundResource(R.drawable.ic_next1);
	    			imageview_blue_top.setText("");
	    			// INVISIBLE keeps the bottom button's space so the layout does not shift;
	    			// Load_data makes it visible again.
	    			imageview_blue_bottom.setVisibility(View.INVISIBLE);

	    			
	    			imageview_blue.setBackgroundResource(R.drawable.xm_circle_green);
	        	}
	        }
	         catch(Exception e)  {}
	        
	        }
	    
	    	   
	    };

	    // Five seconds after the right answer; Load_data cancels it if a new round is built first.
	    handler.postDelayed(r,  5000);
	}

	
	@Override
	public void onDestroyView() {

		((MainActivity)getActivity()).killMediaPlayer();
		((MainActivity)getActivity()).init_Animat(false);
		((MainActivity)getActivity()).init_Animat2(false);
		
		// Stops MainActivity's player and both animations, then detaches the shared adView so
		// onActivityCreated can add it again when the screen returns, since a view can have only
		// one parent.
		FrameLayout adkids_frame_layout=(FrameLayout)getActivity().findViewById(R.id.adkids_frame_layout);

		adkids_frame_layout.removeView(((MainActivity)getActivity()).adView);

		super.onDestroyView();
	}	


}
