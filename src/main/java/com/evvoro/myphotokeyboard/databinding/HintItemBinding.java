/*
 * Binds the hint_item layout, giving typed access to its root LinearLayout and a single
 * EmojiTextView child. Both inflate overloads inflate the layout and pass the result to bind. bind
 * finds the child by id and raises a NullPointerException naming that id when it is not there.
 */
package com.evvoro.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.adapter.EmojiTextView;
import com.evvoro.myphotokeyboard.R;

public final class HintItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmojiTextView hintItem;

  private HintItemBinding(@NonNull LinearLayout rootView, @NonNull EmojiTextView hintItem) {
    this.rootView = rootView;
    this.hintItem = hintItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HintItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HintItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hint_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HintItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.hint_item;
      EmojiTextView hintItem = ViewBindings.findChildViewById(rootView, id);
      if (hintItem == null) {
        break missingId;
      }

      // The root must be a LinearLayout and the child an EmojiTextView for these types to hold.
      return new HintItemBinding((LinearLayout) rootView, hintItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
