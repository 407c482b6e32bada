/*
 * Binds activity_start, whose root is itself the DrawerLayout, to the toolbar include and the home
 * screen's buttons and labels. bind casts the root first, then looks up the toolbar and each
 * control in turn, wrapping the toolbar with ToolbarBinding.bind. It builds the binding only when
 * every lookup has succeeded. The first absent view ends the sequence, and its id is reported in a
 * NullPointerException; inflate just routes through bind.
 */
package com.evvoro.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvoro.myphotokeyboard.R;

/**
 * Binds activity_start: the home screen's drawer (the root), its toolbar (an included layout
 * bound as ToolbarBinding), the keyboard enable/set steps and the feature buttons.
 */
public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * The same object as rootView; both fields come from the one cast in bind.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Binding of the included toolbar layout; the toolbar's views are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final Button btnDictionary;

  @NonNull
  public final Button btnDownload;

  /**
   * A RelativeLayout that acts as the enable step's button; its text lives in the separate
   * btnEnableKeyboardTxt view.
   */
  @NonNull
  public final RelativeLayout btnEnableKeyboard;

  @NonNull
  public final TextView btnEnableKeyboardTxt;

  @NonNull
  public final Button btnFont;

  @NonNull
  public final Button btnLang;

  /**
   * Unlike btnEnableKeyboard this is a Button, yet it also has a separate label in
   * btnSetKeyboardTxt.
   */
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

  private ActivityStartBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull ToolbarBinding toolbar,
      @NonNull Button btnDictionary, @NonNull Button btnDownload, @NonNull RelativeLayout
      btnEnableKeyboard, @NonNull TextView btnEnableKeyboardTxt, @NonNull Button btnFont,
      @NonNull Button btnLang, @NonNull Button btnSetKeyboard, @NonNull TextView
      btnSetKeyboardTxt, @NonNull Button changeStyleBtn, @NonNull Button changeStyleLiveBtn,
      @NonNull Button chooseImage) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.toolbar = toolbar;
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
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; addView below attaches the view by hand when
    // asked, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a DrawerLayout throws
      // ClassCastException instead of the missing-view error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The include is bound right after it is found, so any exception from ToolbarBinding.bind
      // comes before the buttons are checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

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

      id = R.id.btnEnableKeyboard;
      RelativeLayout btnEnableKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableKeyboard == null) {
        break missingId;
      }

      // The label ids carry an underscore suffix in the layout, but the fields drop it:
      // btnEnableKeyboard_txt becomes btnEnableKeyboardTxt.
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

      // Reached only when all twelve lookups returned a view; rootView is cast again and passed
      // twice, once as root and once as drawerLayout.
      return new ActivityStartBinding((DrawerLayout) rootView, drawerLayout, binding_toolbar,
          btnDictionary, btnDownload, btnEnableKeyboard, btnEnableKeyboardTxt, btnFont,
          btnLang, btnSetKeyboard, btnSetKeyboardTxt, changeStyleBtn, changeStyleLiveBtn,
          chooseImage);
    }
    // id still holds the lookup that failed. If change_style_btn is absent, for example, the
    // message names that id, and change_style_live_btn is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
