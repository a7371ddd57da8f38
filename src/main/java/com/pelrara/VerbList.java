/*
 * Array adapter that shows each verb string in its own row, inflated from verb_list_layout.
 */
package com.pelrara;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class VerbList extends ArrayAdapter<String>{
	private final Activity context;
	private final String[] verb;

	public VerbList(Activity context, String[] verb) {
		super(context, R.layout.fragment_verb, verb);
		this.context = context;
		this.verb = verb;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent){
		LayoutInflater inflater = context.getLayoutInflater();
		View rowView= inflater.inflate(R.layout.verb_list_layout, null, true);
		TextView txtTitle = (TextView) rowView.findViewById(R.id.verb_option);
		txtTitle.setText(verb[position]);
		return rowView;
	}

}
