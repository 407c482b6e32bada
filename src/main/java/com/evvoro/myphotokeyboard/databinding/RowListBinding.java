/*
 * Binds the row_list layout, a LinearLayout root holding one TextView named tvFontList; bind fails
 * with that view's resource name if it is absent.
 */
package com.evvoro.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvoro.myphotokeyboard.R;

public final class RowListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null once built, since bind throws before construction when the lookup fails.
   */
  @NonNull
  public final TextView tvFontList;

  private RowListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFontList) {
    this.rootView = rootView;
    this.tvFontList = tvFontList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based layout parameters
    // while keeping the returned view the row root.
    View root = inflater.inflate(R.layout.row_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The lookup returns null instead of throwing, and the check below turns that into the
      // labelled break.
      id = R.id.tvFontList;
      TextView tvFontList = ViewBindings.findChildViewById(rootView, id);
      if (tvFontList == null) {
        break missingId;
      }

      return new RowListBinding((LinearLayout) rootView, tvFontList);
    }
    // Only reached when tvFontList was absent, so id still holds R.id.tvFontList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
