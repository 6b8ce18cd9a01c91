/*
 * Lists each numeral system's digits as one selectable row and saves the tapped position as the
 * numeral id that Myclass.Get_Numeral_array reads. A back image pops the fragment back stack.
 */
package hosy.kidsMath;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

// The numeral systems the games write their numbers with; the chosen one is saved
public class Num_system extends Fragment {

    public Num_system() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.my_lang_layout, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views are looked up on the activity, not on this fragment's own view, so they resolve
        // only once the inflated layout is part of the activity's hierarchy.
        final GridView listView = (GridView) getActivity().findViewById(R.id.listView1);

        // One label per system in resource order, its digits joined by spaces, so a row's position
        // equals that system's numeral id.
        final String[] arr_num = new String[getResources().getStringArray(R.array.numeral_systems).length];
        for (int i = 0; i < arr_num.length; i++) {
            arr_num[i] = TextUtils.join(" ", Myclass.Get_Numeral_array(i, getActivity()));
        }

        final TextView textview1 = (TextView) getActivity().findViewById(R.id.textview_lang);
        // Uses the shared font size, which is 0 unless a screen has set it earlier.
        Myclass.SetTextSize(textview1, Lang_locale.getInstance().font_size);
        textview1.setText("1 2 3");

        listView.setAdapter(new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_list_item_single_choice, arr_num));
        // Checks the saved system in advance, 0 when none has been saved yet.
        listView.setItemChecked(Myclass.Get_Numeral_system_id(getActivity()), true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                listView.setItemChecked(position, true);
                // Saves on each tap at once, with no confirm step.
                Myclass.Set_Numeral_system_id(position, getActivity());
            }
        });

        final ImageView imageview_back = (ImageView) getActivity().findViewById(R.id.imageview_back);

        imageview_back.setOnClickListener(new ImageView.OnClickListener() {
            public void onClick(View view) {
                try {
                    // Pops immediately; any failure is swallowed so a tap on back cannot crash the
                    // screen.
                    if (getActivity().getSupportFragmentManager() != null) {
                        getActivity().getSupportFragmentManager().popBackStackImmediate();
                    }
                } catch (final Exception ex) {
                }
            }
        });
    }
}
