/*
 * Wraps the emoji_item layout: a LinearLayout root holding an EmojiTextView, an ImageView and a
 * RelativeLayout, each located by id. inflate creates the hierarchy and returns bind's result.
 * bind checks the three ids in declaration order and stops at the first absent one. The binding
 * keeps the resolved views in final fields, so they are looked up only once.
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

import com.adapter.EmojiTextView;
import com.evvoro.myphotokeyboard.R;

public final class EmojiItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with this id must be an EmojiTextView. The generic lookup result is cast on
   * assignment in bind, so another type throws ClassCastException there.
   */
  @NonNull
  public final EmojiTextView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RelativeLayout lybg;

  private EmojiItemBinding(@NonNull LinearLayout rootView, @NonNull EmojiTextView imageView1,
      @NonNull ImageView imageView2, @NonNull RelativeLayout lybg) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.lybg = lybg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attachToRoot is false; parent, when non-null, supplies its
    // layout params.
    View root = inflater.inflate(R.layout.emoji_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiItemBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.imageView1;
      EmojiTextView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // If imageView1 and imageView2 resolve but lybg does not, the break leaves id at R.id.lybg
      // and the exception text names that resource.
      id = R.id.lybg;
      RelativeLayout lybg = ViewBindings.findChildViewById(rootView, id);
      if (lybg == null) {
        break missingId;
      }

      return new EmojiItemBinding((LinearLayout) rootView, imageView1, imageView2, lybg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
