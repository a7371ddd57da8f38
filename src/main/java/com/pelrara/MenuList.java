/*
 * Array adapter that draws each option as a row from menu_list_layout, taking the title from
 * options and the icon from imageId at the same position.
 */
package com.pelrara;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

public class MenuList extends ArrayAdapter<String>{
    private final Activity context;
    private final String[] options;
    private final Integer[] imageId;
    
	public MenuList(Activity context, String[] options, Integer[] imageId, int language)
	{
		super(context, R.layout.fragment_list, options);
		this.context = context;
		this.options = options;
		this.imageId = imageId;
	}
	
	
	/**
	 * Inflates a new row on every call and does not reuse the view passed in. imageId needs at
	 * least as many entries as options. Column 1 is made shrinkable so the table fits the row
	 * width.
	 */
	public View getView(int position,View view,ViewGroup parent)
    {
        LayoutInflater inflater = context.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.menu_list_layout, null,true);
        TableLayout mTableLayout = (TableLayout) rowView.findViewById(R.id.list_layout);
        mTableLayout.setColumnShrinkable(1, true);
       
        TextView txtTitle = (TextView) rowView.findViewById(R.id.menu_option);
        ImageView imageView1 = (ImageView) rowView.findViewById(R.id.img1);
 
        txtTitle.setText(options[position]);
        imageView1.setImageResource(imageId[position]);
        return rowView;
    }
}
