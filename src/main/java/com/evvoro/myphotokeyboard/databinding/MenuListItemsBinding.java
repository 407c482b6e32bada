/*
 * Binds the menu_list_items layout, a LinearLayout root holding one required TextView with id
 * textdata; inflate builds the tree, and bind returns a holder or throws a NullPointerException if
 * textdata is absent.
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

public final class MenuListItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textdata;

  private MenuListItemsBinding(@NonNull LinearLayout rootView, @NonNull TextView textdata) {
    this.rootView = rootView;
    this.textdata = textdata;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout parameters here; attaching happens below so bind
    // receives the root itself.
    View root = inflater.inflate(R.layout.menu_list_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuListItemsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With a single lookup, reaching the error path always means textdata was not found.
    missingId: {
      id = R.id.textdata;
      TextView textdata = ViewBindings.findChildViewById(rootView, id);
      if (textdata == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout, even when textdata
      // exists.
      return new MenuListItemsBinding((LinearLayout) rootView, textdata);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
