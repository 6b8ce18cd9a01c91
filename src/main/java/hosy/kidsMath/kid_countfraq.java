/*
 * Runs one screen of a counting quiz for children. Each round shows a random number of pictures
 * and three answer buttons, exactly one of which holds that count. Load_data builds a round and
 * Images_click scores a tap, using each button's tag as its state: 0 untouched, 1 correct, 2 wrong
 * or locked. After a correct tap, checkIfAnimationDone waits five seconds and then turns the top
 * button into a blank "next" button, whose tap starts the next round. Animations, audio and the ad
 * banner belong to MainActivity, and the fragment switches them on and off through its methods.
 */
package hosy.kidsMath;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Quiz fragment that keeps per-session score, difficulty and round state in fields shared by the
 * click handlers, the posted runnables and the delayed handler task.
 */
public class kid_countfraq extends Fragment {

	/**
	 * Count drawn in the last round; it starts at -1 so the first draw is always accepted, and
	 * later draws never repeat the last count.
	 */
	private int   previous_number=-1;
	/**
	 * 0 until the child makes a valid tap in the current round, then 1, so only the first tap of a
	 * round changes the score.
	 */
	private int   selectstate=0;
	/**
	 * Correct and wrong first taps; Load_data shows them and resets them once their sum reaches
	 * 10.
	 */
	private int   correctanswer=0;
	private int   wronganswer=0;
	/**
	 * Number of pictures shown in the current round, which is also the correct answer.
	 */
	int cell_num=0;
	/**
	 * Width of the random range for counts and for wrong choices; the level dialog sets it to 7,
	 * 11 or 13.
	 */
	int  num_limit = 7;
	/**
	 * When true (Advanced level), every picture gets its own random image instead of one shared
	 * image.
	 */
	boolean img_type = false;
	boolean show_eq_t_no_f = false;
	/**
	 * Celebration stage, cycled 0 to 1 to 2 to 3 to 0 by correct answers, choosing the play
	 * animation and the praise sound.
	 */
	int drawable_index = 0;
	/**
	 * Text of the correct button, saved so the delayed task can show it on the center button.
	 */
	private String word_answer;
	/**
	 * Runs the delayed end-of-round task; Load_data clears its queue so a stale task cannot change
	 * a newer round.
	 */
	private final Handler handler = new Handler();

	/**
	 * Returns a new fragment with no arguments attached; param1 and param2 are not read.
	 */
	public static kid_countfraq newInstance( String param1, String param2) {
		kid_countfraq fragment = new kid_countfraq();

		return fragment;
	}

    @Override
  public void onCreate( Bundle savedInstanceState)
  {
      super.onCreate(savedInstanceState);
  }

  	@Override
  	public View onCreateView( LayoutInflater inflater,  ViewGroup container,
                              Bundle savedInstanceState) {

		// Inflates the quiz layout; all view lookups happen later in onActivityCreated through the
		// activity.
		return inflater.inflate(R.layout.kid_count, container, false);
	   }

	@Override
	public void onActivityCreated( Bundle savedInstanceState) {
   	  super.onActivityCreated(savedInstanceState);

	  // The banner is set up in post so it runs after layout, when the frame's width and height
	  // are measured and not zero.
	  final FrameLayout adkids_frame_layout=(FrameLayout)getActivity().findViewById(R.id.adkids_frame_layout) ;
	  adkids_frame_layout.post(new Runnable() {
        public void run() {
        	try{
	        ((MainActivity)getActivity()).init_adbunner(adkids_frame_layout.getWidth(), adkids_frame_layout.getHeight());
	        // MainActivity owns adView; onDestroyView removes it from this frame so it can be
	        // attached again next time.
	        adkids_frame_layout.addView(((MainActivity)getActivity()).adView);
        	 }catch(Exception e){}
         }
      });

      final float font_size= Lang_locale.getInstance().font_size;

        //source to set animation on drawables
      ImageView imageview_back=(ImageView)getActivity().findViewById(R.id.imageview_back);
	  final ImageView imageview_star=(ImageView)getActivity().findViewById(R.id.imageview_star);
   	  ImageView imageview_menu=(ImageView)getActivity().findViewById(R.id.imageview_menu);

	  final Button imageview_blue=(Button)getActivity().findViewById(R.id.imageview_blue);
	  final Button imageview_blue_top=(Button)getActivity().findViewById(R.id.imageview_blue_top);
	  final Button imageview_blue_bottom=(Button)getActivity().findViewById(R.id.imageview_blue_bottom);
	  final Button imageview_blue_center=(Button)getActivity().findViewById(R.id.imageview_blue_center);

	  // Flow lays the picture views out in rows; Load_data sets how many fit per row.
	  final Flow container_left = getActivity(). findViewById(R.id.container_left);
	  container_left.setOrientation(Flow.HORIZONTAL);

	  final ImageView item1 = getActivity(). findViewById(R.id.item_0);
	  final ImageView item2 = getActivity(). findViewById(R.id.item_1);
	  final ImageView item3 = getActivity(). findViewById(R.id.item_2);
	  final ImageView item4 = getActivity(). findViewById(R.id.item_3);

	  final ImageView item5 = getActivity(). findViewById(R.id.item_4);
	  final ImageView item6 = getActivity(). findViewById(R.id.item_5);
	  final ImageView item7 = getActivity(). findViewById(R.id.item_6);
	  final ImageView item8 = getActivity(). findViewById(R.id.item_7);

	  final ImageView item9 = getActivity(). findViewById(R.id.item_8);
	  final ImageView item10 = getActivity(). findViewById(R.id.item_9);
	  final ImageView item11 = getActivity(). findViewById(R.id.item_10);
	  final ImageView item12 = getActivity(). findViewById(R.id.item_11);

	  final ImageView item13 = getActivity(). findViewById(R.id.item_12);
	  final ImageView item14 = getActivity(). findViewById(R.id.item_13);
	  final ImageView item15 = getActivity(). findViewById(R.id.item_14);
	  final ImageView item16 = getActivity(). findViewById(R.id.item_15);

	  final ImageView item17 = getActivity(). findViewById(R.id.item_16);
	  final ImageView item18 = getActivity(). findViewById(R.id.item_17);
	  final ImageView item19 = getActivity(). findViewById(R.id.item_18);
	  final ImageView item20 = getActivity(). findViewById(R.id.item_19);

	  // Twenty picture slots in order; a round shows the first cell_num of them and hides the
	  // rest, so counts up to 20 fit (Advanced draws 8 to 20).
	  final ImageView[] refIds = new ImageView[]
			  { item1, item2, item3, item4,
				item5, item6, item7, item8,
				item9,   item10, item11, item12,
				item13,   item14, item15, item16,
				item17,   item18, item19, item20,
			  };

	  // Digit strings for the user's numeral system, used by Get_trans_num to label the answer
	  // buttons.
	  final String  Num_array[] = Myclass.Get_Numeral_array(Myclass.Get_Numeral_system_id(getActivity()),getActivity());
	  final Animation animationbtn = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_out);
   	   
   	  final ImageView imageview_boy=(ImageView)getActivity().findViewById(R.id.imageview_boy);
	  // If rating is not yet unlocked, the star plays the xm_stars animation, which is registered
	  // with MainActivity as Anim_rate so it can be stopped later.
	  imageview_star.post(new Runnable() {
      public void run() {
      	try{
       	if(!Myclass.Get_rate_unlock(getActivity())){
      			((MainActivity)getActivity()).init_Anim_rate(false);
	      		imageview_star.setBackgroundResource(R.drawable.xm_stars);
	      	    ((MainActivity)getActivity()).Anim_rate = (AnimationDrawable) imageview_star
	      				.getBackground();
      	        ((MainActivity)getActivity()).init_Anim_rate(true);
      			}
              }catch(Exception e){}
         }
      });

   	   //source to set images animation on play
       final ImageView imageview_play=(ImageView)getActivity().findViewById(R.id.imageview_play);	
              
	  // The first round is built in post so container_left has its measured height, which
	  // set_padding_images uses for padding.
	  imageview_play.post(new Runnable() {
        public void run() {
        	try{
        	 //make first stage
	         Load_data(imageview_blue,imageview_blue_top,imageview_blue_bottom,animationbtn,imageview_boy,Num_array,refIds,container_left);
 	    
	    	    //play introduction voice
	        if(!Lang_locale.getInstance().voice_f_mute_t){
	    	    ((MainActivity)getActivity()).Player1_play_word( new String[] {"learn_to_count"},0);
		      	}
           }catch(Exception e){}
         }
      });

	// Center and bottom buttons only ever answer; the top button also acts as the "next" button.
	imageview_blue.setOnClickListener( new  OnClickListener() 
		   {
			    public void onClick( View v)
		         {
			    	Images_click(imageview_blue,imageview_blue,imageview_blue_top,imageview_blue_bottom,imageview_boy,imageview_play);
                }
		 });
		
	imageview_blue_top.setOnClickListener( new  OnClickListener() 
	   {
		    public void onClick( View v)
	         {
		    	 try{
		    		 // Empty text means the delayed task has turned this button into "next", so
		    		 // tapping it stops audio and animations and builds a new round.
		    		 if(imageview_blue_top.getText().equals("")){
		    			 ((MainActivity)getActivity()).killMediaPlayer();
					   	 ((MainActivity)getActivity()).init_Animat(false);
				         ((MainActivity)getActivity()).init_Animat2(false); 
		    		   Load_data(imageview_blue,imageview_blue_top,imageview_blue_bottom,animationbtn,imageview_boy,Num_array,refIds,container_left);
		    		   }
		    		 else{
		    			 Images_click(imageview_blue_top,imageview_blue, imageview_blue_top,imageview_blue_bottom,imageview_boy,imageview_play);
		    		 }
		    	}catch(Exception e){}
            }
	 });
	
imageview_blue_bottom.setOnClickListener( new  OnClickListener() 
{
    public void onClick( View v)
     {
    	Images_click(imageview_blue_bottom,imageview_blue, imageview_blue_top,imageview_blue_bottom,imageview_boy,imageview_play);
    	}
		});

		imageview_back.setOnClickListener( new  OnClickListener()
	    {
	    public void onClick( View v)
	    {
		   try{
           		 // Back pops this fragment off the activity's back stack at once.
           		 if(getActivity().getSupportFragmentManager()!=null){
                		 getActivity().getSupportFragmentManager().popBackStackImmediate();
    		       }   
		   	}catch(Exception e){}
	   }   
	   });

		imageview_star.setOnClickListener( new  OnClickListener() 
		    {
			    public void onClick( View v){
			    	try{
			    		// Asks for a rating, then stops the star animation and shows a static
			    		// star.
			    		Myclass.request_stars(getActivity(),true);
						((MainActivity)getActivity()).init_Anim_rate(false);
						imageview_star.setBackgroundResource(R.drawable.ic_star1);
			    		}catch(Exception e){}
	          }
			});

		imageview_menu.setOnClickListener( new  OnClickListener() 
		    {
			    public void onClick( View v)
		         {
			    	try{
			      AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				  LayoutInflater inflater = getActivity().getLayoutInflater();
				  View my_layout=inflater.inflate(R.layout.popup_menu, null) ;
	 	   		   // Each menu icon is a square one fifth of the screen height.
	 	   		   final int icon_height=Lang_locale.getInstance().scr_height/5;
			       //source to set height width of icons
	 	   		  final ImageView imageview_sound=(ImageView)my_layout.findViewById(R.id.imageview_sound);
	    		  imageview_sound.getLayoutParams().height = icon_height;
	   		      imageview_sound.getLayoutParams().width = icon_height;
	   		   
	 	   		   ImageView imageview_result=(ImageView)my_layout.findViewById(R.id.imageview_result);
		    		  imageview_result.getLayoutParams().height = icon_height;
		   		      imageview_result.getLayoutParams().width = icon_height;
	 	   		   
		 	   	  final ImageView imageview_setting=(ImageView)my_layout.findViewById(R.id.imageview_setting);
			    		  imageview_setting.getLayoutParams().height = icon_height;
			   		      imageview_setting.getLayoutParams().width = icon_height;	
	   		    
			 	   final ImageView imageview_share=(ImageView)my_layout.findViewById(R.id.imageview_share);
				  imageview_share.getLayoutParams().height = icon_height;
			   		      imageview_share.getLayoutParams().width = icon_height;
	 	   		      // The sound icon's image shows the current mute state, and its tap flips
	 	   		      // both the image and the shared voice_f_mute_t flag.
	 	   		      imageview_sound.setBackgroundResource(R.drawable.ic_sound_mute);

	 	   		      if(Lang_locale.getInstance().voice_f_mute_t){
 	   		    	   imageview_sound.setImageResource(R.drawable.ic_sound_mute);
	   		        }
		   		      else{
		 	   		     imageview_sound.setImageResource(R.drawable.ic_sound);  		      
		   		      }
				builder.setView(my_layout);
				imageview_setting.setOnClickListener( new  OnClickListener() 
				 {
					public void onClick( View v){
					try{  
						// Level dialog: Beginner draws counts 1 to 7, Intermediate 5 to 15,
						// Advanced 8 to 20 with mixed pictures; each choice rebuilds the round at
						// once.
						AlertDialog  alert_dialog = new AlertDialog.Builder(getActivity()).create();
						alert_dialog.setMessage(Lang_locale.getInstance().Select_a_level);
					        alert_dialog.setButton(AlertDialog.BUTTON_POSITIVE,Lang_locale.getInstance().Beginner,new DialogInterface.OnClickListener() {
					          public void onClick(DialogInterface dialog, int which) {
					        	  	    num_limit = 7;
					        	  	 	img_type = false;
								        Load_data(imageview_blue,imageview_blue_top,imageview_blue_bottom,animationbtn,imageview_boy,Num_array,refIds,container_left);
							          } 
					             });
				        alert_dialog.setButton(AlertDialog.BUTTON_NEGATIVE,Lang_locale.getInstance().Intermediate,new DialogInterface.OnClickListener() {
					          public void onClick(DialogInterface dialog, int which) {
					        	 		 num_limit = 11;
					        	 	     img_type = false;
					        			 Load_data(imageview_blue,imageview_blue_top,imageview_blue_bottom,animationbtn,imageview_boy,Num_array,refIds,container_left);
							          } 
					             });
				        alert_dialog.setButton(AlertDialog.BUTTON_NEUTRAL,Lang_locale.getInstance().Advanced,new DialogInterface.OnClickListener() {
					          public void onClick(DialogInterface dialog, int which) {
					        	  	 num_limit = 13;
					        	  	 img_type = true;
								     Load_data(imageview_blue,imageview_blue_top,imageview_blue_bottom,animationbtn,imageview_boy,Num_array,refIds,container_left);
							    } 
					             });
				        alert_dialog.show();
				        // Text sizes and colors are set after show(), because the dialog's message
				        // and button views exist only once it is shown.
				        Myclass.SetTextSize((TextView)alert_dialog.findViewById(android.R.id.message), font_size);
				        Myclass.SetTextSize((Button)alert_dialog.findViewById(android.R.id.button1), font_size);
				        Myclass.SetTextSize((Button)alert_dialog.findViewById(android.R.id.button2), font_size);
				        Myclass.SetTextSize((Button)alert_dialog.findViewById(android.R.id.button3), font_size);
			            ((Button)alert_dialog.findViewById(android.R.id.button1)).setTextColor(getActivity().getResources().getColor(R.color.alert_text_color));
				        ((Button)alert_dialog.findViewById(android.R.id.button2)).setTextColor(getActivity().getResources().getColor(R.color.alert_text_color));
				        ((Button)alert_dialog.findViewById(android.R.id.button3)).setTextColor(getActivity().getResources().getColor(R.color.alert_text_color));
                    }catch(Exception e){}}
		            });

				imageview_sound.setOnClickListener( new  OnClickListener() {
							
					@Override
					public void onClick(View v) {
						try{
						  if(!Lang_locale.getInstance().voice_f_mute_t){
							  imageview_sound.setImageResource(R.drawable.ic_sound_mute);
							  Lang_locale.getInstance().voice_f_mute_t=true;
			 	   		    }
			 	   		  else{
				 	   		  imageview_sound.setImageResource(R.drawable.ic_sound);
				 	   		  Lang_locale.getInstance().voice_f_mute_t=false;
			 	   		     }
						}catch(Exception e){}
					}
				});

	 	   		 imageview_share.setOnClickListener( new  OnClickListener() 
		   		    {
		   			    public void onClick( View v)
		   		         {
		   				  try{
		   					Myclass.request_share(getActivity(),true);
		   				  }catch(Exception e){}}
		   		     });

               imageview_result.setOnClickListener( new  OnClickListener() 
	   		    {
	   			    public void onClick( View v)
         		    { 
	   			     try{
		   		  // Shows the running score; the counts restart after every 10 answers (see
		   		  // Load_data).
		   		  Myclass. Show_message(getActivity(),"",     Lang_locale.getInstance().Correct_answers + "="+String.valueOf(correctanswer)+"\n"+
		   		  Lang_locale.getInstance().Wrong_answers+"="+String.valueOf(wronganswer)+"\n"+
	  	   		  Lang_locale.getInstance().Total_answers+"="+String.valueOf(wronganswer+correctanswer)) ;
	   			    }catch(Exception e){}}
	   		 });
	 	   		 
			// The menu dialog only closes with its OK button; each icon inside it acts on its own.
			AlertDialog alert_dialog=builder.create();
		    alert_dialog.setMessage(" ");
			alert_dialog.setButton(AlertDialog.BUTTON_POSITIVE,Lang_locale.getInstance().Ok,new DialogInterface.OnClickListener() {
			          public void onClick(DialogInterface dialog, int which) {
					        dialog.dismiss();
					 
						          } 
			             }); 
			alert_dialog.show();
			    Myclass.SetTextSize((Button)alert_dialog.findViewById(android.R.id.button1), font_size);
 	   		    ((Button)alert_dialog.findViewById(android.R.id.button1)).setTextColor(getActivity().getResources().getColor(R.color.alert_text_color));
		   		}catch( Exception e){
		   	  }
		   }
		 });
    }

	//set image
	 protected ImageView[] set_padding_images(final int imges_count,final ImageView[] refIds,int containerHeight,int Img_id) {
		 
		 // Fewer pictures get more padding so they don't fill the space: one gets height/4, two or
		 // three height/10, four height/15, and five or more keep 1 px.
		 int Padding=1;
		    if(imges_count<5){

		    if(imges_count==1) Padding=containerHeight/4;
		    else  
		    	if(imges_count==2||imges_count==3) Padding=containerHeight/10;
		       else if(imges_count==4) Padding=containerHeight/15;
		    
		}
	
    for(int i=0;i< imges_count;i++)	{
    	  // Normal levels reuse one image for every slot, so the round shows a single kind of
    	  // object.
    	  if(!img_type) refIds[i].setImageResource(Img_id);
    	  else{
	    	  // Picks ic_p0 to ic_p15 by name through reflection; if the field lookup fails the id
	    	  // falls back to 0.
	    	  int Randnum=(int) (Math.random()*16);
  		       int Img_id_p = 0;
  		         try {
  		        	 Img_id_p = R.drawable.class.getField("ic_p"+Randnum).getInt(null);
  		         } catch (Exception e) { 
  		        	 Img_id_p=0;
  		         }
  		        refIds[i].setImageResource(Img_id_p);
    	  }
    	  refIds[i].setVisibility(View.VISIBLE);
          refIds[i].setPadding(Padding, Padding, Padding, Padding);
           }
    
    // Slots past the count become GONE, so Flow gives them no space and lays out only the visible
    // ones.
    for(int i=imges_count;i< refIds.length;i++)	{
        refIds[i].setVisibility(View.GONE);
         }
	// Returns the same array it was given, after changing it in place.
	return refIds;
	 }

    ///Load_data items
	 protected void Load_data(Button imageview_blue,Button imageview_blue_top,Button imageview_blue_bottom,Animation animationbtn,ImageView imageview_boy,final  String[]  Num_array,
			 final ImageView[] refIds,Flow container_left) {
     try{
    	 // Returns if the fragment is detached, because a posted or dialog callback may run after
    	 // that.
    	 if(getActivity()==null){ return;}
    	 // Drops any pending end-of-round task, so a skipped round's five-second transition cannot
    	 // overwrite this new round.
    	 handler.removeCallbacksAndMessages(null);
    	 
    	// After every 10 answered rounds, shows the score in a share dialog and starts counting
    	// again.
    	if(wronganswer+correctanswer==10){
    	  Myclass.show_share_dialog(getActivity(),Lang_locale.getInstance().Share_your_results_with_friends,
   			   Lang_locale.getInstance().Correct_answers + "="+String.valueOf(correctanswer)+"\n"+
  	  		   Lang_locale.getInstance().Wrong_answers+"="+String.valueOf(wronganswer)+"\n"+
  	   		   Lang_locale.getInstance().Total_answers+"="+String.valueOf(wronganswer+correctanswer)) ;
   		    //Reset total
	        wronganswer=0;
	        correctanswer=0;
	      	}  
      
		 // Lower bound of the count: Beginner 1 to 7 (1 + 0..6), Intermediate 5 to 15 (5 + 0..10),
		 // Advanced 8 to 20 (8 + 0..12).
		 int FromR=1;
		 
		 if(num_limit==13) FromR=8;
		 else if(num_limit==11) FromR=5;
    
		 //if the previous_number same as coming number
	      boolean num_exist=true;
	      // Draws again until the count differs from the last round's, so two rounds in a row
	      // never have the same answer.
	      while(num_exist){
	    	cell_num=(int) (Math.random()*num_limit)+FromR;
	   			 if(previous_number!=cell_num)
	   			     num_exist=false;
	   		     }
	    	   
	    	previous_number=cell_num;
	    	   		  
	    	   int Img_id = 0;  
	      		
	    	   // One random image for the whole round; set_padding_images uses it unless img_type
	    	   // is set.
	    	   int Randnum=(int) (Math.random()*16);
			
		      try {
		    	 Img_id = R.drawable.class.getField("ic_p"+Randnum).getInt(null);
		      } catch (Exception e) { 
		    	    Img_id=0;}
		   
		      // Rows are ceil(count/4), and the per-row limit is count/rows rounded up, which
		      // balances the rows. Example: 10 gives 3 rows and count/rows = 3 with remainder, so
		      // maxwrap 4 lays out 4, 4, 2; 5 gives 2 rows and maxwrap 3, laid out 3, 2.
		      final int rows=(cell_num%4==0)?cell_num/4:(cell_num/4)+1;	  
		      final int columns=cell_num/rows;
		      int maxwrap=(cell_num%rows!=0)?columns+1:columns;
		      container_left.setMaxElementsWrap(maxwrap);
		      
		      
		      // padding images
		     	set_padding_images(cell_num,refIds,container_left.getHeight(),Img_id);
		      
		    // The previous round's end state hid the bottom button, so it is shown again here.
		    imageview_blue_bottom.setVisibility(View.VISIBLE);
		      
 	        Button[] imageview_array={imageview_blue,imageview_blue_top,imageview_blue_bottom};
 	       //Tag=0 not selected,Tag=1 correct answer ,tag=2 wrong selected
 	        for(int k=0;k<3;k++){
 	        	 // Every button starts untouched with the blue background, which clears the last
 	        	 // round's green and red marks.
 	        	 imageview_array[k].setTag(0);
 	        	imageview_array[k].setBackgroundResource(R.drawable.xm_circle_blue);
 	        }
 	        // Tracks the values already placed; the correct slot holds cell_num and the other
 	        // slots start at 0, which no choice can equal since choices start at 1.
 	        int  previous_ArryNumber[]={0,0,0};
   	        // The correct answer goes on a random button from 0 to 2, marked with tag 1.
   	        int correctTag=(int) (Math.random()*3);
            imageview_array[correctTag].setTag(1);
            previous_ArryNumber[correctTag]=cell_num;
               for(int j=0;j<3;j++){
		          
		         if(j==correctTag){
		     		  //set correct answer;
		     		    imageview_array[j].setText(Myclass.Get_trans_num(cell_num,Num_array));
		     		}
		     		else{boolean next_number=true;
		     		     int value=0;
                   while(next_number){
                	   // Wrong choices are drawn from 1 to num_limit and redrawn until they differ
                	   // from the correct count and from the other wrong choice. For Advanced they
                	   // lie in 1 to 13 while the answer lies in 8 to 20.
                	   value=(int)(Math.random()*num_limit);
		     		 
		     		 if(!Myclass.int_in_array(previous_ArryNumber,value+1)){
		     			next_number=false; 
		     			previous_ArryNumber[j]=value+1;
		     		    imageview_array[j].setText(Myclass.Get_trans_num((value+1),Num_array));
		     				  }
		     		 }
		     	 }
	       }
         // All three buttons play the zoom animation to signal a new question.
         imageview_blue.startAnimation(animationbtn);
		 imageview_blue_top.startAnimation(animationbtn);
		 imageview_blue_bottom.startAnimation(animationbtn);
		   //reset selectstate state to zero
		   selectstate=0; 
		   //init the animation
		 	 ((MainActivity)getActivity()).init_Animat(false);
		 	 
			 // The boy shows the question animation, registered as MainActivity.Animat after the
			 // old one is stopped.
			 imageview_boy.setBackgroundResource( R.drawable.xm_boy_question);
		 	 ((MainActivity)getActivity()).Animat = (AnimationDrawable)imageview_boy.getBackground();
		   	 ((MainActivity)getActivity()).init_Animat(true);
		   
	    }catch( Exception e){}
	 }
	
 	//selection source	
	public void Images_click(final Button Button_selected,final Button imageview_blue,final Button imageview_blue_top,final Button imageview_blue_bottom,final ImageView imageview_boy,final ImageView imageview_play)
	{
			try{
				
		 		// Taps are ignored on the blank "next" button and on any button with tag 2, which
		 		// covers wrong picks and every button once the round is solved.
		 		if(!Button_selected.getText().equals("")&&(int) Button_selected.getTag()!=2){
		 			if(Button_selected.getTag().equals(1)) {
		 				// Only a correct tap with no earlier tap this round counts as correct.
		 				if(selectstate==0) correctanswer++;
		 				
		 				String sound_back1="i_believe_in_you";
		 				String sound_back2="wow_you_are_smart";
			            //disable the block			
		 			    Button_selected.setBackgroundResource(R.drawable.xm_circle_green);
		 			    // Locking all three buttons with tag 2 stops any more scoring taps until
		 			    // the next round.
		 			    imageview_blue_top.setTag(2); 
		 			    imageview_blue_bottom.setTag(2);
		 			    imageview_blue.setTag(2);
		 			   word_answer =(String) Button_selected.getText();
		 			    imageview_blue_top.clearAnimation();
		 				imageview_blue_bottom.clearAnimation();
		 				imageview_blue.clearAnimation();
		 				((MainActivity)getActivity()).init_Animat(false);
						imageview_boy.setBackgroundResource( R.drawable.xm_boy_answer);
						((MainActivity)getActivity()).Animat = (AnimationDrawable)imageview_boy.getBackground();
			 	        ((MainActivity)getActivity()).init_Animat(true);
				    	((MainActivity)getActivity()).init_Animat2(false);
			
				    	
				    	// Stages 0, 1 and 2 start celebration animations 1, 2 and 3 with the
				    	// praise words "wow_you_are_smart", "good_job" and "very_good". Stage 3
				    	// shows a still image, keeps "i_believe_in_you" and wraps back to 0.
				    	if(drawable_index<3){
							 if(drawable_index==0){
								  imageview_play.setBackgroundResource( R.drawable.xm_sol_play1);
		                          drawable_index=1;
							 }
							 else if(drawable_index==1){
								  imageview_play.setBackgroundResource( R.drawable.xm_sol_play2);
		                          sound_back2="good_job";
		                          drawable_index=2;
							 }
							 else if(drawable_index==2){
								  imageview_play.setBackgroundResource( R.drawable.xm_sol_play3);
		                          sound_back2="very_good";
		                          drawable_index=3;
							 }
							 sound_back1=sound_back2;
				        ((MainActivity)getActivity()).Animat2 = (AnimationDrawable)imageview_play.getBackground();
		                ((MainActivity)getActivity()).init_Animat2(true);
				    	}
				    	
				    	else  if(drawable_index==3){
							 imageview_play.setBackgroundResource( R.drawable.ic_ans_play01);
		                          drawable_index=0;
				    	}
				    	else{
				    		sound_back1="wow_you_are_smart";
				    	}
		                  // Queues the five-second switch to the end-of-round state.
		                  checkIfAnimationDone(imageview_boy,imageview_blue,imageview_blue_top,imageview_blue_bottom,imageview_play);
		                  if(!Lang_locale.getInstance().voice_f_mute_t){
		                	   ((MainActivity)getActivity()).Player1_play_word(new String[]{Myclass.Get_num_name(cell_num),sound_back1},0);
		                  }
		               }
				else{
					 // Only a wrong first tap counts as wrong; a correct tap later in the same
					 // round then adds nothing.
					 if(selectstate==0)  wronganswer++;
					 Button_selected.setBackgroundResource(R.drawable.xm_circle_red);
					   String sound_back="";
				    	// The extra encouragement word is chosen only at celebration stage 1.
				    	if(drawable_index==1){
				    		 sound_back="i_believe_in_you";
						}
                   
                    if(!Lang_locale.getInstance().voice_f_mute_t){
                    	  ((MainActivity)getActivity()).Player1_play_word(new String[]{"no_no",sound_back},0);
                    }
					 // Tag 2 disables this wrong button, so tapping it again does nothing.
					 Button_selected.setTag(2);
			}
			// Any valid tap ends first-tap scoring for this round.
			selectstate=1;
		}
	}catch(Exception e){
		return;
	  }
   }
	
	private void checkIfAnimationDone(final ImageView imageview_boy, final Button imageview_blue,final Button imageview_blue_top,final Button imageview_blue_bottom,final ImageView imageview_play) {
	    // After 5000 ms, stops the celebration, plays the boy's end animation, puts the answer on
	    // the center button and blanks the top button into "next". Load_data cancels this task if
	    // a new round starts first.
	    handler.postDelayed(new Runnable() {
	          @Override
	          public void run() {
	 	    	     try {
	 	    	    	    // Returns if the fragment is detached before the delay runs out.
	 	    	    	    if(getActivity()==null){
	   	   		      return;
	   	   		     	}
	   	   		    
	 	    	    	 ((MainActivity)getActivity()).init_Animat2(false);
					   	 imageview_play.setBackgroundColor(getResources().getColor(R.color.transparent));
					   	
					   	 ((MainActivity)getActivity()).init_Animat(false);
						 imageview_boy.setBackgroundResource( R.drawable.xm_end_sol);
						 ((MainActivity)getActivity()).Animat = (AnimationDrawable)imageview_boy.getBackground();
				 	     ((MainActivity)getActivity()).init_Animat(true);
				 	    
				 	     imageview_blue.setText(word_answer);
				 	     imageview_blue_top.setBackgroundResource( R.drawable.ic_next1);
				 	     // The empty text is what the top button's click handler reads as a
				 	     // request for the next round.
				 	     imageview_blue_top.setText("");
				 	   
				 	     // INVISIBLE rather than GONE keeps the bottom button's space, so the
				 	     // layout does not shift.
				 	     imageview_blue_bottom.setVisibility(View.INVISIBLE);
				 	     imageview_blue.setBackgroundResource(R.drawable.xm_circle_green);
	  
								} catch (Exception e) { }
					      }
	    }, 5000);
	}
	
/**
 * Stops audio and animations, destroys the banner, and detaches the shared adView before the view
 * hierarchy is torn down.
 */
public void onDestroyView()
	 {
	    ((MainActivity)getActivity()).killMediaPlayer();
	   	((MainActivity)getActivity()).init_Animat(false);
	    ((MainActivity)getActivity()).init_Animat2(false);
	    ((MainActivity)getActivity()).destroy_adbunner();
	    FrameLayout adkids_frame_layout=(FrameLayout)getActivity(). findViewById(R.id.adkids_frame_layout);
	    // Removing adView from this frame is needed because the next onActivityCreated adds it
	    // again, and Android refuses to add a view that still has a parent.
	    adkids_frame_layout.removeView(((MainActivity)getActivity()).adView);
		super.onDestroyView();
		
	 }
}
