/*
 * Runs a number-comparison quiz for children. Each round picks two random counts from 1 to
 * num_limit, shows that many pictures in two Flow containers along with the numerals, and asks the
 * child to press the >, = or < button. Load_data builds a round and tags the one correct button
 * with 1. Images_click scores a press; on a correct one it locks all three buttons with tag 2 and
 * schedules checkIfAnimationDone, which five seconds later turns the top button into an empty-text
 * "next" button whose click calls Load_data again. The score counters, selectstate,
 * previous_number, drawable_index and word_answer carry state between these calls, and the host
 * activity must be MainActivity because getActivity() is cast to it for ads, animations and
 * speech.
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

public class kids_comparefraq extends Fragment {

	/**
	 * Symbol of the correctly chosen button (">", "=" or "<"), set in Images_click and read by the
	 * delayed runnable in checkIfAnimationDone to relabel the "=" button.
	 */
	private String word_answer;
	/**
	 * Holds the delayed end-of-round step; Load_data removes all its pending callbacks so a step
	 * scheduled in an earlier round cannot restyle the buttons of a new one.
	 */
	private final Handler handler = new Handler();
	/**
	 * Left count of the last round; -1 can never equal a roll, because rolls fall in 1..num_limit.
	 */
	private int previous_number = -1;
	/**
	 * 0 until the first accepted press of a round, then 1, so only that first press changes the
	 * score.
	 */
	private int selectstate = 0;
	/**
	 * Scores per series of answers; Load_data shows them in a share dialog and resets both once
	 * their sum reaches 10.
	 */
	private int correctanswer = 0, wronganswer = 0;

	/**
	 * Fragments need a public no-argument constructor so the framework can recreate them.
	 */
	public kids_comparefraq() {
	}

	/**
	 * Both parameters are ignored; the result is the same as calling the constructor.
	 */
	public static kids_comparefraq newInstance(String param1, String param2) {
		return new kids_comparefraq();
	}

	@Override 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
	}

	@Override 
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Views of this layout are later looked up through getActivity().findViewById, so they
		// resolve only once this view is attached to the activity.
		return inflater.inflate(R.layout.kids_plus, container, false);
	}

	/**
	 * cell_num1 and cell_num2 are the left and right counts of the current round, and num_limit is
	 * their inclusive upper bound; both level choices set it to 8.
	 */
	int cell_num1 = 0, cell_num2 = 0, num_limit = 8;
	/**
	 * When img_type is false, all pictures of a round share one drawable; when true, each picture
	 * gets its own random one. When show_eq_t_no_f is true, the pictures and the comparison row
	 * are hidden and only the numeral equation text is shown.
	 */
	boolean img_type = false, show_eq_t_no_f = false;
	/**
	 * Cycles through 0..3 on correct answers to pick the celebration animation and the spoken
	 * praise.
	 */
	int drawable_index = 0;
	@Override 
	public void onActivityCreated(Bundle savedInstanceState) { 
		super.onActivityCreated(savedInstanceState); 

		FrameLayout adkids_frame_layout= getActivity().findViewById(R.id.adkids_frame_layout);

		// Posting defers the ad setup until the frame is laid out, so its width and height are
		// measured rather than 0.
		adkids_frame_layout.post(new Runnable() {
			@Override
			public void run() {
				try {
					((MainActivity)getActivity()).init_adbunner(adkids_frame_layout.getWidth(), adkids_frame_layout.getHeight());
					adkids_frame_layout.addView(((MainActivity) getActivity()).adView);
				} catch (Exception e) {
				}
			}
		});

		final float font_size =Lang_locale.getInstance().font_size;
		ImageView backView=getActivity().findViewById(R.id.imageview_back);
		final ImageView imageview_rate=getActivity().findViewById(R.id.imageview_star);
		ImageView menuView=(ImageView)getActivity().findViewById(R.id.imageview_menu);
		final Button imageview_blue=getActivity().findViewById(R.id.imageview_blue);
		final Button imageview_blue_top=getActivity().findViewById(R.id.imageview_blue_top);
		final Button imageview_blue_bottom=getActivity().findViewById(R.id.imageview_blue_bottom);
		final Button imageview_blue_center=getActivity().findViewById(R.id.imageview_blue_center);
		final Button imageview_blue_left=getActivity().findViewById(R.id.imageview_blue_left);
		final Button imageview_blue_right=getActivity().findViewById(R.id.imageview_blue_right);
		final Button imageview_blue_show=getActivity().findViewById(R.id.imageview_blue_show);
		final Flow container_left=getActivity().findViewById(R.id.container_left);
		final Flow container_right=getActivity().findViewById(R.id.container_right);
		final TextView textview_num=getActivity().findViewById(R.id.textview_num);
		final ImageView item_0=getActivity().findViewById(R.id.item_0);
		final ImageView item_1=getActivity().findViewById(R.id.item_1);
		final ImageView item_2=getActivity().findViewById(R.id.item_2);
		final ImageView item_3=getActivity().findViewById(R.id.item_3);
		final ImageView item_4=getActivity().findViewById(R.id.item_4);
		final ImageView item_5=getActivity().findViewById(R.id.item_5);
		final ImageView item_6=getActivity().findViewById(R.id.item_6);
		final ImageView item_7=getActivity().findViewById(R.id.item_7);

		final ImageView item_00=getActivity().findViewById(R.id.item_00);
		final ImageView item_11=getActivity().findViewById(R.id.item_11);
		final ImageView item_22=getActivity().findViewById(R.id.item_22);
		final ImageView item_33=getActivity().findViewById(R.id.item_33);
		final ImageView item_44=getActivity().findViewById(R.id.item_44);
		final ImageView item_55=getActivity().findViewById(R.id.item_55);
		final ImageView item_66=getActivity().findViewById(R.id.item_66);
		final ImageView item_77=getActivity().findViewById(R.id.item_77);

		// Order matters: set_padding_images shows the first count entries and hides the rest, so
		// the pictures fill from item_0 onward.
		final ImageView [] refIds = new ImageView[]{item_0 , item_1, item_2, item_3, item_4 , item_5, item_6, item_7};
		final ImageView [] refIds_right = new ImageView[]{item_00 , item_11, item_22, item_33, item_44 , item_55, item_66, item_77};
					
		// Numeral strings for the selected numeral system; Get_trans_num maps a count to its entry
		// for the equation text and button labels.
		final String [] Num_array =Myclass.Get_Numeral_array(Myclass.Get_Numeral_system_id(getActivity()) , getActivity());
		// Applies numbers-only mode at once if the flag is already set, since the field lives on
		// the instance and can outlast an earlier view of it.
		if (show_eq_t_no_f == true) {
			imageview_blue_show.setBackgroundResource(R.drawable.ic_help_mute);
			container_left.setVisibility(View.GONE);
			container_right.setVisibility(View.GONE);
			imageview_blue_center.setVisibility(View.GONE);
			imageview_blue_left.setVisibility(View.GONE);
			imageview_blue_right.setVisibility(View.GONE);
			textview_num.setVisibility(View.VISIBLE);
		}
			// Toggles between the picture view and the numbers-only equation view, swapping the
			// help icon to match.
			imageview_blue_show.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					try { 
						if (show_eq_t_no_f == false) {
							imageview_blue_show.setBackgroundResource(R.drawable.ic_help_mute);
							show_eq_t_no_f = true;
							container_left.setVisibility(View.GONE);
							container_right.setVisibility(View.GONE);
							imageview_blue_center.setVisibility(View.GONE);
							imageview_blue_left.setVisibility(View.GONE);
							imageview_blue_right.setVisibility(View.GONE);
							textview_num.setVisibility(View.VISIBLE);	
						} else {

							imageview_blue_show.setBackgroundResource(R.drawable.ic_help);
							show_eq_t_no_f = false;
							container_left.setVisibility(View.VISIBLE);
							container_right.setVisibility(View.VISIBLE);
							imageview_blue_center.setVisibility(View.VISIBLE);
							imageview_blue_left.setVisibility(View.VISIBLE);
							imageview_blue_right.setVisibility(View.VISIBLE);
							textview_num.setVisibility(View.GONE);
						}

					} catch (Exception ex) {
					}
				}
			});
		
		// One zoom animation is shared by the three answer buttons and restarted on them each
		// round.
		final Animation anim_btns = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_out);
		final ImageView imageview_boy=(ImageView)getActivity().findViewById(R.id.imageview_boy);
		final ImageView imageview_play=(ImageView)getActivity().findViewById(R.id.imageview_play);

		// The star animation starts only while rating is still locked; posting waits until the
		// star view is laid out.
		imageview_rate.post(new Runnable() {
			@Override
			public void run() {
				try {
					if (Myclass.Get_rate_unlock(getActivity()) == false) {
						((MainActivity)getActivity()).init_Anim_rate(false);

						imageview_rate.setBackgroundResource(R.drawable.xm_stars);
						((MainActivity)getActivity()).Anim_rate = (AnimationDrawable) imageview_rate.getBackground();
						((MainActivity)getActivity()).init_Anim_rate(true);
					}

				} catch (Exception ex) {
				}
			}
		});

		// The first round is built after layout, so container_left.getHeight() gives the real
		// height that set_padding_images uses for padding.
		imageview_play.post(new Runnable() {
			@Override
			public void run() {
				try {
					Load_data(textview_num, imageview_blue, imageview_blue_top, imageview_blue_bottom, anim_btns, imageview_boy,
							Num_array, imageview_blue_center, imageview_blue_left, imageview_blue_right, refIds,  refIds_right, container_left.getHeight());

					if (Lang_locale.getInstance().voice_f_mute_t == false) {

						((MainActivity) getActivity()).Player1_play_word(new String[]{"lets_learn_comparison"}, 0);
						
					}
				} catch (Exception e) {
				}
			}
		});


		// The "=" button; its tag decides whether the press is right.
		imageview_blue.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Images_click(textview_num, imageview_blue_center, imageview_blue, imageview_blue, imageview_blue_top, imageview_blue_bottom, imageview_boy, imageview_play);
			}
		});

		// The top button does double duty: it is ">" during a round and "next" once
		// checkIfAnimationDone clears its text.
		imageview_blue_top.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try { 
					// An empty top button is the "next" button shown after a correct answer
					if (imageview_blue_top.getText().equals("")) {

						((MainActivity) getActivity()).killMediaPlayer();

						((MainActivity) getActivity()).init_Animat(false);
						((MainActivity) getActivity()).init_Animat2(false);
						// Audio and both animations are stopped before the next round is built, so
						// speech from the previous answer does not run over it.
						Load_data(textview_num, imageview_blue, imageview_blue_top, imageview_blue_bottom, anim_btns, imageview_boy,
								Num_array, imageview_blue_center, imageview_blue_left, imageview_blue_right, refIds,  refIds_right, container_left.getHeight());
					} else {

						Images_click(textview_num, imageview_blue_center, imageview_blue_top, imageview_blue, imageview_blue_top, imageview_blue_bottom, imageview_boy, imageview_play);
					}
				} catch (Exception ex) {
				}
			}
		});

		// The "<" button; checkIfAnimationDone hides it after a correct answer, and Load_data
		// shows it again.
		imageview_blue_bottom.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try { 
					Images_click(textview_num, imageview_blue_center, imageview_blue_bottom, imageview_blue, imageview_blue_top, imageview_blue_bottom, imageview_boy, imageview_play);
				} catch (Exception ex) { 
				}
			}
		});

		// Leaving pops this fragment, which runs onDestroyView and its cleanup.
		backView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try { 
					if (getActivity().getSupportFragmentManager()!=null ) {
						getActivity().getSupportFragmentManager().popBackStackImmediate(); 
					}
				} catch (Exception ex) {
				}
			}
		});

		// Requests a rating, then stops the star animation and replaces it with a static star.
		imageview_rate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					Myclass.request_stars(getActivity(), true);
					((MainActivity) getActivity()).init_Anim_rate(false);
					imageview_rate.setBackgroundResource(R.drawable.ic_star1);
				} catch (Exception ex) {
				}
			}
		});

		// Builds the menu dialog from popup_menu each time it is opened, so its listeners bind to
		// fresh views.
		menuView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {

					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

					LayoutInflater inflater = getActivity().getLayoutInflater();
					final View popupView = inflater.inflate(R.layout.popup_menu, null);
					// Each menu icon is a square one fifth of the screen height; for example, a
					// height of 1000 gives 200 by 200.
					int icon_height =Lang_locale.getInstance().scr_height/5;

					final ImageView imageview_sound = (ImageView) popupView.findViewById(R.id.imageview_sound);
					imageview_sound.getLayoutParams().height = icon_height;
					imageview_sound.getLayoutParams().width = icon_height;
					ImageView imageview_result = (ImageView) popupView.findViewById(R.id.imageview_result);
					imageview_result.getLayoutParams().height = icon_height;
					imageview_result.getLayoutParams().width = icon_height;
					ImageView imageview_setting = (ImageView) popupView.findViewById(R.id.imageview_setting);
					imageview_setting.getLayoutParams().height = icon_height;
					imageview_setting.getLayoutParams().width = icon_height;
					ImageView imageview_share = (ImageView) popupView.findViewById(R.id.imageview_share);
					imageview_share.getLayoutParams().height = icon_height;
					imageview_share.getLayoutParams().width = icon_height;


					// The sound icon reflects the global mute flag at the moment the menu opens.
					imageview_sound.setBackgroundResource(R.drawable.ic_sound_mute);
					if (Lang_locale.getInstance().voice_f_mute_t == true) {
						imageview_sound.setImageResource(R.drawable.ic_sound_mute);
					} else {
						imageview_sound.setImageResource(R.drawable.ic_sound);
					}

					builder.setView(popupView);
					// Both level buttons keep num_limit at 8 and differ only in img_type; each
					// starts a new round at once without resetting the scores.
					imageview_setting.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							try { 
								AlertDialog dialog_level = new AlertDialog.Builder(getActivity()).create();
								dialog_level.setMessage(Lang_locale.getInstance().Select_a_level);
								dialog_level.setButton(DialogInterface.BUTTON_POSITIVE, Lang_locale.getInstance().Beginner, 
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog,int which) {

												num_limit = 8;
												img_type = false;

												Load_data(textview_num, imageview_blue, imageview_blue_top, imageview_blue_bottom, anim_btns, imageview_boy,
														Num_array, imageview_blue_center, imageview_blue_left, imageview_blue_right, refIds, refIds_right, container_left.getHeight());

											}
										});
								dialog_level.setButton(DialogInterface.BUTTON_NEUTRAL, Lang_locale.getInstance().Advanced, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int which) {

										num_limit = 8;
										img_type = true;

										Load_data(textview_num, imageview_blue, imageview_blue_top, imageview_blue_bottom, anim_btns, imageview_boy,
												Num_array, imageview_blue_center, imageview_blue_left, imageview_blue_right, refIds, refIds_right, container_left.getHeight());

									}
								});						    			
								// The message and button views are looked up only after show(),
								// because an AlertDialog creates them when it is shown; button3 is
								// the neutral "Advanced" button.
								dialog_level.show();
								Myclass.SetTextSize((TextView)dialog_level.findViewById(android.R.id.message), font_size);
								Myclass.SetTextSize((Button)dialog_level.findViewById(android.R.id.button1), font_size);
								Myclass.SetTextSize((Button)dialog_level.findViewById(android.R.id.button2), font_size);
								Myclass.SetTextSize((Button)dialog_level.findViewById(android.R.id.button3), font_size);

								((Button) dialog_level.findViewById(android.R.id.button1)).setTextColor(getActivity().getResources().getColor(R.color.alert_text_color));
								((Button) dialog_level.findViewById(android.R.id.button2)).setTextColor(getActivity().getResources().getColor(R.color.alert_text_color));
								((Button) dialog_level.findViewById(android.R.id.button3)).setTextColor(getActivity().getResources().getColor(R.color.alert_text_color));
							} catch (Exception ex) { 
							}
						}
					});
					imageview_share.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							try { 
								Myclass.request_share(getActivity() , true);
							} catch (Exception ex) { 
							}
						}
					});
					imageview_result.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							try {
								// Shows the current counts; the total is their sum. For example, 4
								// correct and 2 wrong gives a total of 6.
								Myclass.Show_message(getActivity(), "", Lang_locale.getInstance().Correct_answers+"="+String.valueOf(correctanswer)+"\n"+Lang_locale.getInstance().Wrong_answers+"="+String.valueOf(wronganswer)+"\n"+Lang_locale.getInstance().Total_answers +"="+String.valueOf(wronganswer+correctanswer));
							} catch (Exception ex) { 
							}
						}
					});
					// The mute flag lives in the Lang_locale singleton, and every speech call in
					// this fragment reads it first, so toggling it takes effect from the next
					// spoken phrase.
					imageview_sound.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							try { 
								if (Lang_locale.getInstance().voice_f_mute_t == false) {
									imageview_sound.setImageResource(R.drawable.ic_sound_mute);
									Lang_locale.getInstance().voice_f_mute_t = true;
								} else {
									imageview_sound.setImageResource(R.drawable.ic_sound);
									Lang_locale.getInstance().voice_f_mute_t = false;
								}
							} catch (Exception ex) { 
							}
						}
					});

					final AlertDialog dialog = builder.create();
					dialog.setMessage(" ");

					dialog.setButton(DialogInterface.BUTTON_POSITIVE, Lang_locale.getInstance().Ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					dialog.show();
					Myclass.SetTextSize((Button)dialog.findViewById(android.R.id.button1), font_size);
					((Button) dialog.findViewById(android.R.id.button1)).setTextColor(getActivity().getResources().getColor(R.color.alert_text_color));


				} catch (Exception ex) { 
				}
			}
		});

	}
	/**
	 * Sets padding by picture count, so fewer pictures appear larger: 1 gives height/4, 2 or 3
	 * give height/10, 4 gives height/15, and 5 or more keep 1. For example, a height of 400 with
	 * count 2 gives padding 40. It then shows the first count images and hides the rest, so count
	 * must not exceed the array length of 8.
	 */
	protected ImageView[] set_padding_images(int count , ImageView [] imgs_sel , int containerHeight, int imgid){

		int padding_size=1;

		if(count < 5) {
			if(count ==1) {
				padding_size=containerHeight/4;
			} else {
				if(count ==2 || count ==3) {
					padding_size=containerHeight/10;
				} else {
					if(count ==4) {
						padding_size=containerHeight/15;
					}
				}
			}
		}
		for (int i = 0; i < count; i++){
			if ( img_type == false) {
				imgs_sel[i].setImageResource(imgid);
			} else {
				int drawable_id=0;
				try { 
					// In advanced mode, each picture picks a random name from ic_p0 to ic_p15 and
					// resolves it by reflection on R.drawable; if the lookup throws, drawable_id
					// stays 0.
					int ran1=(int) (Math.random()*16);
					String drawable_name="ic_p"+ran1;
					drawable_id = R.drawable.class.getField(drawable_name).getInt(null); 
				} catch (Exception e) { 
					}
				imgs_sel[i].setImageResource(drawable_id);
			}
			imgs_sel[i].setVisibility(View.VISIBLE);
			imgs_sel[i].setPadding( padding_size,  padding_size,  padding_size,  padding_size);
		}
		for (int i = count; i < imgs_sel.length; i++){
			imgs_sel[i].setVisibility(View.GONE);
		}
		return imgs_sel;
	}
	/**
	 * Starts a new round by picking the two counts, filling pictures, labels and equation text,
	 * and resetting the three answer buttons with the correct one tagged 1. Exceptions are
	 * swallowed, so a failure leaves the previous round on screen.
	 */
	protected void Load_data(final TextView textview_num, final Button imageview_blue, final Button imageview_blue_top, final Button imageview_blue_bottom, final Animation anim_btns, final ImageView imageview_boy, final String [] Num_array, final Button imageview_blue_center, final Button imageview_blue_left, final Button imageview_blue_right, final ImageView [] refIds, final ImageView [] refIds_right, final int containerHeight){
		try {
			if (getActivity() == null) {return;}
			// Cancels any pending reveal from checkIfAnimationDone so it cannot overwrite the new
			// round's buttons.
			handler.removeCallbacksAndMessages(null);
			// Each answered round adds exactly one to the sum, because only the first press
			// counts. The check runs when the next round starts, so the dialog appears after the
			// tenth answer.
			if (wronganswer+correctanswer == 10) {
				Myclass.show_share_dialog(getActivity() , Lang_locale.getInstance().Share_your_results_with_friends, 
						Lang_locale.getInstance().Correct_answers +"="+String.valueOf(correctanswer)+"\n"+
				Lang_locale.getInstance().Wrong_answers+"="+String.valueOf(wronganswer)+"\n"+
				Lang_locale.getInstance().Total_answers+"="+String.valueOf(wronganswer+correctanswer));
				wronganswer=0 ; correctanswer = 0;
			}
			 // Math.random()*num_limit lies in [0, 8), which truncates to 0..7, and adding 1 gives
			 // 1..8.
			 cell_num1 =(int)(Math.random()*num_limit)+1;
		
		// Re-roll until the left number differs from the previous round's
		while(true) {
			if (previous_number==cell_num1) {
				cell_num1 =(int)(Math.random()*num_limit)+1;
			} else {break;}
		}
		previous_number = cell_num1;
		cell_num2 =(int)(Math.random()*num_limit)+1;
				
				 // One random drawable is chosen for the whole round and used by
				 // set_padding_images when img_type is false.
				 int drawable_id=0;
		try { 
			int ran2=(int) (Math.random()*16);
			String dynamic_drawable="ic_p"+ran2;
			drawable_id = R.drawable.class.getField(dynamic_drawable).getInt(null); 
		} catch (Exception e) { 
			}

		// The left-to-right mark keeps the "a ? b" order stable when the numerals come from a
		// right-to-left script.
		textview_num.setText(Myclass.Get_trans_num(cell_num1 , Num_array)+"\u200e"+" ? "+Myclass.Get_trans_num(cell_num2 , Num_array) );
		
		imageview_blue_center.setText("?"); 
		
		set_padding_images(cell_num1, refIds, containerHeight , drawable_id);
		set_padding_images(cell_num2, refIds_right, containerHeight , drawable_id);
		
		imageview_blue_left.setText(Myclass.Get_trans_num(cell_num1 , Num_array));
		imageview_blue_right.setText(Myclass.Get_trans_num(cell_num2 , Num_array));
		imageview_blue_bottom.setVisibility(View.VISIBLE);

		// Clears tags to 0 and colours to blue, removing the locks (tag 2) and the red or green
		// marks left by the last round.
		Button [] imageview_all =  {imageview_blue, imageview_blue_top, imageview_blue_bottom};
	
		for (int i=0;i< imageview_all.length;i++) {
			imageview_all[i].setTag(0);
			imageview_all[i].setBackgroundResource(R.drawable.xm_circle_blue);
		}
        // For example, 5 and 3 tag the top ">" button; 2 and 6 tag the bottom "<"; 4 and 4 tag
        // "=".
        if(cell_num1 == cell_num2) {
			imageview_blue.setTag(1);

        }
		else {
			if(cell_num1 > cell_num2) {
			imageview_blue_top.setTag(1);

			} else {
			imageview_blue_bottom.setTag(1);
			}
		}
		// Labels are restored here because the top button was emptied to act as "next".
		imageview_blue_top.setText(">");
		imageview_blue.setText("="); 
		imageview_blue_bottom.setText("<"); 
		
		imageview_blue.startAnimation(anim_btns);
		imageview_blue_top.startAnimation(anim_btns);
		imageview_blue_bottom.startAnimation(anim_btns);
		// Reopens scoring for the new round.
		selectstate = 0;

		((MainActivity) getActivity()).init_Animat(false);

		// The boy switches to the question animation; the old one is stopped before being
		// replaced.
		imageview_boy.setBackgroundResource(R.drawable.xm_boy_question);
		((MainActivity) getActivity()).Animat = (AnimationDrawable) imageview_boy.getBackground();
		((MainActivity) getActivity()).init_Animat(true);
			}	catch (Exception ex) { 
			}

	}

	/**
	 * Handles a press on one of the three answer buttons. Button_selected is the pressed button,
	 * and the other three buttons are passed in to be locked or restyled.
	 */
	public void Images_click(final TextView textview_num, final Button imageview_blue_center, final Button Button_selected, final Button imageview_blue, final Button imageview_blue_top, final Button imageview_blue_bottom, final ImageView imageview_boy, final ImageView imageview_play){

		try {
			// Tag 1 marks the correct answer, tag 2 marks a button that can no longer be chosen
			if (Button_selected.getText().equals("") == false && (int)Button_selected.getTag()!= 2 ) {
				 
				if(Button_selected.getTag().equals(1)) {

					// For example, a wrong press followed by the right one adds one to wronganswer
					// and nothing to correctanswer.
					if (selectstate == 0) {correctanswer++;} 
					
					Button_selected.setBackgroundResource(R.drawable.xm_circle_green);
					
					// Locks all three buttons so further presses do nothing until Load_data resets
					// the tags.
					imageview_blue_top.setTag(2);
					imageview_blue.setTag(2);
					imageview_blue_bottom.setTag(2);

					word_answer = (String) Button_selected.getText();
					// Maps the chosen symbol to a speech key; anything other than ">" or "<"
					// counts as "equals".
					String cmp = "equals";
					if (word_answer.equals(">")) {
						cmp = "greater_than";
					} else {
						if (word_answer.equals("<")) {
							cmp = "less_than";
						} 
					}

					imageview_blue_top.clearAnimation();
					imageview_blue.clearAnimation();
					imageview_blue_bottom.clearAnimation();

					imageview_blue_center.setText(word_answer);
					// Fills the answer into the equation, for example "5 ? 3" becomes "5 > 3".
					textview_num.setText((textview_num.getText().toString()).replace("?", word_answer));

					((MainActivity) getActivity()).init_Animat(false);

					imageview_boy.setBackgroundResource(R.drawable.xm_boy_answer);
					((MainActivity) getActivity()).Animat = (AnimationDrawable) imageview_boy.getBackground();
					((MainActivity) getActivity()).init_Animat(true);

					((MainActivity) getActivity()).init_Animat2(false);


					// A correct answer at index 0 plays play1 with "wow_you_are_smart", 1 plays
					// play2 with "good_job", 2 plays play3 with "very_good", and 3 sets
					// ic_ans_play01 with "i_believe_in_you" and wraps back to 0. Animat2 is
					// started only for the first three.
					String praise = "wow_you_are_smart";

					if ( drawable_index <3) {
						if(drawable_index ==0) {
							imageview_play.setBackgroundResource(R.drawable.xm_sol_play1);
							drawable_index =1;
						} else {
							if( drawable_index ==1) {
								imageview_play.setBackgroundResource(R.drawable.xm_sol_play2);
								drawable_index =2;
								praise = "good_job";
							} else {
								if(drawable_index ==2) {
									imageview_play.setBackgroundResource(R.drawable.xm_sol_play3);
									drawable_index =3;
									praise = "very_good";
								}
							}
						}
						((MainActivity) getActivity()).Animat2 = (AnimationDrawable) imageview_play.getBackground();
						((MainActivity) getActivity()).init_Animat2(true);
					} else {
						if ( drawable_index ==3) {
							imageview_play.setBackgroundResource(R.drawable.ic_ans_play01);
							drawable_index = 0;
							praise = "i_believe_in_you";
						}
					}
					// Schedules the reveal of the "next" button five seconds after the correct
					// press.
					checkIfAnimationDone(imageview_boy, imageview_blue, imageview_blue_top, imageview_blue_bottom, imageview_play);

					if (Lang_locale.getInstance().voice_f_mute_t == false) {

						((MainActivity) getActivity()).Player1_play_word(new String[]{Myclass.Get_num_name(cell_num1), cmp,  Myclass.Get_num_name( cell_num2), praise}, 0);

					}

				} else {

					// On a wrong press, the button turns red and is tagged 2 so it cannot be
					// pressed again. The extra phrase is added only when drawable_index is 1;
					// otherwise an empty string is passed.
					if (selectstate == 0) {wronganswer++;} 
					Button_selected.setBackgroundResource(R.drawable.xm_circle_red);
					
					if (Lang_locale.getInstance().voice_f_mute_t == false) {
						String praise="";
						if (drawable_index ==1) {	praise ="i_believe_in_you";}
						((MainActivity) getActivity()).Player1_play_word(new String[]{"no_no", praise}, 0);
					}
					Button_selected.setTag(2);
				}
			// After any accepted press, later presses in this round no longer change the score.
			selectstate =1;
			}
		} catch (Exception ex) { 
		}
		
	} 

	/**
	 * After 5000 ms, switches the screen to its end-of-round state: the play animation stops and
	 * becomes transparent, the boy shows the ending animation, the "=" button turns green and
	 * shows the chosen symbol, the top button becomes the empty-text "next" button, and the bottom
	 * button is made invisible while keeping its space.
	 */
	private void checkIfAnimationDone(final ImageView imageview_boy, final Button imageview_blue, final Button imageview_blue_top, final Button imageview_blue_bottom , final ImageView imageview_play) {
		
		    handler.postDelayed(new Runnable(){
		        public void run() {
					try {

						// Skips the update if the fragment was detached while the delay ran.
						if (getActivity() != null) {
							((MainActivity) getActivity()).init_Animat2(false);
							imageview_play.setBackgroundColor(getResources().getColor( R.color.transparent));

							((MainActivity) getActivity()).init_Animat(false);

							imageview_boy.setBackgroundResource(R.drawable.xm_end_sol);
							((MainActivity) getActivity()).Animat = (AnimationDrawable) imageview_boy.getBackground();
							((MainActivity) getActivity()).init_Animat(true);
							imageview_blue.setText(word_answer);

							imageview_blue_top.setBackgroundResource(R.drawable.ic_next1);
							// The empty text is exactly what the top button's listener checks to
							// load the next round.
							imageview_blue_top.setText("");

							imageview_blue_bottom.setVisibility(View.INVISIBLE);

							imageview_blue.setBackgroundResource(R.drawable.xm_circle_green);
						}
					} catch (Exception ex) { 
					}
		        }
		    }, 5000);  
		}
	      
	/**
	 * Stops audio and both animations and detaches the shared adView from the frame, so it can be
	 * added to a parent again; a view that already has a parent cannot be added elsewhere.
	 */
	@Override
	public void onDestroyView() {

		((MainActivity) getActivity()).killMediaPlayer();
 
		((MainActivity) getActivity()).init_Animat(false);
		((MainActivity) getActivity()).init_Animat2(false);

		FrameLayout adkids_frame_layout = (FrameLayout) getActivity().findViewById(R.id.adkids_frame_layout);
				adkids_frame_layout.removeView(((MainActivity) getActivity()).adView);
		super.onDestroyView();
	}

 

}
