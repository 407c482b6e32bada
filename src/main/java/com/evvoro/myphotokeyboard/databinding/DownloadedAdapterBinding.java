/*
 * Holds the views of one downloaded_adapter item: a RelativeLayout root, two ImageViews, an inner
 * RelativeLayout and a plain View, each fetched by id in bind. Either inflate overload creates the
 * hierarchy and defers to bind. Every binding therefore goes through the same four lookups, in the
 * order img, iv_checkbox, mainLay, mask.
 */
package com.evvoro.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvoro.myphotokeyboard.R;

public final class DownloadedAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView ivCheckbox;

  @NonNull
  public final RelativeLayout mainLay;

  /**
   * Typed as plain View, so a widget of any class carrying the mask id satisfies the lookup.
   */
  @NonNull
  public final View mask;

  private DownloadedAdapterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull ImageView ivCheckbox, @NonNull RelativeLayout mainLay, @NonNull View mask) {
    this.rootView = rootView;
    this.img = img;
    this.ivCheckbox = ivCheckbox;
    this.mainLay = mainLay;
    this.mask = mask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadedAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadedAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view equal to the layout root, which bind needs for its
    // RelativeLayout cast.
    View root = inflater.inflate(R.layout.downloaded_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadedAdapterBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.iv_checkbox;
      ImageView ivCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = R.id.mainLay;
      RelativeLayout mainLay = ViewBindings.findChildViewById(rootView, id);
      if (mainLay == null) {
        break missingId;
      }

      // Example: if img, iv_checkbox and mainLay are found but mask is not, id equals R.id.mask at
      // the break and the thrown message ends with mask's resource name.
      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new DownloadedAdapterBinding((RelativeLayout) rootView, img, ivCheckbox, mainLay,
          mask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
