/*
 * Binds a RecyclerView of theme archive URLs. Each row shows the theme's thumbnail through Glide,
 * a name derived from the URL, and either a checked or a download icon. The icon depends on
 * whether the name matches the folder name in the stored preferences. Both the thumbnail address
 * and the name are derived from the .zip URL string itself. A tap passes the list entry at the
 * holder's current position, plus the derived name, to the OnThemeClick callback.
 */
package com.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evvoro.dk.NewUtils;
import com.evvoro.myphotokeyboard.R;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class TrendingAdapter extends RecyclerView.Adapter<TrendingAdapter.TrendingViewHolder> {


    public interface OnThemeClick {

        void onThemeClick(String url, String name);
    }

    private final List<String> list;
    private final OnThemeClick themeClick;
    private NewUtils.AppPreferences preferences;

    public TrendingAdapter(List<String> list, NewUtils.AppPreferences preferences, OnThemeClick themeClick) {
        this.list = list;
        this.themeClick = themeClick;
        this.preferences = preferences;
        Log.i("TAG1234", "TrendingAdapterTT: " + preferences.getFolderName());
    }

    @NonNull
    @Override
    public TrendingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TrendingViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.trending_item, parent, false)
        );

    }

    @Override
    public void onBindViewHolder(@NonNull TrendingAdapter.TrendingViewHolder holder, int position) {

        holder.bind(list.get(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    protected class TrendingViewHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView themeThumb;
        private AppCompatImageView downloadIcon;
        private TextView themeName;

        public TrendingViewHolder(@NonNull View itemView) {
            super(itemView);
            themeThumb = itemView.findViewById(R.id.theme_thumb);
            downloadIcon = itemView.findViewById(R.id.download_icon);
            themeName = itemView.findViewById(R.id.theme_name);
        }

        public void bind(String url) {
            Glide
                    .with(themeThumb)
                    .load(getThumb(url))
                    .into(themeThumb);

            String name = getName(url);

            // The icon is only updated when preferences exist, and since getName returns "" rather
            // than null, a URL without .zip still reaches the comparison.
            if (name!=null && preferences != null) {
                // The lowercased name is compared, so "Ocean" is checked as "ocean"; on a mismatch
                // the download icon is shown.
                if (Objects.equals(name.toLowerCase(Locale.ENGLISH), preferences.getFolderName())) {
                    downloadIcon.setImageResource(R.drawable.theme_checkbox_checked);
                } else {
                    downloadIcon.setImageResource(R.drawable.download_theme_unpresed);
                }
            }
            // A URL without .zip gives an empty name, so the label reads " Keyboard Theme" with a
            // leading space.
            themeName.setText(getFormattedName(getName(url)));
            // A new listener is set on each bind. It reads the position at tap time and ignores
            // taps while the holder has no adapter position, such as during removal.
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // The URL sent is the list entry at the current position, while the name comes
                    // from the URL captured at bind time.
                    String theme = list.get(position);
                    themeClick.onThemeClick(theme, getName(url));
                }
            });
        }

        /*
         * Turns ".../Name.zip" into ".../thumbs/Name.png":
         * inserts "/thumbs" before the last "/" and replaces .zip with .png.
         * Returns null when the url is not a .zip url.
         * */
        private String getThumb(String url) {

            // Example: "a/b/Ocean.zip" is split at the last slash into "a/b" and "/Ocean.zip",
            // giving "a/b/thumbs/Ocean.png".
            final String extension = ".zip";

            if (url != null && url.contains(extension)) {
                int indexOfLastSlash = url.lastIndexOf("/");
                if (indexOfLastSlash != -1) {
                    String thumbnailUrl = url.substring(0, indexOfLastSlash);
                    thumbnailUrl += "/thumbs";
                    // replace swaps every ".zip" in the last segment, not only the one at the end.
                    thumbnailUrl += url.substring(indexOfLastSlash).replace(extension, ".png");
                    return thumbnailUrl;
                }
            }
            return null;
        }


        /*
         * Turns ".../Name.zip" into "Name": takes the part after the last "/",
         * removes .zip and capitalizes it. Returns "" when the url is not a .zip url.
         * */
        private String getName(String url) {

            final String extension = ".zip";

            if (url != null && url.contains(extension)) {
                int indexOfLastSlash = url.lastIndexOf("/");
                if (indexOfLastSlash != -1) {
                    // Example: "a/b/OCEAN.zip" gives "OCEAN", which capitalize turns into "Ocean".
                    String name = url.substring(indexOfLastSlash + 1);
                    name = name.replace(extension, "");
                    return capitalize(name);
                }
            }
            return "";
        }


        private String getFormattedName(String name) {
            return name + " Keyboard Theme";
        }

        /**
         * Upper-cases the first character and lower-cases the rest; null and strings shorter than
         * two characters, such as a one-letter name, come back empty.
         */
        private String capitalize(String str) {
            if (str == null || str.length() < 2) {
                return "";
            } else {
                return str.substring(0, 1).toUpperCase() + str.substring(1).toLowerCase();
            }
        }
    }
}
