/*
 * Gives typed access to the five children of the online_raw_item layout beneath a RelativeLayout
 * root: two image views, two linear layouts and a text view. inflate creates the tree and hands
 * its root to bind. bind looks the children up by id, one after another, and fills the private
 * constructor. If any child is absent, bind throws an exception naming the first absent id, so no
 * partially filled binding is ever returned.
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

/**
 * Root of the layout, returned unchanged by getRoot.
 */
public final class OnlineRawItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout llAddview;

  @NonNull
  public final LinearLayout llContentview;

  @NonNull
  public final TextView textView1;

  /**
   * Private; only bind constructs instances, and only after all five lookups succeed.
   */
  private OnlineRawItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull LinearLayout llAddview,
      @NonNull LinearLayout llContentview, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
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
  public static OnlineRawItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach; the caller must insert getRoot() into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineRawItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the inflated root is returned instead of the parent, while parent
    // can still supply layout params; the addView below performs the attach. attachToParent true
    // with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.online_raw_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose root is a RelativeLayout containing the five ids below; extra views
   * are ignored.
   */
  @NonNull
  public static OnlineRawItemBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the view that was not found.
    int id;
    // Order is imageView1, imageView2, ll_addview, ll_contentview, textView1. If ll_addview and
    // textView1 are both missing, the exception names ll_addview and textView1 is never looked up.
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

      // The cast runs after all lookups, so a non-RelativeLayout root throws ClassCastException
      // only once every child was found.
      return new OnlineRawItemBinding((RelativeLayout) rootView, imageView1, imageView2, llAddview,
          llContentview, textView1);
    }
    // Reached only by breaking out of the block; id still holds the failed lookup's id, which
    // getResourceName turns into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
