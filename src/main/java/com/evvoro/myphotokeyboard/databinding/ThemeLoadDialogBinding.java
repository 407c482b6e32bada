/*
 * Binds the view tree of R.layout.theme_load_dialog: a LinearLayout root holding one ImageView
 * with ID imageDialog. inflate creates the tree and hands it to bind, which either returns a
 * binding with that ImageView or throws NullPointerException naming the ID.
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

public final class ThemeLoadDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageDialog;

  private ThemeLoadDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageDialog) {
    this.rootView = rootView;
    this.imageDialog = imageDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeLoadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without container LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeLoadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind casts; if attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.theme_load_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeLoadDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Being the only lookup, a miss always reports R.id.imageDialog.
      id = R.id.imageDialog;
      ImageView imageDialog = ViewBindings.findChildViewById(rootView, id);
      if (imageDialog == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ThemeLoadDialogBinding((LinearLayout) rootView, imageDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
