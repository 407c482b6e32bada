/*
 * Binds the custom_text_edit_pad_view layout, a LinearLayout root with one required Button.
 * inflate creates the views and calls bind, which returns a binding if the button is found.
 * Otherwise it throws a NullPointerException naming the id.
 */
package com.evvoro.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvoro.myphotokeyboard.R;

public final class CustomTextEditPadViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button GridItemButton;

  private CustomTextEditPadViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button GridItemButton) {
    this.rootView = rootView;
    this.GridItemButton = GridItemButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTextEditPadViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTextEditPadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root layout params; addView attaches it only on
    // request, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.custom_text_edit_pad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTextEditPadViewBinding bind(@NonNull View rootView) {
    int id;
    // The single lookup still sets id first, so the shared error path below can name the id if the
    // search returns null.
    missingId: {
      id = R.id.GridItemButton;
      // The assignment casts to Button, so a view with this id but another class throws
      // ClassCastException instead of reaching the missing-view error.
      Button GridItemButton = ViewBindings.findChildViewById(rootView, id);
      if (GridItemButton == null) {
        break missingId;
      }

      return new CustomTextEditPadViewBinding((LinearLayout) rootView, GridItemButton);
    }
    // Converts the id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
