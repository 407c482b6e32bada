/*
 * Binds the layotu_header_view layout, a LinearLayout root with two ImageViews and an inner
 * LinearLayout. bind fetches imageView1, iv_checkbox and ll_addview in that order and throws
 * naming the first one not found. Otherwise it returns an object holding all three views and the
 * root. The inflate overloads inflate the layout and delegate to bind.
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

public final class LayotuHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView ivCheckbox;

  /**
   * A nested LinearLayout found by R.id.ll_addview, separate from the root LinearLayout.
   */
  @NonNull
  public final LinearLayout llAddview;

  private LayotuHeaderViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView1,
      @NonNull ImageView ivCheckbox, @NonNull LinearLayout llAddview) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.ivCheckbox = ivCheckbox;
    this.llAddview = llAddview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayotuHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayotuHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view to the parent only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.layotu_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayotuHeaderViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.imageView1;
      // Ids such as imageView1 and ll_addview also appear in list_item_live; the search stays
      // inside rootView, so each binding gets its own layout's views.
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.iv_checkbox;
      ImageView ivCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = R.id.ll_addview;
      LinearLayout llAddview = ViewBindings.findChildViewById(rootView, id);
      if (llAddview == null) {
        break missingId;
      }

      return new LayotuHeaderViewBinding((LinearLayout) rootView, imageView1, ivCheckbox,
          llAddview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
