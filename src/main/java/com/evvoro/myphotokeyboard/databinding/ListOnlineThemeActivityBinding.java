/*
 * Gives typed, final references to the views of the list_online_theme_activity layout, a
 * RelativeLayout root with seven required descendants. The two inflate methods create the tree and
 * hand it to bind, and bind can also be applied to an existing tree. Lookups run in the order
 * button1, header, progressBar1, tab, tabHost, textView1, viewPager. The constructor runs only
 * after all seven return non-null.
 */
package com.evvoro.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.example.material_lib.MaterialTabHost;
import com.evvoro.myphotokeyboard.R;

public final class ListOnlineThemeActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton button1;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final LinearLayout tab;

  @NonNull
  public final MaterialTabHost tabHost;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private so that a holder can come only out of bind, where each argument has already been
   * checked against null.
   */
  private ListOnlineThemeActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton button1, @NonNull RelativeLayout header,
      @NonNull ProgressBar progressBar1, @NonNull LinearLayout tab,
      @NonNull MaterialTabHost tabHost, @NonNull TextView textView1, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.button1 = button1;
    this.header = header;
    this.progressBar1 = progressBar1;
    this.tab = tab;
    this.tabHost = tabHost;
    this.textView1 = textView1;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListOnlineThemeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListOnlineThemeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root itself, which bind
    // requires; attaching, when asked, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_online_theme_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListOnlineThemeActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break skips the return and lands on the error path with id set to the failing lookup.
    // Example: if header is missing, id is R.id.header and progressBar1 onward are never examined.
    missingId: {
      id = R.id.button1;
      ImageButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.tab;
      LinearLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tabHost;
      MaterialTabHost tabHost = ViewBindings.findChildViewById(rootView, id);
      if (tabHost == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root is a RelativeLayout; otherwise
      // ClassCastException is thrown instead of the NullPointerException below.
      return new ListOnlineThemeActivityBinding((RelativeLayout) rootView, button1, header,
          progressBar1, tab, tabHost, textView1, viewPager);
    }
    // If progressBar1 is absent, this yields "com.evvoro.myphotokeyboard:id/progressBar1".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
