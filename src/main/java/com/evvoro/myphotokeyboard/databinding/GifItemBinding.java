/*
 * Binds the gif_item layout, giving typed access to its root LinearLayout, two ImageViews and a
 * RelativeLayout. bind looks the three children up by id in a fixed order and returns a binding
 * only when all of them are found. Otherwise it throws a NullPointerException naming the first id
 * that failed. The inflate overloads build the tree from the layout resource and finish through
 * bind.
 */
package com.evvoro.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvoro.myphotokeyboard.R;

public final class GifItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final RelativeLayout lybg;

  private GifItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView1,
      @NonNull ImageView ivLoading, @NonNull RelativeLayout lybg) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.ivLoading = ivLoading;
    this.lybg = lybg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GifItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GifItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gif_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GifItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still holding that lookup's id, so the
    // exception below names it. Example: if imageView1 is found but ivLoading is not, id is
    // R.id.ivLoading at the break and lybg is never looked up.
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.lybg;
      RelativeLayout lybg = ViewBindings.findChildViewById(rootView, id);
      if (lybg == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new GifItemBinding((LinearLayout) rootView, imageView1, ivLoading, lybg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
