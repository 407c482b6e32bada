/*
 * Binds activity_main_new by looking up its six required children in a fixed order and passing
 * them to the private constructor, so callers only ever get a binding with every field set. The
 * included ad block is not kept as a raw view: MainBigNativeBinding.bind wraps it, and its own
 * lookups run in the middle of this sequence. The first absent child stops the sequence, and a
 * NullPointerException names it.
 */
package com.evvoro.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvoro.myphotokeyboard.R;

/**
 * Binds activity_main_new: the language list, its title bar and the included big native ad
 * block (mainNative).
 */
public final class ActivityMainNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView BackButton;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ImageView done;

  /**
   * Binding of the included layout, so its views are reached through this object's fields rather
   * than through a View.
   */
  @NonNull
  public final MainBigNativeBinding mainNative;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  private ActivityMainNewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView BackButton,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ImageView done,
      @NonNull MainBigNativeBinding mainNative, @NonNull RecyclerView recyclerView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.BackButton = BackButton;
    this.constraintLayout3 = constraintLayout3;
    this.done = done;
    this.mainNative = mainNative;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below, so the returned
    // binding's root is the inflated view.
    View root = inflater.inflate(R.layout.activity_main_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainNewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the first null wins. With BackButton and constraintLayout3
    // present but done absent, id still holds R.id.done at the break, so the error names done even
    // if later views are missing too.
    missingId: {
      id = R.id.BackButton;
      ImageView BackButton = ViewBindings.findChildViewById(rootView, id);
      if (BackButton == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.done;
      ImageView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.mainNative;
      View mainNative = ViewBindings.findChildViewById(rootView, id);
      if (mainNative == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, so any exception from this call comes before
      // recyclerView and title are looked up.
      MainBigNativeBinding binding_mainNative = MainBigNativeBinding.bind(mainNative);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityMainNewBinding((ConstraintLayout) rootView, BackButton, constraintLayout3,
          done, binding_mainNative, recyclerView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
