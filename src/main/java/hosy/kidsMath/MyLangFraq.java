/*
 * Lets the user choose the display language from a single-choice grid. On setup it matches the
 * stored English language name against Eng_lang_array to find the current index, falls back to
 * index 21 when there is no match, and saves that index. It then builds one label per language
 * from the English and native name arrays, so Native_lang_array needs at least as many entries as
 * Eng_lang_array. Tapping a row saves both the index and the English name, then reloads the shared
 * strings in Lang_locale. The back icon pops the fragment off the back stack.
 */
package hosy.kidsMath;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class MyLangFraq extends Fragment {

    public static MyLangFraq newInstance(String param1, String param2) {
        return new MyLangFraq();
    }


    public MyLangFraq() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.my_lang_layout,
                container, false);



        return rootView;
    }

    /**
     * Grid labels, rebuilt in each onActivityCreated and released in onDestroyView.
     */
    String[] arr_lang ;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        final GridView listView = (GridView) getActivity().findViewById(R.id.listView1);


        //------get position------
        final String lang_name_t =  Myclass.Get_eng_display_lang_name(getActivity());
        int position ;
        // Linear search by exact, case-sensitive match; when nothing matches, the loop exits with
        // position equal to the array length.
        for (position = 0; position < Lang_locale.getInstance().Eng_lang_array.length; position++) {
            if(Lang_locale.getInstance().Eng_lang_array[position].equals(lang_name_t))
                break;
        }
        // not found: use the default entry
        if(position == Lang_locale.getInstance().Eng_lang_array.length )position =21 ;

        // The resolved index is written back even when it is unchanged, so a fallback to 21 is
        // stored as well.
        Myclass.Set_display_lang_id(position,getActivity());


        arr_lang = new String[Lang_locale.getInstance().Eng_lang_array.length];
        for (int i = 0; i < Lang_locale.getInstance().Eng_lang_array.length; i++) {
            // For index i, an English name X and a native name Y give the label "X (Y)".
            arr_lang[i] = Lang_locale.getInstance().Eng_lang_array[i]+ " ("+ Lang_locale.getInstance().Native_lang_array[i]+")";
        }

        final float font_size = Lang_locale.getInstance().font_size;

        final TextView textview1 = (TextView) getActivity().findViewById(R.id.textview_lang);
        Myclass.SetTextSize(textview1, font_size);
        // English users see the plain title; for any other language the localized
        // Select_your_language text is appended in parentheses.
        if(lang_name_t.equals("English"))
            textview1.setText("Select your language");
        else
            textview1.setText("Select your language("+Lang_locale.getInstance().Select_your_language+")");


        final ArrayAdapter<String> myarrayAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_list_item_single_choice, arr_lang);


        listView.setAdapter(myarrayAdapter);
        // Marks the current language so the single-choice layout shows its row checked.
        listView.setItemChecked(position, true);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {

                // This position parameter shadows the outer one and is the tapped row, which
                // matches the array index because the adapter shows arr_lang in order.
                listView.setItemChecked(position,true);

                Myclass.Set_display_lang_id(position, getActivity());



                Myclass.Set_eng_display_lang_name(Lang_locale.getInstance().Eng_lang_array[position], getActivity());

                // Set_strings replaces the shared text in Lang_locale with the result of
                // Get_s_hom_Lang, called after the new index and name have been stored.
                Lang_locale.getInstance().Set_strings(Myclass.Get_s_hom_Lang(getActivity(),0));
            }
        });


        final ImageView imageview_back = (ImageView) getActivity().findViewById(R.id.imageview_back);

        imageview_back.setOnClickListener(new ImageView.OnClickListener()  {
            public void onClick(View view) {

                try{
                    if(getActivity().getSupportFragmentManager() != null ) {
                        getActivity().getSupportFragmentManager().popBackStackImmediate();
                    }
                }catch (final Exception ex){
                }
            }});
    }


    @Override
    public void onDestroyView() {
        // Dropping the label array lets it be collected while the fragment instance stays on the
        // back stack without a view.
        if(arr_lang != null ) arr_lang = null;
        super.onDestroyView();
    }

}
