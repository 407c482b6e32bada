package com.online;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.evvoro.myphotokeyboard.R;
import com.evvoro.myphotokeyboard.Utils;

import java.io.File;
import java.util.ArrayList;

public class AllGifFragment extends Fragment implements OnItemClickListener {
    ListView lv;
    OnlineGIFAdapter adapter;
    ArrayList<OnlineGifModel> model = new ArrayList<OnlineGifModel>();

    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragmet_online_gif, parent, false);
        // File.list() returns null when the folder is missing or is not a directory, so the list
        // then stays empty.
        File f = new File(Utils.storePath + "/gif_data");
        String[] arr = f.list();
        // The model field outlives a recreated view, so it is cleared here to stop rows from being
        // added twice.
        model.clear();
        if (arr != null) {
            for (String url : arr) {
                model.add(new OnlineGifModel(url,
                        "file://" + Utils.storePath + "/gif_data/" + url + "/" + url + "_row_icon.png",
                        Utils.storePath + "/gif_data/" + url));
            }
        }
        lv = (ListView) rootView.findViewById(R.id.ListDownload);
        adapter = new OnlineGIFAdapter(getActivity(), model);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);

        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {
        Intent i = new Intent(getActivity(), GifViewActivity.class);
        // The position indexes model directly because the adapter was built from this same list.
        i.putExtra("gifcategory", model.get(position).url);
        startActivity(i);
    }

}
