/*
 * Gives typed access to two image views and one text view of the offline_raw_item layout, whose
 * root must be a RelativeLayout. inflate creates the view tree and passes its root to bind. bind
 * finds each child by id in a fixed order and throws with the name of the first one it cannot
 * find. A returned binding therefore has all three child fields non-null.
 */
package com.evvoro.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvoro.myphotokeyboard.R;

public final class OfflineRawItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView ivCheckbox;

  @NonNull
  public final TextView textView1;

  /**
   * Private, reachable only from bind once all three lookups have returned views.
   */
  private OfflineRawItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView1,
      @NonNull ImageView ivCheckbox, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.ivCheckbox = ivCheckbox;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineRawItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the caller places getRoot() where
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineRawItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches manually afterwards, so the returned root is the
    // inflated layout rather than the parent; attach true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.offline_raw_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineRawItemBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the view that was not found.
    int id;
    // Order is imageView1, iv_checkbox, textView1. If iv_checkbox and textView1 are both missing,
    // the message names iv_checkbox and textView1 is not searched.
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.iv_checkbox;
      ImageView ivCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckbox == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, so a wrong root type throws ClassCastException only
      // after all three children were found.
      return new OfflineRawItemBinding((RelativeLayout) rootView, imageView1, ivCheckbox, textView1);
    }
    // Reached only by a break. The id left over from the failed lookup is converted to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
