/*
 * Binds the page_adapter layout, a RelativeLayout root holding one image view with id
 * myZoomageView. inflate creates the tree and passes its root to bind, which finds that view and
 * throws if it is absent or if the root has another type.
 */
package com.evvoro.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvoro.myphotokeyboard.R;

public final class PageAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as ImageView, so the view with this id may be any ImageView subclass; other view
   * types fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final ImageView myZoomageView;

  /**
   * Private; bind is the only caller, after finding the image view.
   */
  private PageAdapterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView myZoomageView) {
    this.rootView = rootView;
    this.myZoomageView = myZoomageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to parent only on request, so the inflated root is returned;
    // attach true with a null parent throws.
    View root = inflater.inflate(R.layout.page_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageAdapterBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the view that was not found.
    int id;
    missingId: {
      // The only lookup, so a missing view always yields a message naming myZoomageView.
      id = R.id.myZoomageView;
      ImageView myZoomageView = ViewBindings.findChildViewById(rootView, id);
      if (myZoomageView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even when the image view
      // was found.
      return new PageAdapterBinding((RelativeLayout) rootView, myZoomageView);
    }
    // Converts the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
