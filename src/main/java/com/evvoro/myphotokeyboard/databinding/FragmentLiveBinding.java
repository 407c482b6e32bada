/*
 * Binds fragment_live, a LinearLayout root with one ListView found by id. The inflate overloads
 * build the layout and return bind's result. bind either keeps the root and list in final fields
 * or throws, naming the missing list_live_themes id.
 */
package com.evvoro.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvoro.myphotokeyboard.R;

public final class FragmentLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listLiveThemes;

  private FragmentLiveBinding(@NonNull LinearLayout rootView, @NonNull ListView listLiveThemes) {
    this.rootView = rootView;
    this.listLiveThemes = listLiveThemes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live, parent, false);
    if (attachToParent) {
      // The root is attached by hand only on request, and that case requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.list_live_themes;
      ListView listLiveThemes = ViewBindings.findChildViewById(rootView, id);
      if (listLiveThemes == null) {
        break missingId;
      }

      // Only reached when the list exists; the root must be a LinearLayout for the cast to
      // succeed.
      return new FragmentLiveBinding((LinearLayout) rootView, listLiveThemes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
