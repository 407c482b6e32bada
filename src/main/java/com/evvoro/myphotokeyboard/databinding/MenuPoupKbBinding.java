/*
 * Binds the menu_poup_kb layout, a RelativeLayout root with nine required ImageButtons. The
 * inflate methods turn the layout into a tree and call bind. bind resolves the nine button ids in
 * a fixed order and calls the private constructor only when all are found. The first id that
 * resolves to null stops the search and is reported in a NullPointerException, and the holder's
 * fields never change after construction.
 */
package com.evvoro.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvoro.myphotokeyboard.R;

public final class MenuPoupKbBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnEdit;

  @NonNull
  public final ImageButton btnFonts;

  @NonNull
  public final ImageButton btnLanguage;

  @NonNull
  public final ImageButton btnLayout;

  @NonNull
  public final ImageButton btnSetting;

  @NonNull
  public final ImageButton btnSpeak;

  @NonNull
  public final ImageButton btnTemplate;

  @NonNull
  public final ImageButton btnTheme;

  @NonNull
  public final ImageButton btnsharecontact;

  /**
   * Reachable only from bind, which passes every button after its null check.
   */
  private MenuPoupKbBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnEdit,
      @NonNull ImageButton btnFonts, @NonNull ImageButton btnLanguage,
      @NonNull ImageButton btnLayout, @NonNull ImageButton btnSetting,
      @NonNull ImageButton btnSpeak, @NonNull ImageButton btnTemplate,
      @NonNull ImageButton btnTheme, @NonNull ImageButton btnsharecontact) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.btnFonts = btnFonts;
    this.btnLanguage = btnLanguage;
    this.btnLayout = btnLayout;
    this.btnSetting = btnSetting;
    this.btnSpeak = btnSpeak;
    this.btnTemplate = btnTemplate;
    this.btnTheme = btnTheme;
    this.btnsharecontact = btnsharecontact;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuPoupKbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuPoupKbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent in place of the new root;
    // attaching, when requested, is done next and needs a non-null parent.
    View root = inflater.inflate(R.layout.menu_poup_kb, parent, false);
    // addView happens before bind, so if bind then throws, the root stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuPoupKbBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id always holds the most recent lookup, so the error names the first missing button only.
    // Example: with btnEdit through btnLayout found and btnSetting missing, id is R.id.btnSetting
    // and btnSpeak through btnsharecontact are skipped.
    missingId: {
      id = R.id.btnEdit;
      ImageButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btnFonts;
      ImageButton btnFonts = ViewBindings.findChildViewById(rootView, id);
      if (btnFonts == null) {
        break missingId;
      }

      id = R.id.btnLanguage;
      ImageButton btnLanguage = ViewBindings.findChildViewById(rootView, id);
      if (btnLanguage == null) {
        break missingId;
      }

      id = R.id.btnLayout;
      ImageButton btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      ImageButton btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btnSpeak;
      ImageButton btnSpeak = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeak == null) {
        break missingId;
      }

      id = R.id.btnTemplate;
      ImageButton btnTemplate = ViewBindings.findChildViewById(rootView, id);
      if (btnTemplate == null) {
        break missingId;
      }

      id = R.id.btnTheme;
      ImageButton btnTheme = ViewBindings.findChildViewById(rootView, id);
      if (btnTheme == null) {
        break missingId;
      }

      id = R.id.btnsharecontact;
      ImageButton btnsharecontact = ViewBindings.findChildViewById(rootView, id);
      if (btnsharecontact == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root that is not a RelativeLayout throws
      // ClassCastException here after all nine buttons are found.
      return new MenuPoupKbBinding((RelativeLayout) rootView, btnEdit, btnFonts, btnLanguage,
          btnLayout, btnSetting, btnSpeak, btnTemplate, btnTheme, btnsharecontact);
    }
    // Produces a name such as "com.evvoro.myphotokeyboard:id/btnSpeak".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
