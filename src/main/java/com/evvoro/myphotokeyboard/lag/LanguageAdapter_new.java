/*
 * Binds a vertical list of LanguageModel_new rows, each with a flag, a name and a selected or
 * unselected look driven by the model's select flag. Selection state lives in the shared list, not
 * in the views. A row tap clears every flag, sets the tapped one and notifies the listener, which
 * must refresh the adapter before the new look appears. On the first bind whose language code
 * matches the code saved through BOOKER_SpManager, that row is marked selected once.
 */
package com.evvoro.myphotokeyboard.lag;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evvoro.myphotokeyboard.HelperResizer;
import com.evvoro.myphotokeyboard.R;

import java.util.List;

public class LanguageAdapter_new extends RecyclerView.Adapter<LanguageAdapter_new.MyViewHolder> {
    public List<LanguageModel_new> languageList;
    /**
     * Cleared once the saved language's row is found, so later rebinds don't re-select it over the
     * user's tap.
     */
    public boolean isFirstTime = true;
    Context context;
    OnClickItemListener mOnClickItemListener;

    public interface OnClickItemListener {
        void onClickItem(LanguageModel_new languageModel);
    }

    public LanguageAdapter_new(List<LanguageModel_new> languageList, Context context, OnClickItemListener onClickItemListener) {
        this.languageList = languageList;
        this.context = context;
        mOnClickItemListener = onClickItemListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.language_item_new, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        holder.flag_img.setImageResource(languageList.get(holder.getAdapterPosition()).drawRes);

        holder.lan_name.setText(languageList.get(holder.getAdapterPosition()).lan_name);
        BOOKER_SpManager.initializingSharedPreference(context);
        // On first bind, mark the saved language as selected
        if (isFirstTime) {
            // Rows bound before a match leave isFirstTime true; if no row's code matches, every
            // bind keeps checking.
            if (languageList.get(holder.getAdapterPosition()).lan_code.equals(BOOKER_SpManager.getLanguageCodeSnip())) {
                languageList.get(holder.getAdapterPosition()).select = true;

                isFirstTime = false;
            }
        }


        Log.i("TAG22222", "onBindViewHolder: " + languageList.get(holder.getAdapterPosition()).select);
        if (languageList.get(holder.getAdapterPosition()).select) {
            holder.select.setSelected(true);
            holder.select.setImageResource(R.drawable.select_new);
            holder.main_bg.setBackgroundResource(R.drawable.lang_selected);
        } else {
            holder.select.setSelected(false);
            holder.select.setImageResource(R.drawable.unselect_1);
            holder.main_bg.setBackgroundResource(R.drawable.language_bg);
        }

        // Clearing all rows first leaves at most one flag set; the row redraws only after the
        // listener triggers a refresh.
        holder.itemView.setOnClickListener(view -> {
            unSelectAll();
            languageList.get(holder.getAdapterPosition()).setSelect(true);
            mOnClickItemListener.onClickItem(languageList.get(holder.getAdapterPosition()));


        });
    }


    /**
     * Resets select on every entry; the click handler then sets the chosen one.
     */
    public void unSelectAll() {
        for (int i = 0; i < languageList.size(); i++) {
            languageList.get(i).setSelect(false);
        }
        for (int i = 0; i < languageList.size(); i++) {
            languageList.get(i).setSelect(false);
        }
    }


    @Override
    public int getItemCount() {
        return languageList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView flag_img;
        TextView lan_name;
        ImageView select, div;
        ConstraintLayout main_bg;

        public MyViewHolder(View view) {
            super(view);
            flag_img = view.findViewById(R.id.flag_img);
            select = view.findViewById(R.id.lan_select);
            lan_name = view.findViewById(R.id.lan_txt);
            main_bg = view.findViewById(R.id.main_bg);


            HelperResizer.getHeightAndWidth(context);
            // Sizes are applied on each holder creation, after getHeightAndWidth runs with this
            // adapter's context.
            HelperResizer.setSize(main_bg, 1020, 180, true);
            HelperResizer.setSize(flag_img, 120, 120, true);
            HelperResizer.setSize(select, 35, 35, true);

        }
    }


}
