/*
 * Holds typed references to the views of the ads layout so callers can reach them without repeated
 * lookups. The inflate overloads build the view tree and pass it to bind, which finds each of the
 * six required children by id in a fixed order. The binding is constructed only when all six are
 * found; otherwise bind throws, naming the first id that was absent. The root must be a
 * RelativeLayout, because bind casts it to that type.
 */
package com.evvoro.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvoro.myphotokeyboard.R;

public final class AdsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final TextView centerText;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout mainLay;

  @NonNull
  public final ImageView submit;

  @NonNull
  public final TextView title;

  private AdsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancel,
      @NonNull TextView centerText, @NonNull ImageView close, @NonNull LinearLayout mainLay,
      @NonNull ImageView submit, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.centerText = centerText;
    this.close = close;
    this.mainLay = mainLay;
    this.submit = submit;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the inflater build layout params
    // from the parent without adding the view, which is then attached explicitly below. When
    // attachToParent is true, the parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a null result that breaks out of this labeled block leaves
    // id holding the missing view's id for the error below.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.center_text;
      TextView centerText = ViewBindings.findChildViewById(rootView, id);
      if (centerText == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.mainLay;
      LinearLayout mainLay = ViewBindings.findChildViewById(rootView, id);
      if (mainLay == null) {
        break missingId;
      }

      id = R.id.submit;
      ImageView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout, even when
      // every child was found.
      return new AdsBinding((RelativeLayout) rootView, cancel, centerText, close, mainLay, submit,
          title);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the absent layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
