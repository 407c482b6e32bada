/*
 * Binds the online_frag layout: a RelativeLayout root holding a ListView with id gridView1 and a
 * RecyclerView with id notification_recycler. The root is also exposed as main. inflate creates
 * the tree and passes it to bind. bind looks up the two children, throws on the first one it
 * cannot find, and otherwise builds the binding.
 */
package com.evvoro.myphotokeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvoro.myphotokeyboard.R;

public final class OnlineFragBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A ListView despite its name; the view with id gridView1 must be a ListView or subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ListView gridView1;

  /**
   * Not a separate child: it is the root RelativeLayout under a second name, the same object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RecyclerView notificationRecycler;

  /**
   * Private; bind passes the root twice, once as rootView and once as main.
   */
  private OnlineFragBinding(@NonNull RelativeLayout rootView, @NonNull ListView gridView1,
      @NonNull RelativeLayout main, @NonNull RecyclerView notificationRecycler) {
    this.rootView = rootView;
    this.gridView1 = gridView1;
    this.main = main;
    this.notificationRecycler = notificationRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, with attaching done by hand afterwards, so the inflated root is
    // what bind receives; attach true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.online_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineFragBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.gridView1;
      ListView gridView1 = ViewBindings.findChildViewById(rootView, id);
      if (gridView1 == null) {
        break missingId;
      }

      // Needs no lookup and cannot be missing. A root of another type throws ClassCastException
      // here, after gridView1 is found but before notification_recycler is searched.
      RelativeLayout main = (RelativeLayout) rootView;

      // Lookup order means that when both children are missing, only gridView1 is reported.
      id = R.id.notification_recycler;
      RecyclerView notificationRecycler = ViewBindings.findChildViewById(rootView, id);
      if (notificationRecycler == null) {
        break missingId;
      }

      return new OnlineFragBinding((RelativeLayout) rootView, gridView1, main, notificationRecycler);
    }
    // Converts whichever id failed into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
