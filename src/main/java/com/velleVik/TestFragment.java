/*
 * Shows one page of a screenshot pager: an image loaded with Picasso from gridItems, and a tap
 * opens the store listing for packName. Data arrives through setListData, and onSaveInstanceState
 * and onCreate carry it across recreation. The Picasso callbacks close VelleVikActivity's shared
 * progress dialog.
 */
package com.velleVik;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.evvoro.myphotokeyboard.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public final class TestFragment extends Fragment  {

	String gridItems,packName;
    /**
     * Page index; only pages 0 and 1 close the dialog after a successful load.
     */
    int position=0;

	private ImageView imgv;
    FrameLayout shadowlayout;

    /**
     * Must be called before the fragment is added. These values are not in arguments and survive
     * only through the saved instance state.
     */
    public void setListData(String imageUrl,int position,String pName){
		packName=pName;
        this.position=position;
		gridItems=imageUrl;
	}


	public static TestFragment newInstance(String gridItem) {
		return new TestFragment();
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The keys match onSaveInstanceState; "count" holds the position.
		if (savedInstanceState != null) {
			gridItems = savedInstanceState.getString("gridItems");
			position = savedInstanceState.getInt("count");
			packName = savedInstanceState.getString("packName");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fegment_lay, container, false);
		imgv = (ImageView)rootView.findViewById(R.id.imageView1);
        shadowlayout =(FrameLayout )rootView.findViewById(R.id.shadowLayout);
		rootView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the store listing URL built from packName with ACTION_VIEW.
				TestFragment.this.startActivity(new Intent(Intent.ACTION_VIEW,
			            Uri.parse("https://play.google.com/store/apps/details?id="+packName)));
			
			}
		});

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Loading here means onCreateView has already set imgv and shadowlayout. The static
		// mContext supplies the Picasso context.
		Picasso.with(VelleVikActivity.mContext)
		.load(gridItems).into(imgv, new Callback() {

			@Override
			public void onSuccess() {
                shadowlayout.setVisibility(View.VISIBLE);
                // The pager builds the first pages early, so a successful load on page 0 or 1
                // closes the spinner. Later pages leave it alone.
                if(position<=1) {
                    VelleVikActivity.dissMissProgressDialog();

                }
            }

            @Override
			public void onError() {
				Log.d("main", "fail to load Images"+gridItems);
                // On failure the shadow frame is hidden and the spinner is always closed, so a
                // failed load never leaves it spinning.
                shadowlayout.setVisibility(View.GONE);
                VelleVikActivity.dissMissProgressDialog();
			}
		});




	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("gridItems", gridItems);
		outState.putInt("count", position);
		outState.putString("packName", packName);
	}


}
