/*
 * Holds the views of one list_item_live entry: a RelativeLayout root with three ImageViews, two
 * LinearLayouts and a TextView. bind looks each one up by id in declaration order and throws with
 * the name of the first one missing. Otherwise it returns an instance with all six fields set. The
 * inflate overloads build the view tree and pass its root to bind.
 */
package com.evvoro.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvoro.myphotokeyboard.R;

public final class ListItemLiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imgLiveThumb;

  @NonNull
  public final LinearLayout llAddview;

  @NonNull
  public final LinearLayout llContentview;

  @NonNull
  public final TextView textView1;

  private ListItemLiveBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView imgLiveThumb,
      @NonNull LinearLayout llAddview, @NonNull LinearLayout llContentview,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imgLiveThumb = imgLiveThumb;
    this.llAddview = llAddview;
    this.llContentview = llContentview;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater, so the binding's root is the
    // inflated layout root even when the view is attached; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLiveBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // id carries the current lookup's resource id out of the block, so the code after it can name
    // whichever lookup broke out.
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.img_live_thumb;
      ImageView imgLiveThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgLiveThumb == null) {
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

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // All six lookups succeeded; the cast requires the list item's root to be a RelativeLayout.
      return new ListItemLiveBinding((RelativeLayout) rootView, imageView1, imageView2,
          imgLiveThumb, llAddview, llContentview, textView1);
    }
    // getResourceName returns the full package:type/entry name, so a missing img_live_thumb
    // produces a message ending in id/img_live_thumb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
