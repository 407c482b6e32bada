/*
 * Binds the custom_templats_item layout, a LinearLayout root holding a Button and a TextView.
 * inflate builds the tree and passes it to bind, which requires both children. If either is
 * missing, bind throws naming its id.
 */
package com.evvoro.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvoro.myphotokeyboard.R;

public final class CustomTemplatsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button GridItemButton;

  @NonNull
  public final TextView GridItemText;

  private CustomTemplatsItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button GridItemButton, @NonNull TextView GridItemText) {
    this.rootView = rootView;
    this.GridItemButton = GridItemButton;
    this.GridItemText = GridItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTemplatsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTemplatsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is a separate step that needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_templats_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTemplatsItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break out of this block carries the missing view's id
    // to the error below.
    missingId: {
      id = R.id.GridItemButton;
      // Lookups search only within this root, so the GridItemButton id can be shared with other
      // layouts without conflict; here it must resolve to a Button.
      Button GridItemButton = ViewBindings.findChildViewById(rootView, id);
      if (GridItemButton == null) {
        break missingId;
      }

      id = R.id.GridItemText;
      TextView GridItemText = ViewBindings.findChildViewById(rootView, id);
      if (GridItemText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new CustomTemplatsItemBinding((LinearLayout) rootView, GridItemButton, GridItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
