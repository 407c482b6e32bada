/*
 * Binds the inflate2 layout: a root LinearLayout with one ImageView and two TextViews exposed as
 * final fields. bind resolves imageFromdrop, textdiscr and tvLinkname in that order and builds the
 * binding only if all three are found. The first absent one produces a NullPointerException naming
 * its id. The inflate overloads create the tree and finish through bind.
 */
package com.evvoro.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvoro.myphotokeyboard.R;

public final class Inflate2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageFromdrop;

  @NonNull
  public final TextView textdiscr;

  @NonNull
  public final TextView tvLinkname;

  private Inflate2Binding(@NonNull LinearLayout rootView, @NonNull ImageView imageFromdrop,
      @NonNull TextView textdiscr, @NonNull TextView tvLinkname) {
    this.rootView = rootView;
    this.imageFromdrop = imageFromdrop;
    this.textdiscr = textdiscr;
    this.tvLinkname = tvLinkname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Inflate2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Inflate2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when a parent is passed; the parent supplies layout
    // params, and the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.inflate2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Inflate2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: a tree holding imageFromdrop and tvLinkname but not textdiscr leaves the block at
    // the second lookup. The message then names textdiscr, and tvLinkname is never looked up.
    missingId: {
      id = R.id.imageFromdrop;
      ImageView imageFromdrop = ViewBindings.findChildViewById(rootView, id);
      if (imageFromdrop == null) {
        break missingId;
      }

      id = R.id.textdiscr;
      TextView textdiscr = ViewBindings.findChildViewById(rootView, id);
      if (textdiscr == null) {
        break missingId;
      }

      id = R.id.tvLinkname;
      TextView tvLinkname = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkname == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new Inflate2Binding((LinearLayout) rootView, imageFromdrop, textdiscr, tvLinkname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
