/*
 * Binds the gif_item_online layout: a root LinearLayout with three ImageViews and a RelativeLayout
 * exposed as final fields. bind resolves the four children by id one after another and constructs
 * the binding only after every lookup succeeds. The first absent view ends the search with a
 * NullPointerException that carries its resource name. Both inflate overloads create the tree from
 * the layout and return through bind.
 */
package com.evvoro.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvoro.myphotokeyboard.R;

public final class GifItemOnlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final RelativeLayout lybg;

  private GifItemOnlineBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView1,
      @NonNull ImageView ivDownload, @NonNull ImageView ivLoading, @NonNull RelativeLayout lybg) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.ivDownload = ivDownload;
    this.ivLoading = ivLoading;
    this.lybg = lybg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GifItemOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GifItemOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; parent, if given, only supplies layout params, and the
    // attach step below is what adds the root to it.
    View root = inflater.inflate(R.layout.gif_item_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GifItemOnlineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is imageView1, ivDownload, ivLoading, lybg. If ivDownload is missing, for
    // example, id holds R.id.ivDownload when the block is left, so the error names ivDownload even
    // if later views are also absent.
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.lybg;
      RelativeLayout lybg = ViewBindings.findChildViewById(rootView, id);
      if (lybg == null) {
        break missingId;
      }

      return new GifItemOnlineBinding((LinearLayout) rootView, imageView1, ivDownload, ivLoading,
          lybg);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
