/*
 * Lists template strings and narrows them by case-insensitive prefix through its Filter, passing a
 * tapped item to SimpleIME.onTemplateItemClick. filteredData starts as the same list object as
 * labels and is replaced by each filter result. When a filter matches nothing, the input method's
 * templateAddFunction is called.
 */
package com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvoro.myphotokeyboard.R;
import com.evvoro.myphotokeyboard.SimpleIME;
import com.evvoro.myphotokeyboard.Utils;

import java.util.ArrayList;
import java.util.Locale;

public class TemplateAdapter extends BaseAdapter implements Filterable{
	ArrayList<String> labels = new ArrayList<String>();
	Context mContext = null;
	private LayoutInflater inflater;	
	private ArrayList<String> filteredData;
	public ItemFilter mItemFilter;
	
	static class ViewHolder {
		TextView tv;
		LinearLayout llItem;
	}
	
	public TemplateAdapter(Context mContext,ArrayList<String> labels) {
		this.mContext = mContext;
		this.labels = labels;
		this.filteredData=labels;
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mItemFilter = new ItemFilter();
	}

	public int getCount() {
		return filteredData.size();
	}

	public String getItem(int i) {
		return filteredData.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(final int position, View view, ViewGroup vg) {
		final ViewHolder holder;

		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.template_item, null);
			holder.tv = (TextView) view.findViewById(R.id.textView1);
			holder.llItem = (LinearLayout) view.findViewById(R.id.llItem);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		holder.tv.setText(filteredData.get(position));
		
		holder.llItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// getItem reads filteredData, so a tap yields the text at this position in the
				// current filtered list.
				SimpleIME.onTemplateItemClick(getItem(position));
			}
		});
		
		return view;
	}
	
	@Override
	public Filter getFilter() {
		return mItemFilter;
	}
	
	

	private class ItemFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence prefix) {

			// Both sides are lowercased with the US locale and one leading space is dropped. So "
			// He" matches "hello", but "  He" with two spaces does not.
			String filterString = prefix.toString().toLowerCase(Locale.US);
			if(filterString.startsWith(" ")){
				filterString = filterString.substring(1, filterString.length());
			}
			
			// The cleaned prefix is stored in Utils.tempTemplateItem before matching starts.
			Utils.tempTemplateItem = filterString;

			FilterResults results = new FilterResults();
			// Each pass scans the full labels list, not the previous result, so shortening the
			// prefix brings items back; an empty prefix matches every label.
			final ArrayList<String> list = labels;ArrayList<String> nlist = new ArrayList<String>(list.size());
			String filterableString ;

			for (int i = 0; i < list.size(); i++) {
				filterableString = list.get(i);
				if (filterableString.toLowerCase(Locale.US).startsWith(filterString)) {
					nlist.add(filterableString);
				}
			}
			results.values = nlist;
			results.count = nlist.size();

			return results;

		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint,FilterResults results) {
			// Filter delivers results on the main thread, so replacing filteredData here is what
			// the next getCount and getView calls see.
			filteredData = (ArrayList<String>) results.values;
			if(filteredData.size()==0)
			{
				((SimpleIME)SimpleIME.ims).templateAddFunction();
			}
			notifyDataSetChanged();			
		}

	}
}
