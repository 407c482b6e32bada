/*
 * Wraps the offlline_frag layout, a RelativeLayout root holding one GridViewWithHeaderAndFooter.
 * inflate creates the view tree and bind fetches the grid by its gridView1 id, throwing if it is
 * missing or if the root is not a RelativeLayout.
 */
package com.evvoro.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvoro.myphotokeyboard.R;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

public final class OffllineFragBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as GridViewWithHeaderAndFooter, so the view with id gridView1 must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final GridViewWithHeaderAndFooter gridView1;

  /**
   * Private; bind is the only caller and passes a grid it has already found.
   */
  private OffllineFragBinding(@NonNull RelativeLayout rootView,
      @NonNull GridViewWithHeaderAndFooter gridView1) {
    this.rootView = rootView;
    this.gridView1 = gridView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OffllineFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OffllineFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added manually if requested; this keeps the inflated root as the
    // return value, and attach true requires a non-null parent.
    View root = inflater.inflate(R.layout.offlline_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OffllineFragBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the view that was not found.
    int id;
    missingId: {
      // The only lookup, so a failure always reports gridView1.
      id = R.id.gridView1;
      GridViewWithHeaderAndFooter gridView1 = ViewBindings.findChildViewById(rootView, id);
      if (gridView1 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new OffllineFragBinding((RelativeLayout) rootView, gridView1);
    }
    // Converts the failed id to its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
