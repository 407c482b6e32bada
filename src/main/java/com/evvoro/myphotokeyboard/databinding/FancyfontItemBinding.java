/*
 * Binds fancyfont_item, whose RelativeLayout root holds a TextView and a nested RelativeLayout
 * found by id. The inflate overloads create the layout and pass its root to bind. bind fetches
 * hint_item, then items_lay, and either returns a binding with both in final fields or throws with
 * the resource name of the first missing id.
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

public final class FancyfontItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView hintItem;

  @NonNull
  public final RelativeLayout itemsLay;

  private FancyfontItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView hintItem,
      @NonNull RelativeLayout itemsLay) {
    this.rootView = rootView;
    this.hintItem = hintItem;
    this.itemsLay = itemsLay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FancyfontItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FancyfontItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fancyfont_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FancyfontItemBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.hint_item;
      TextView hintItem = ViewBindings.findChildViewById(rootView, id);
      if (hintItem == null) {
        break missingId;
      }

      // Reached only after hint_item resolved; a missing items_lay breaks out with id set to
      // R.id.items_lay.
      id = R.id.items_lay;
      RelativeLayout itemsLay = ViewBindings.findChildViewById(rootView, id);
      if (itemsLay == null) {
        break missingId;
      }

      return new FancyfontItemBinding((RelativeLayout) rootView, hintItem, itemsLay);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
