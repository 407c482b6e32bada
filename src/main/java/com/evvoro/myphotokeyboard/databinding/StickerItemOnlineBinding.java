/*
 * Wraps the view tree inflated from R.layout.sticker_item_online: a LinearLayout root plus six
 * child views, found by ID and held in final fields. Callers either use one of the two inflate
 * overloads, which both end in bind, or call bind on a view tree they already have. bind checks
 * each required ID in a fixed order, and the constructor is private. Any instance therefore holds
 * non-null references to all six views; a missing view raises NullPointerException naming its ID
 * instead.
 */
package com.evvoro.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvoro.myphotokeyboard.R;

public final class StickerItemOnlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView Free;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final ImageButton download;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final RelativeLayout lybg;

  @NonNull
  public final TextView totalSticker;

  private StickerItemOnlineBinding(@NonNull LinearLayout rootView, @NonNull TextView Free,
      @NonNull TextView categoryName, @NonNull ImageButton download, @NonNull ImageView imageView1,
      @NonNull RelativeLayout lybg, @NonNull TextView totalSticker) {
    this.rootView = rootView;
    this.Free = Free;
    this.categoryName = categoryName;
    this.download = download;
    this.imageView1 = imageView1;
    this.lybg = lybg;
    this.totalSticker = totalSticker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerItemOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerItemOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent,
    // which is what bind expects; parent, if given, still decides the type of LayoutParams the
    // root receives. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.sticker_item_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerItemOnlineBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break out of this block it still holds the ID that
    // was not found. Lookups stop at the first miss: if Free is found but categoryName is not, the
    // message names categoryName and the last four IDs are never checked.
    missingId: {
      id = R.id.Free;
      TextView Free = ViewBindings.findChildViewById(rootView, id);
      if (Free == null) {
        break missingId;
      }

      id = R.id.categoryName;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.download;
      ImageButton download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.lybg;
      RelativeLayout lybg = ViewBindings.findChildViewById(rootView, id);
      if (lybg == null) {
        break missingId;
      }

      id = R.id.totalSticker;
      TextView totalSticker = ViewBindings.findChildViewById(rootView, id);
      if (totalSticker == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout with another root type fails here with
      // ClassCastException, after all six lookups have passed.
      return new StickerItemOnlineBinding((LinearLayout) rootView, Free, categoryName, download,
          imageView1, lybg, totalSticker);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
