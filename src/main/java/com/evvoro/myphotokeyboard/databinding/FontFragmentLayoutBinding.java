/*
 * Binds font_fragment_layout, a RelativeLayout root with one ListView found by id. inflate creates
 * the layout and passes its root to bind. bind returns the binding if fontlist is present and
 * otherwise throws, naming that id.
 */
package com.evvoro.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvoro.myphotokeyboard.R;

public final class FontFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView fontlist;

  /**
   * Private, so every instance comes through bind, which ensures both arguments are non-null.
   */
  private FontFragmentLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ListView fontlist) {
    this.rootView = rootView;
    this.fontlist = fontlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that the root view, not parent, comes back. Attachment is
    // handled by the flag below and needs a non-null parent.
    View root = inflater.inflate(R.layout.font_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontFragmentLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.fontlist;
      ListView fontlist = ViewBindings.findChildViewById(rootView, id);
      if (fontlist == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout fails this cast.
      return new FontFragmentLayoutBinding((RelativeLayout) rootView, fontlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
