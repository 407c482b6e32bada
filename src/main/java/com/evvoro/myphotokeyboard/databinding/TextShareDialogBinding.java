/*
 * Binds the view tree of R.layout.text_share_dialog, a RelativeLayout root, to an
 * AutoCompleteTextView, a Button, a ListView and three nested RelativeLayouts found by ID. The
 * inflate overloads create the tree and hand it to bind, or callers can bind a tree they already
 * hold. bind checks the six IDs in order and stops at the first one it cannot find, throwing
 * NullPointerException with that ID's resource name. Every constructed instance therefore has all
 * six references non-null.
 */
package com.evvoro.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvoro.myphotokeyboard.R;

public final class TextShareDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoCompleteTextView1;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ListView listView;

  @NonNull
  public final RelativeLayout rlAutoedit;

  @NonNull
  public final RelativeLayout rlLv;

  @NonNull
  public final RelativeLayout rlTop;

  private TextShareDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteTextView1, @NonNull Button btnSend,
      @NonNull ListView listView, @NonNull RelativeLayout rlAutoedit, @NonNull RelativeLayout rlLv,
      @NonNull RelativeLayout rlTop) {
    this.rootView = rootView;
    this.autoCompleteTextView1 = autoCompleteTextView1;
    this.btnSend = btnSend;
    this.listView = listView;
    this.rlAutoedit = rlAutoedit;
    this.rlLv = rlLv;
    this.rlTop = rlTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with attachToRoot false so it returns the dialog's own root for bind.
    // Attaching, when requested, happens separately through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.text_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextShareDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup lets the code after the block report exactly which view was
      // missing. For example, if autoCompleteTextView1 and btnSend are found but list_view is not,
      // the message names R.id.list_view.
      id = R.id.autoCompleteTextView1;
      AutoCompleteTextView autoCompleteTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextView1 == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // Field names drop the underscores of the IDs: R.id.list_view becomes listView, and
      // R.id.rl_autoedit becomes rlAutoedit.
      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.rl_autoedit;
      RelativeLayout rlAutoedit = ViewBindings.findChildViewById(rootView, id);
      if (rlAutoedit == null) {
        break missingId;
      }

      id = R.id.rl_lv;
      RelativeLayout rlLv = ViewBindings.findChildViewById(rootView, id);
      if (rlLv == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; a different root type throws
      // ClassCastException here rather than NullPointerException.
      return new TextShareDialogBinding((RelativeLayout) rootView, autoCompleteTextView1, btnSend,
          listView, rlAutoedit, rlLv, rlTop);
    }
    // The numeric id is turned into its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
