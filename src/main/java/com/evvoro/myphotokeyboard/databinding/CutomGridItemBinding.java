/*
 * Binds the cutom_grid_item layout, a LinearLayout root with one required ImageView. inflate
 * builds the tree and passes it to bind, which returns a binding if that view is present.
 * Otherwise bind throws with the missing id's name.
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

public final class CutomGridItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView GridItemButton;

  private CutomGridItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView GridItemButton) {
    this.rootView = rootView;
    this.GridItemButton = GridItemButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CutomGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CutomGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching happens below and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.cutom_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CutomGridItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.GridItemButton;
      // In this layout the GridItemButton id must be an ImageView, even though the same id is
      // bound as a Button in other layouts; each lookup searches only its own root.
      ImageView GridItemButton = ViewBindings.findChildViewById(rootView, id);
      if (GridItemButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new CutomGridItemBinding((LinearLayout) rootView, GridItemButton);
    }
    // Reached only through the break above; id then holds the absent view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
