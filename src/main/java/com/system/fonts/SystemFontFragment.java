/*
 * Lists fonts found by FontManager.enumerateFonts, shows their values in a ListView and adds their
 * keys to the shared Utils.fontFromAsset list. The combined list is then saved as JSON under
 * "allfonts", so it holds these system fonts plus any fonts FreeFontFragment added earlier. The
 * count shown goes to FontSetActivity.act.totalsystem.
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
import java.util.Map;

import org.json.JSONArray;

public class SystemFontFragment extends Fragment {

    View v;
    ListView lv;
    FontsAdapter adp;
    public static ArrayList<String> fontitems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.font_fragment_layout, container, false);

        lv = (ListView) v.findViewById(R.id.fontlist);

        fontitems = new ArrayList<String>();
        fontitems.clear();
        addSystemList();
        adp = new FontsAdapter(getActivity(), fontitems, "system");
        lv.setAdapter(adp);
        return v;

    }

    private void addSystemList() {
        // The list on screen uses each entry's value while the saved list gets its key; the
        // contains check skips keys already stored.
        for (Map.Entry<String, String> entry : FontManager.enumerateFonts().entrySet()) {
            fontitems.add(entry.getValue().toString());
            if (!Utils.fontFromAsset.contains(entry.getKey())) {
                Utils.fontFromAsset.add(entry.getKey());
            }
        }

        FontSetActivity.act.totalsystem = fontitems.size();

        // The JSON snapshot includes everything in fontFromAsset, not only the entries added here.
        JSONArray requestArray = new JSONArray(Utils.fontFromAsset);

        // Save it into the sharedpreferences as string
        FontSetActivity.act.edit.putString("allfonts", requestArray.toString());
        if (Utils.isUpHoneycomb) {
            FontSetActivity.act.edit.apply();
        } else {
            FontSetActivity.act.edit.commit();
        }


    }
}
