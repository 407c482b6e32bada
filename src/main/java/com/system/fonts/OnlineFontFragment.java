package com.system.fonts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.evvoro.myphotokeyboard.FontSetActivity;
import com.evvoro.myphotokeyboard.R;

/**
 * Lists FontSetActivity.fontitemsonline (downloaded fonts and the server's fonts) through the
 * activity's shared adapter FontSetActivity.adp, the one that the server's font list refreshes.
 */
public class OnlineFontFragment extends Fragment {

    View v;
    ListView lv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.font_fragment_layout, container, false);

        lv = (ListView) v.findViewById(R.id.fontlist);
        lv.setAdapter(FontSetActivity.adp);
        return v;
    }
}
