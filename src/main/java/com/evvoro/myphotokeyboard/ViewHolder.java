/*
 * Caches one row's icon and two text views for ImageAdapter.
 */
package com.evvoro.myphotokeyboard;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	ImageView image;
	TextView tv,tvdisc;
}
