/*
 * Binds the raw_item_themes layout: a LinearLayout root with two ImageViews, btnAlbum and
 * checkbox. inflate builds the tree and bind checks btnAlbum then checkbox, throwing with the
 * resource name of the first one it cannot find.
 */
package com.evvoro.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvoro.myphotokeyboard.R;

public final class RawItemThemesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAlbum;

  @NonNull
  public final ImageView checkbox;

  private RawItemThemesBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnAlbum,
      @NonNull ImageView checkbox) {
    this.rootView = rootView;
    this.btnAlbum = btnAlbum;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RawItemThemesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RawItemThemesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached even when parent is given, so bind always receives the
    // layout's own root; attaching to parent happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.raw_item_themes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RawItemThemesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnAlbum;
      ImageView btnAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnAlbum == null) {
        break missingId;
      }

      // Reached only when btnAlbum was found; when both views are absent the error still names
      // btnAlbum.
      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      return new RawItemThemesBinding((LinearLayout) rootView, btnAlbum, checkbox);
    }
    // Resolves the last id tried to its resource name; an id unknown to these resources would make
    // getResourceName throw its own exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
