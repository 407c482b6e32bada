/*
 * Wraps the keypad_lang_item layout: a RelativeLayout root holding one TextView under
 * R.id.textlang, which bind finds and exposes as textlang; both inflate overloads end in bind.
 */
package com.evvoro.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvoro.myphotokeyboard.R;

public final class KeypadLangItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textlang;

  private KeypadLangItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView textlang) {
    this.rootView = rootView;
    this.textlang = textlang;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeypadLangItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeypadLangItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards lets the parent shape the layout
    // parameters while the returned view stays the layout root.
    View root = inflater.inflate(R.layout.keypad_lang_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeypadLangItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.textlang;
      // findChildViewById searches only beneath rootView, so the same id used in another item
      // layout cannot be picked up by mistake.
      TextView textlang = ViewBindings.findChildViewById(rootView, id);
      if (textlang == null) {
        break missingId;
      }

      return new KeypadLangItemBinding((RelativeLayout) rootView, textlang);
    }
    // With a single lookup, the message can only name textlang, ending in id/textlang.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
