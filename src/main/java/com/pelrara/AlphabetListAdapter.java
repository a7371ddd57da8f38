/*
 * Feeds a ListView from a list of Row objects, in which Section rows are headers and Item rows are
 * verbs. The class of each row chooses both its layout and whether the list lets it be clicked.
 * getView reuses a recycled view as it stands and only changes its text.
 */
package com.pelrara;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of ListAllActivity: a header row for each Section, a verb row for each Item, both showing
 * their text in textView1. Headers are not clickable.
 */
public class AlphabetListAdapter extends BaseAdapter {

	public static abstract class Row {
		final String text;

		Row(String text) {
			this.text = text;
		}
	}

	public static final class Section extends Row {
		public Section(String text) {
			super(text);
		}
	}

	public static final class Item extends Row {
		public Item(String text) {
			super(text);
		}
	}

	private List<Row> rows;

	public void setRows(List<Row> rows) {
		this.rows = rows;
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Row getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two view types keep the list from handing a header's recycled view to a verb row.
		// Section is type 1 and Item is type 0, and getView inflates the layout that matches.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return getItem(position) instanceof Section ? 1 : 0;
	}

	@Override
	public boolean isEnabled(int position) {
		return !(getItem(position) instanceof Section);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled view always comes from a row of the same type, so only a newly inflated view
		// needs the layout choice.
		if (view == null) {
			int layout = getItemViewType(position) == 1 ? R.layout.row_section : R.layout.row_item;
			view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
		}
		TextView textView = (TextView) view.findViewById(R.id.textView1);
		textView.setText(getItem(position).text);
		return view;
	}
}
