/*
 * Binds the dict_loading_dialog layout, a LinearLayout root containing one required DonutProgress.
 * inflate creates the views and hands them to bind, which returns a binding if that child is
 * found. If it is not found, bind throws naming the id.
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

import com.evvoro.myphotokeyboard.R;
import com.galletro.DonutProgress;

public final class DictLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DonutProgress donutProg;

  private DictLoadingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull DonutProgress donutProg) {
    this.rootView = rootView;
    this.donutProg = donutProg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DictLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DictLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent lets it supply layout params; attaching is done explicitly and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dict_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DictLoadingDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.donut_prog;
      // The generic lookup casts on assignment, so the view with this id must be a DonutProgress
      // or a subclass of it.
      DonutProgress donutProg = ViewBindings.findChildViewById(rootView, id);
      if (donutProg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new DictLoadingDialogBinding((LinearLayout) rootView, donutProg);
    }
    // getResourceName turns the id recorded before the lookup into its package:type/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
