package com.evvoro.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evvoro.myphotokeyboard.ContactListActivity;
import com.evvoro.myphotokeyboard.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the contact list that can be narrowed by a name-prefix filter. `originalData` keeps
 * the list passed in. `contacts` is what is currently shown and is replaced by each filter result.
 */
public class ContactAdapter extends BaseAdapter implements Filterable {

	Context mContext;

	private List<Contact> contacts;
	View v;
	private LayoutInflater inflater;

	private List<Contact> filteredData = null;
	private List<Contact> originalData = null;
	private ItemFilter mFilter = new ItemFilter();

	public ContactAdapter(Context context, List<Contact> data) {
		this.mContext = context;
		this.contacts = data;
		this.originalData = contacts;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return contacts.size();

	}

	public Contact getItem(int position) {
		return contacts.get(position);
	}

	/**
	 * The id is the row position, so it refers to a different contact once a filter changes
	 * `contacts`.
	 */
	public long getItemId(int position) {

		return position;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		v = convertView;
		ViewHolder mViewHolder = null;

		if (v == null) {
			mViewHolder = new ViewHolder();
			v = inflater.inflate(R.layout.contact_item, null);
			mViewHolder.name = (TextView) v.findViewById(R.id.textView1);
			mViewHolder.number = (TextView) v.findViewById(R.id.textView2);
			mViewHolder.share = (ImageButton) v.findViewById(R.id.imageButton1);
			v.setTag(mViewHolder);
		}

		else {
			mViewHolder = (ViewHolder) v.getTag();
		}

		Contact contact = contacts.get(position);
		mViewHolder.name.setText(contact.getName());
		mViewHolder.number.setText(contact.getNumber());
		// The row and its share button both share the bound contact's name and number. `contact` is
		// captured when the row is bound, so a recycled row shares whichever contact was bound
		// last.
		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				ContactListActivity.act.shareText("Name: "+contact.getName()+"\n"+"Contact Number: "+contact.getNumber());
				notifyDataSetChanged();
				
			}
		});
		mViewHolder.share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				ContactListActivity.act.shareText("Name:"+contact.getName()+"\n"+"Contact Number:"+contact.getNumber());
				notifyDataSetChanged();
			}
		});

		return v;
	}

	class ViewHolder {
		TextView name, number;
		ImageButton share;

	}

	public Filter getFilter() {
		return mFilter;
	}

	/**
	 * Matching is a case-insensitive prefix test on the name only, always against `originalData`.
	 * Narrowing the text again therefore never depends on the previous result. An empty constraint
	 * matches every contact.
	 */
	private class ItemFilter extends Filter {
		@SuppressWarnings("unchecked")
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			String filterString = constraint.toString().toLowerCase();
			FilterResults results = new FilterResults();

			try {
				List<Contact> list = originalData;

				int count = list.size();
				final ArrayList<Contact> nlist = new ArrayList<Contact>(count);

				String filterableString;

				for (int i = 0; i < count; i++) {
					filterableString = list.get(i).getName();
					if (filterableString.toLowerCase().startsWith(filterString)) {
						// Matches are added as new Contact objects, so the shown list never shares
						// entries with `originalData`.
						nlist.add(new Contact(filterableString, list.get(i)
								.getNumber(), list.get(i).getType()));
					}
				}

				results.values = nlist;
				results.count = nlist.size();
			} catch (Exception e) {
			}
			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			try {
				// This runs on the UI thread. The filtered list replaces `contacts`, and the redraw
				// picks it up.
				contacts = (ArrayList<Contact>) results.values;
				notifyDataSetChanged();
			} catch (Exception e) {
			}
		}

	}

}
