/*
 * Fills a ListView with a fixed list of bundled font names shown as free fonts, and records those
 * fonts in the shared Utils.fontFromAsset list. The list is then stored as a JSON array under
 * "allfonts" through FontSetActivity.act's editor, and its size goes to
 * FontSetActivity.act.totalfree. FontSetActivity.act must already be set when the view is created,
 * or these calls throw NullPointerException.
 */
package com.system.fonts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.adapter.FontsAdapter;
import com.evvoro.myphotokeyboard.FontSetActivity;
import com.evvoro.myphotokeyboard.R;
import com.evvoro.myphotokeyboard.Utils;

import java.util.ArrayList;

import org.json.JSONArray;

public class FreeFontFragment extends Fragment {

    View v;
    ListView lv;
    FontsAdapter adp;

    /**
     * Static, so each new view replaces the list that other code reads through this class.
     */
    public static ArrayList<String> fontitems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.font_fragment_layout, container, false);

        lv = (ListView) v.findViewById(R.id.fontlist);

        fontitems = new ArrayList<String>();
        fontitems.clear();
        addFreeList();

        adp = new FontsAdapter(getActivity().getApplicationContext(), fontitems,"free");
        lv.setAdapter(adp);
        return v;

    }

    private void addFreeList() {
        fontitems.add("Default");
        // "Default" is added separately because the copy loop below starts at index 1.
        if (!Utils.fontFromAsset.contains("Default")) {
            Utils.fontFromAsset.add("Default");
        }

        fontitems.add("Closeup Font");

        fontitems.add("Panefresco Font");

        fontitems.add("Aardvark Cafe Font");

        fontitems.add("Ultra Font");

        fontitems.add("Typewritter Font");

        fontitems.add("AYearWithoutRain Font");

        fontitems.add("AA-TypeWritter Font");


        fontitems.add("Abricos Font");

        fontitems.add("Texgy-Recursor Font");

        fontitems.add("King-Richard Font");

        fontitems.add("Alienoid-Flux Font");


        fontitems.add("Leander Font");

        fontitems.add("Maiden-Orange Font");

        fontitems.add("Marketing-Script Font");

        fontitems.add("Becker Font");

        fontitems.add("Podkova Font");

        fontitems.add("Renault Font");

        fontitems.add("X-Files Font");

        fontitems.add("Monitorica-Rg Font");

        fontitems.add("Johanna-Italic Font");

        fontitems.add("London Font");

        fontitems.add("Sofia Font");

        fontitems.add("Slot Font");

        fontitems.add("ShortStack Font");

        fontitems.add("Rousseau Font");


        fontitems.add("Twilight Font");



        // Copies entries 1 to 26 of Utils.fontFromAsset1, matching the 26 names added after
        // "Default". The contains check means repeated view creation adds no duplicates, and
        // fontFromAsset1 needs at least 27 entries or this throws ArrayIndexOutOfBoundsException.
        for (int i = 1; i <= 26; i++) {
            if (!Utils.fontFromAsset.contains(Utils.fontFromAsset1[i])) {
                Utils.fontFromAsset.add(Utils.fontFromAsset1[i]);
            }
        }
        // 27 here: "Default" plus 26 fonts.
        FontSetActivity.act.totalfree=fontitems.size();


        JSONArray requestArray = new JSONArray(Utils.fontFromAsset);

        // Save it into the sharedpreferences as string
        FontSetActivity.act.edit.putString("allfonts",requestArray.toString());
        // apply writes in the background while commit blocks until written; isUpHoneycomb chooses
        // between them.
        if (Utils.isUpHoneycomb) {
            FontSetActivity.act.edit.apply();
        } else {
            FontSetActivity.act.edit.commit();
        }

    }
}
