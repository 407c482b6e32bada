/*
 * Binds the view tree of R.layout.toolbar, whose root is an AppCompat Toolbar, to a Button, an
 * ImageView and a TextView found by ID. The root is exposed both as getRoot() and as the toolbar
 * field, and both refer to the same object. inflate builds the tree and passes it to bind, which
 * throws NullPointerException naming the first missing ID.
 */
package com.evvoro.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvoro.myphotokeyboard.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Button btnkeyboardSetting;

  @NonNull
  public final ImageView lang;

  @NonNull
  public final TextView textView1;

  /**
   * Same object as rootView; see bind.
   */
  @NonNull
  public final Toolbar toolbar;

  private ToolbarBinding(@NonNull Toolbar rootView, @NonNull Button btnkeyboardSetting,
      @NonNull ImageView lang, @NonNull TextView textView1, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnkeyboardSetting = btnkeyboardSetting;
    this.lang = lang;
    this.textView1 = textView1;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so bind receives the Toolbar root itself. attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnkeyboardSetting;
      Button btnkeyboardSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnkeyboardSetting == null) {
        break missingId;
      }

      id = R.id.lang;
      ImageView lang = ViewBindings.findChildViewById(rootView, id);
      if (lang == null) {
        break missingId;
      }

      // Lookups stop at the first miss. With btnkeyboardSetting and lang present but textView1
      // absent, id stays R.id.textView1 for the message.
      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      // The toolbar is the root itself, which findChildViewById does not search, so it is taken by
      // cast after the child lookups. A root of another type fails here with ClassCastException.
      Toolbar toolbar = (Toolbar) rootView;

      return new ToolbarBinding((Toolbar) rootView, btnkeyboardSetting, lang, textView1, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
