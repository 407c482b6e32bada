/*
 * Lists installed theme packages and unpacked theme folders in one grid. getData is static and
 * works through the last created instance in of. It refills the shared data and ThemePath lists in
 * place and notifies the adapter, which was given those same list objects. onItemClick treats the
 * first data.size() positions as packages and the rest as folders, so the package list must come
 * before the folders in the grid.
 */
package com.online;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.evvoro.dk.DownloadedActivity;
import com.evvoro.dk.NewUtils;
import com.evvoro.myphotokeyboard.SimpleIME;
import com.evvoro.myphotokeyboard.Utils;
import com.evvoro.myphotokeyboard.databinding.OffllineFragBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The themes on the device: installed theme packages first, then the theme folders unpacked
 * under NewUtils.getThemePath. A folder opens DownloadedActivity to pick one of its themes; a
 * package is applied straight away.
 */
public class OfflineFragment extends Fragment implements AdapterView.OnItemClickListener {

    static OfflineFragment of;
    OffllineFragBinding binding;
    LazyAdapter adapter;
    ArrayList<OfflineThemeModel> data = new ArrayList<>();
    ArrayList<String> ThemePath = new ArrayList<>();
    SharedPreferences prefs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        of = this;
        binding = OffllineFragBinding.inflate(inflater, container, false);
        prefs = requireContext().getSharedPreferences(Utils.THEME_PREFS, Context.MODE_PRIVATE);
        // The adapter holds these very lists, so getData's clear-and-refill shows up after
        // notifyDataSetChanged; the stored package name marks the current selection.
        adapter = new LazyAdapter(requireActivity(), data, prefs.getString("onlineSelectedThemePackageName", ""), ThemePath);
        binding.gridView1.setAdapter(adapter);
        binding.gridView1.setOnItemClickListener(this);
        getData();
        return binding.getRoot();
    }

    /** Reads the device's themes again into the shown list; no-op before the tab is shown. */
    public static void getData() {
        // of is null until the first onCreateView, and getActivity is null once the fragment is
        // detached.
        if (of == null || of.getActivity() == null)
            return;
        Context context = of.getActivity();
        of.data.clear();
        // theme packages are installed beside this app, as <this package>.<theme>
        String prefix = context.getPackageName() + ".";
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            // With package "com.app", "com.app.blue" is listed but "com.app.live2" is skipped.
            if (info.packageName.startsWith(prefix) && !info.packageName.startsWith(prefix + "live"))
                of.data.add(new OfflineThemeModel(info.packageName, false));
        }
        of.ThemePath.clear();
        // listFiles returns null when the folder does not exist, which leaves the folder list
        // empty.
        File[] files = new File(NewUtils.getThemePath(context)).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory())
                    of.ThemePath.add(f.getAbsolutePath());
            }
        }
        // Sorting by path keeps folder positions stable between refreshes, which onItemClick
        // depends on.
        Collections.sort(of.ThemePath);
        of.adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the list each time the tab resumes, so packages installed or folders unpacked
        // meanwhile appear.
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions past the packages index the folders, e.g. with 3 packages position 4 opens
        // ThemePath.get(1).
        if (position >= data.size()) {
            Intent intent = new Intent(getActivity(), DownloadedActivity.class);
            intent.putExtra("path", ThemePath.get(position - data.size()));
            startActivity(intent);
            return;
        }
        String packName = data.get(position).packName;
        SimpleIME.isChange = true;
        new NewUtils.AppPreferences(requireContext()).setSelOnline(false);
        // commit writes the choice synchronously, before the broadcast below goes out.
        prefs.edit().putString("onlineSelectedThemePackageName", packName).commit();
        Intent intent = new Intent("KEYBOARD_THEME_CHANGED");
        intent.putExtra("isOnline", true);
        intent.putExtra("isSelectAll", false);
        intent.putExtra("onlineSelectedPackageName", packName);
        // 0 picks the package's first theme.
        intent.putExtra("onlineSelectedThemeNo", 0);
        requireContext().sendBroadcast(intent);
        adapter.setSelectedItem(packName);
    }
}
