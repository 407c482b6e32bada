/*
 * Gives typed access to the layout_content screen: a ScrollView root holding eight Buttons, one
 * RelativeLayout and two TextViews, all looked up by id. bind performs the eleven lookups in a
 * fixed order, stops at the first missing one and throws an exception naming it. Otherwise it
 * builds the object, reusing the root as scrollView1. Both inflate overloads end in bind, so every
 * field of a returned instance is non-null.
 */
package com.evvoro.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvoro.myphotokeyboard.R;

public final class LayoutContentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnDictionary;

  @NonNull
  public final Button btnDownload;

  /**
   * Typed as a RelativeLayout rather than a Button, so Button-specific methods are not available
   * on it.
   */
  @NonNull
  public final RelativeLayout btnEnableKeyboard;

  @NonNull
  public final TextView btnEnableKeyboardTxt;

  @NonNull
  public final Button btnFont;

  @NonNull
  public final Button btnLang;

  @NonNull
  public final Button btnSetKeyboard;

  @NonNull
  public final TextView btnSetKeyboardTxt;

  @NonNull
  public final Button changeStyleBtn;

  @NonNull
  public final Button changeStyleLiveBtn;

  @NonNull
  public final Button chooseImage;

  /**
   * Same object as the private rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final ScrollView scrollView1;

  private LayoutContentBinding(@NonNull ScrollView rootView, @NonNull Button btnDictionary,
      @NonNull Button btnDownload, @NonNull RelativeLayout btnEnableKeyboard,
      @NonNull TextView btnEnableKeyboardTxt, @NonNull Button btnFont, @NonNull Button btnLang,
      @NonNull Button btnSetKeyboard, @NonNull TextView btnSetKeyboardTxt,
      @NonNull Button changeStyleBtn, @NonNull Button changeStyleLiveBtn,
      @NonNull Button chooseImage, @NonNull ScrollView scrollView1) {
    this.rootView = rootView;
    this.btnDictionary = btnDictionary;
    this.btnDownload = btnDownload;
    this.btnEnableKeyboard = btnEnableKeyboard;
    this.btnEnableKeyboardTxt = btnEnableKeyboardTxt;
    this.btnFont = btnFont;
    this.btnLang = btnLang;
    this.btnSetKeyboard = btnSetKeyboard;
    this.btnSetKeyboardTxt = btnSetKeyboardTxt;
    this.changeStyleBtn = changeStyleBtn;
    this.changeStyleLiveBtn = changeStyleLiveBtn;
    this.chooseImage = chooseImage;
    this.scrollView1 = scrollView1;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root's layout_ attributes are not applied to any container and
    // the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, the root is added to parent by
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // The id variable is updated before every lookup, so a break from any of the eleven checks
    // leaves the failing id in it.
    missingId: {
      id = R.id.btnDictionary;
      Button btnDictionary = ViewBindings.findChildViewById(rootView, id);
      if (btnDictionary == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      // Fetched as a RelativeLayout; a view of another class under this id would fail the cast at
      // this assignment.
      id = R.id.btnEnableKeyboard;
      RelativeLayout btnEnableKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableKeyboard == null) {
        break missingId;
      }

      id = R.id.btnEnableKeyboard_txt;
      TextView btnEnableKeyboardTxt = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableKeyboardTxt == null) {
        break missingId;
      }

      id = R.id.btnFont;
      Button btnFont = ViewBindings.findChildViewById(rootView, id);
      if (btnFont == null) {
        break missingId;
      }

      id = R.id.btnLang;
      Button btnLang = ViewBindings.findChildViewById(rootView, id);
      if (btnLang == null) {
        break missingId;
      }

      id = R.id.btnSetKeyboard;
      Button btnSetKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnSetKeyboard == null) {
        break missingId;
      }

      id = R.id.btnSetKeyboard_txt;
      TextView btnSetKeyboardTxt = ViewBindings.findChildViewById(rootView, id);
      if (btnSetKeyboardTxt == null) {
        break missingId;
      }

      id = R.id.change_style_btn;
      Button changeStyleBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeStyleBtn == null) {
        break missingId;
      }

      id = R.id.change_style_live_btn;
      Button changeStyleLiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeStyleLiveBtn == null) {
        break missingId;
      }

      id = R.id.choose_image;
      Button chooseImage = ViewBindings.findChildViewById(rootView, id);
      if (chooseImage == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as scrollView1, so there is nothing to check for
      // null, and the cast needs the layout root to be a ScrollView.
      ScrollView scrollView1 = (ScrollView) rootView;

      return new LayoutContentBinding((ScrollView) rootView, btnDictionary, btnDownload,
          btnEnableKeyboard, btnEnableKeyboardTxt, btnFont, btnLang, btnSetKeyboard,
          btnSetKeyboardTxt, changeStyleBtn, changeStyleLiveBtn, chooseImage, scrollView1);
    }
    // Reached only by a break; for example, if btnFont is absent the message ends in id/btnFont,
    // even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
