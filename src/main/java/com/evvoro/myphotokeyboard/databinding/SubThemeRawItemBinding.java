/*
 * Binds the view tree of R.layout.sub_theme_raw_item, whose root is a RelativeLayout, to six child
 * views: three ImageViews, two LinearLayouts and one plain View. The inflate overloads build the
 * tree and pass it to bind, and bind can also be called directly on an existing tree. Lookups run
 * in a fixed order, and the first miss stops the rest and raises NullPointerException. As a
 * result, the private constructor only receives non-null views.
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

public final class SubThemeRawItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final ImageView ivCheckbox;

  @NonNull
  public final LinearLayout llAddview;

  @NonNull
  public final LinearLayout llContentview;

  /**
   * Held as a plain View, so the lookup accepts any view type that carries R.id.rl_black_mask.
   */
  @NonNull
  public final View rlBlackMask;

  private SubThemeRawItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView1,
      @NonNull ImageView imageViewBack, @NonNull ImageView ivCheckbox,
      @NonNull LinearLayout llAddview, @NonNull LinearLayout llContentview,
      @NonNull View rlBlackMask) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageViewBack = imageViewBack;
    this.ivCheckbox = ivCheckbox;
    this.llAddview = llAddview;
    this.llContentview = llContentview;
    this.rlBlackMask = rlBlackMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubThemeRawItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubThemeRawItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not parent. When
    // attachToParent is true, the caller must pass a non-null parent.
    View root = inflater.inflate(R.layout.sub_theme_raw_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubThemeRawItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageViewBack;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      // Field names drop the underscores of the resource IDs: R.id.iv_checkbox is stored in
      // ivCheckbox, and R.id.ll_addview in llAddview.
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

      id = R.id.ll_contentview;
      LinearLayout llContentview = ViewBindings.findChildViewById(rootView, id);
      if (llContentview == null) {
        break missingId;
      }

      id = R.id.rl_black_mask;
      View rlBlackMask = ViewBindings.findChildViewById(rootView, id);
      if (rlBlackMask == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; otherwise
      // ClassCastException is thrown here, after all six lookups have passed.
      return new SubThemeRawItemBinding((RelativeLayout) rootView, imageView1, imageViewBack,
          ivCheckbox, llAddview, llContentview, rlBlackMask);
    }
    // id still holds the ID whose lookup failed, for example R.id.ll_contentview if the first four
    // were found, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
