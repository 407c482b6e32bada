/*
 * Builds each page of a ViewPager intro from a list of ScreenItem entries. A page is either a
 * guide page (title, description, images, Next/Done button) or, for an entry whose title is
 * "AdsView", a full-screen native ad block. Each page's root view is also the pager's key object,
 * so isViewFromObject compares by identity and destroyItem removes that same view. Button taps go
 * back to the hosting screen through ClickButton with the page index, and the host decides whether
 * to advance or finish.
 */
package com.evvoro.myphotokeyboard.lag;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.evvoro.myphotokeyboard.HelperResizer;
import com.evvoro.myphotokeyboard.R;
import com.evvoro.myphotokeyboard.ads.AdsNativeFullUtils;
import com.evvoro.myphotokeyboard.ads.AdsVariable;
import com.evvoro.myphotokeyboard.databinding.GuideLayoutBinding;

import java.util.List;

public class IntroViewPagerAdapter extends PagerAdapter {

    Activity mContext;
    List<ScreenItem> arraylist;
    /**
     * Receives the page index on each Next/Done tap; the adapter itself never moves the pager.
     */
    ClickButton clickButton;

    public IntroViewPagerAdapter(Activity mContext, List<ScreenItem> arraylist, ClickButton clickButton) {
        this.mContext = mContext;
        this.arraylist = arraylist;
        this.clickButton = clickButton;
    }

    public interface ClickButton {
        void click(int position);
    }

    @Override
    public int getCount() {
        return arraylist.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Inflates without a parent, so the page is attached only by the addView call near the end
        // of this method.
        GuideLayoutBinding binding = GuideLayoutBinding.inflate((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        // The literal title "AdsView" marks the ad page: it swaps which of the two top-level
        // sections is visible and starts the ad request instead of showing the guide section.
        if (arraylist.get(position).getTitle().equals("AdsView")) {
            Log.d("TAG", "instantiateItem: ads Load");
            binding.fullScreenRl.setVisibility(View.VISIBLE);
            binding.introGuidRl.setVisibility(View.GONE);

            AdsNativeFullUtils adsNativeFullUtils = new AdsNativeFullUtils(mContext);

            binding.mainNativeFull.constraintAds.setBackground(adsNativeFullUtils.getRoundRectForBg());
            binding.mainNativeFull.getRoot().setVisibility(View.VISIBLE);
            binding.mainNativeFull.shimmerEffect.startShimmer();
            // On success the ad container is shown and the shimmer placeholder hidden; on failure
            // the whole native block is hidden, leaving the ad page without ad content.
            adsNativeFullUtils.callAdMobNative(AdsVariable.adsPreloadUtilsIntro, binding.mainNativeFull.nativeView1.flNativeAds, AdsVariable.native_full_intro, mContext, new AdsNativeFullUtils.AdsInterface() {
                @Override
                public void nextActivity() {
                    binding.mainNativeFull.nativeView1.flNativeAds.setVisibility(View.VISIBLE);
                    binding.mainNativeFull.shimmerEffect.setVisibility(View.GONE);
                }

                @Override
                public void loadToFail() {
                    binding.mainNativeFull.getRoot().setVisibility(View.GONE);
                }
            });
        } else {

            binding.introGuidRl.setVisibility(View.VISIBLE);
            binding.fullScreenRl.setVisibility(View.GONE);
        }

        binding.introTitle.setText(arraylist.get(position).getTitle());
        binding.introDescription.setText(arraylist.get(position).getDescription());
        binding.introImg.setImageResource(arraylist.get(position).getScreenImg());
        binding.indicatorImg.setImageResource(arraylist.get(position).getPageImg());

        HelperResizer.getHeightAndWidth(mContext);
        HelperResizer.setSize(binding.introImg, 869, 1003, true);
        HelperResizer.setSize(binding.swipeImage, 300, 300, true);

        Glide.with(mContext).load(R.drawable.intro_swap).into(binding.swipeImage);
        // The last page gets the Done label and hides the swipe hint; INVISIBLE keeps its space so
        // the layout does not shift. With four items, only position 3 takes this branch.
        if (arraylist.size() - 1 == position) {
            binding.nextText.setText(mContext.getResources().getString(R.string.Guid_done));
            binding.swipeImage.setVisibility(View.INVISIBLE);
        } else {
            binding.nextText.setText(mContext.getResources().getString(R.string.Guid_next));
            binding.swipeImage.setVisibility(View.VISIBLE);
        }
        binding.nextText.setOnClickListener(v -> {

            // Dims the button for 100 ms as press feedback; the callback below runs right away,
            // not after the delay.
            binding.nextText.setAlpha(0.5f);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.nextText.setAlpha(1f);

                }
            }, 100);
            clickButton.click(position);
        });
        // The returned root is the object later handed to isViewFromObject and destroyItem.
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        container.removeView((View) object);
    }
}
