/*
 * Holds the views of a font_item row: a RelativeLayout root with an ImageView, a CheckBox, a
 * nested RelativeLayout and a TextView, all found by id. Both inflate overloads pass the new root
 * to bind. bind resolves imageView1, langselection, rlLang and textlang in that order and builds
 * the binding only when all four are present.
 */
package com.evvoro.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvoro.myphotokeyboard.R;

public final class FontItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView1;

  /**
   * The view with this id must be a CheckBox, since bind assigns the lookup result to this type.
   */
  @NonNull
  public final CheckBox langselection;

  @NonNull
  public final RelativeLayout rlLang;

  @NonNull
  public final TextView textlang;

  private FontItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView1,
      @NonNull CheckBox langselection, @NonNull RelativeLayout rlLang, @NonNull TextView textlang) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.langselection = langselection;
    this.rlLang = rlLang;
    this.textlang = textlang;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the row root itself; parent, if any, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.font_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontItemBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.langselection;
      CheckBox langselection = ViewBindings.findChildViewById(rootView, id);
      if (langselection == null) {
        break missingId;
      }

      // Example: if langselection is found but rlLang is absent, id is R.id.rlLang at the break,
      // textlang is never searched, and the exception message names rlLang.
      id = R.id.rlLang;
      RelativeLayout rlLang = ViewBindings.findChildViewById(rootView, id);
      if (rlLang == null) {
        break missingId;
      }

      id = R.id.textlang;
      TextView textlang = ViewBindings.findChildViewById(rootView, id);
      if (textlang == null) {
        break missingId;
      }

      return new FontItemBinding((RelativeLayout) rootView, imageView1, langselection, rlLang,
          textlang);
    }
    // Reached only via a break, so id is the first child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
