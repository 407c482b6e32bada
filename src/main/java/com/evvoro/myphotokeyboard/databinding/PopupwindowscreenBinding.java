/*
 * Binds the popupwindowscreen layout, whose LinearLayout root holds an ImageButton and a TextView.
 * inflate produces the tree and bind checks both children before building the holder, so neither
 * field can be null afterwards.
 */
package com.evvoro.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvoro.myphotokeyboard.R;

public final class PopupwindowscreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imageButton1;

  @NonNull
  public final TextView textView1;

  private PopupwindowscreenBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton imageButton1, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.imageButton1 = imageButton1;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; parent only supplies layout parameters, and
    // a separate addView keeps the returned view as the layout root for bind.
    View root = inflater.inflate(R.layout.popupwindowscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowscreenBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The ImageButton is checked first, so if both views are absent the error names
      // imageButton1.
      id = R.id.imageButton1;
      ImageButton imageButton1 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton1 == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root, matching the return type of getRoot.
      return new PopupwindowscreenBinding((LinearLayout) rootView, imageButton1, textView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the resource name, for example ending in
    // id/textView1 when only the text view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
