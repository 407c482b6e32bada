/*
 * Gives typed, final references to the views of the list_online_gif_activity layout, a
 * RelativeLayout root with nine required descendants. Both inflate methods build the tree from the
 * layout resource and end in bind, which callers may also use on a tree inflated elsewhere. bind
 * resolves the nine ids in a fixed order and builds the holder only when every lookup succeeds.
 * The first miss becomes a NullPointerException naming that id.
 */
package com.evvoro.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ListOnlineGifActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageButton button1;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout layADs;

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

  private ListOnlineGifActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ImageButton button1,
      @NonNull RelativeLayout header, @NonNull LinearLayout layADs,
      @NonNull ProgressBar progressBar1, @NonNull LinearLayout tab,
      @NonNull MaterialTabHost tabHost, @NonNull TextView textView1, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.button1 = button1;
    this.header = header;
    this.layADs = layADs;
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
  public static ListOnlineGifActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListOnlineGifActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here because with true the inflater would return the parent instead
    // of the new root, and bind needs the root. The parent still lets the inflater create fitting
    // layout parameters, and attaching when asked needs it to be non-null.
    View root = inflater.inflate(R.layout.list_online_gif_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListOnlineGifActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves this block with id still holding the lookup that just failed. Example: if
    // ad_view_container and button1 are found but header is not, id is R.id.header, the remaining
    // six ids are never tried, and only header is reported even if others are also missing.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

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

      id = R.id.layADs;
      LinearLayout layADs = ViewBindings.findChildViewById(rootView, id);
      if (layADs == null) {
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

      // rootView is cast rather than looked up, so a tree whose root is not a RelativeLayout
      // passes every lookup and then fails here with ClassCastException.
      return new ListOnlineGifActivityBinding((RelativeLayout) rootView, adViewContainer, button1,
          header, layADs, progressBar1, tab, tabHost, textView1, viewPager);
    }
    // For a failed tab lookup this reads "com.evvoro.myphotokeyboard:id/tab".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
