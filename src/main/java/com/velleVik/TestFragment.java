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
    int count=0;

	private ImageView imgv;
    FrameLayout shadowlayout;

    public void setListData(String gridItems2,int count,String pName){
		packName=pName;
        this.count=count;
		gridItems=gridItems2;
	}


	public static TestFragment newInstance(String gridItem) {
		return new TestFragment();
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			gridItems = savedInstanceState.getString("gridItems");
			count = savedInstanceState.getInt("count");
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
				TestFragment.this.startActivity(new Intent(Intent.ACTION_VIEW,
			            Uri.parse("https://play.google.com/store/apps/details?id="+packName)));
			
			}
		});

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Picasso.with(VelleVikActivity.mContext)
		.load(gridItems).into(imgv, new Callback() {

			@Override
			public void onSuccess() {
                shadowlayout.setVisibility(View.VISIBLE);
                if(count<=1) {
                    VelleVikActivity.dissMissProgressDialog();

                }
            }

            @Override
			public void onError() {
				Log.d("main", "fail to load Images"+gridItems);
                shadowlayout.setVisibility(View.GONE);
                VelleVikActivity.dissMissProgressDialog();
			}
		});




	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("gridItems", gridItems);
		outState.putInt("count", count);
		outState.putString("packName", packName);
	}


}
