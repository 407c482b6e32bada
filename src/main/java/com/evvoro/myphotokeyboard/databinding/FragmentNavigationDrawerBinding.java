/*
 * Binds fragment_navigation_drawer: a LinearLayout root with eight LinearLayout children and a
 * ScrollView, each looked up by id. inflate creates the hierarchy and returns bind's result. bind
 * checks the nine ids in a fixed order and builds the binding only when every one resolves, so a
 * single missing view aborts the whole bind. The constructor then stores each view in a final
 * field.
 */
package com.evvoro.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvoro.myphotokeyboard.R;

/**
 * Nine public views plus the private root; all are final and non-null after construction.
 */
public final class FragmentNavigationDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDict;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llFonts;

  @NonNull
  public final LinearLayout llImages;

  @NonNull
  public final LinearLayout llLang;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llTellFrnds;

  @NonNull
  public final LinearLayout llThemes;

  @NonNull
  public final ScrollView scrollView1;

  /**
   * The argument order matches bind's lookup order. Swapping two LinearLayout arguments still
   * compiles but stores views under the wrong fields, since they share a type.
   */
  private FragmentNavigationDrawerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDict, @NonNull LinearLayout llDownload, @NonNull LinearLayout llFonts,
      @NonNull LinearLayout llImages, @NonNull LinearLayout llLang, @NonNull LinearLayout llSetting,
      @NonNull LinearLayout llTellFrnds, @NonNull LinearLayout llThemes,
      @NonNull ScrollView scrollView1) {
    this.rootView = rootView;
    this.llDict = llDict;
    this.llDownload = llDownload;
    this.llFonts = llFonts;
    this.llImages = llImages;
    this.llLang = llLang;
    this.llSetting = llSetting;
    this.llTellFrnds = llTellFrnds;
    this.llThemes = llThemes;
    this.scrollView1 = scrollView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the drawer root that bind casts; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_navigation_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationDrawerBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      // Lookups run from llDict through scrollView1, and id is reassigned before each one so the
      // break below reports the lookup that failed.
      id = R.id.llDict;
      LinearLayout llDict = ViewBindings.findChildViewById(rootView, id);
      if (llDict == null) {
        break missingId;
      }

      id = R.id.llDownload;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.llFonts;
      LinearLayout llFonts = ViewBindings.findChildViewById(rootView, id);
      if (llFonts == null) {
        break missingId;
      }

      id = R.id.llImages;
      LinearLayout llImages = ViewBindings.findChildViewById(rootView, id);
      if (llImages == null) {
        break missingId;
      }

      id = R.id.llLang;
      LinearLayout llLang = ViewBindings.findChildViewById(rootView, id);
      if (llLang == null) {
        break missingId;
      }

      id = R.id.llSetting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.llTellFrnds;
      LinearLayout llTellFrnds = ViewBindings.findChildViewById(rootView, id);
      if (llTellFrnds == null) {
        break missingId;
      }

      id = R.id.llThemes;
      LinearLayout llThemes = ViewBindings.findChildViewById(rootView, id);
      if (llThemes == null) {
        break missingId;
      }

      // Example: if every LinearLayout resolves but scrollView1 does not, the break happens here
      // with id set to R.id.scrollView1, after eight successful lookups.
      id = R.id.scrollView1;
      ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed.
      return new FragmentNavigationDrawerBinding((LinearLayout) rootView, llDict, llDownload,
          llFonts, llImages, llLang, llSetting, llTellFrnds, llThemes, scrollView1);
    }
    // Only the first missing id is reported; once one is absent, the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
