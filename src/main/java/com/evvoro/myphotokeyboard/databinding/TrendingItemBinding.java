/*
 * Binds the view tree of R.layout.trending_item, a RelativeLayout root, to two AppCompatImageViews
 * and a TextView found by ID. Both inflate overloads end in bind, and bind can also wrap an
 * existing tree. bind checks download_icon, theme_name and theme_thumb in that order. The first
 * missing one raises NullPointerException with its resource name, so a returned binding always
 * holds all three views.
 */
package com.evvoro.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvoro.myphotokeyboard.R;

public final class TrendingItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView downloadIcon;

  @NonNull
  public final TextView themeName;

  @NonNull
  public final AppCompatImageView themeThumb;

  private TrendingItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView downloadIcon, @NonNull TextView themeName,
      @NonNull AppCompatImageView themeThumb) {
    this.rootView = rootView;
    this.downloadIcon = downloadIcon;
    this.themeName = themeName;
    this.themeThumb = themeThumb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrendingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the item's own root for bind; when attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.trending_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigning the generic lookup result to an AppCompatImageView requires the view with this
      // ID to be that class or a subclass; otherwise the assignment throws ClassCastException.
      id = R.id.download_icon;
      AppCompatImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      // IDs with underscores map to camel-case fields: R.id.theme_name is stored in themeName.
      id = R.id.theme_name;
      TextView themeName = ViewBindings.findChildViewById(rootView, id);
      if (themeName == null) {
        break missingId;
      }

      id = R.id.theme_thumb;
      AppCompatImageView themeThumb = ViewBindings.findChildViewById(rootView, id);
      if (themeThumb == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout and fails with ClassCastException
      // otherwise.
      return new TrendingItemBinding((RelativeLayout) rootView, downloadIcon, themeName,
          themeThumb);
    }
    // id holds the first ID not found. If downloadIcon and themeName are found but themeThumb is
    // not, the message names R.id.theme_thumb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
