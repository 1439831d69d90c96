/*
 * Base list adapter over an untyped list of items: it answers count and item lookups from that
 * list and leaves the building of each row view to createItemView in a subclass. The constructor
 * caches the layout inflater for subclasses.
 */
package com.zenvalix.flagslearning;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

//-------------------------------------------------------
//	Listen-Adapter
//-------------------------------------------------------
public abstract class ItemListAdapter extends BaseAdapter {
	protected LayoutInflater inflater;
	Context context; 
	ArrayList items;
	public abstract View createItemView(Object item, View convertView, int position); 

	public ItemListAdapter(Context context)
	{
	    this.context = context;
	    inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
 
	    // Items is still null at this point, so the empty default list is installed unless
	    // getItems is overridden to return a list.
	    if (getItems() == null)
	        items = createDefaultItems(); 
	} 
	
 
	public ArrayList createDefaultItems()
	{
	   return new ArrayList();
	}
	
	public void setItems(ArrayList items)
	{
	    this.items = items;
	}
	
	public ArrayList getItems()
	{
	    return this.items;
	}
	
	 public Context getContext()
	 {
	     return this.context;
	 }
	
	@Override
	public int getCount() { 
		// Throws NullPointerException if setItems was given null.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // An exception from the lookup or createItemView is thrown on, not hidden behind the
        // recycled convertView.
        try {
            Object item  = items.get(position);
           	view = createItemView(item, convertView, position); 
           }
        catch (Exception ex) {
            throw new RuntimeException(ex);
           } 
        return view;
    }
}
