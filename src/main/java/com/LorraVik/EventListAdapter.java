/*
 * Renders EventInfo records as rows of five text views, one per field. It inflates
 * R.layout.eventview for each position and reads the record from its own itemsArrayList reference.
 */
package com.LorraVik;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Extends the raw ArrayAdapter type, so getItem returns Object rather than EventInfo; getView
 * sidesteps this by indexing itemsArrayList directly.
 */
public class EventListAdapter extends ArrayAdapter {

    private final Context context;
    private final ArrayList<EventInfo> itemsArrayList;

    public EventListAdapter(Context context, ArrayList<EventInfo> itemsArrayList) {

        super(context, R.layout.eventview, itemsArrayList);

        this.context = context;
        this.itemsArrayList = itemsArrayList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // 1. Create inflater
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 2. Get rowView from inflater
        View rowView = inflater.inflate(R.layout.eventview, parent, false);

        // 3. Get the text views from the rowView

        TextView eventName;
        TextView venue;
        TextView district;
        TextView date;
        TextView category;

        // All five ids must exist in R.layout.eventview; otherwise findViewById returns null and
        // the setText calls below throw.
        eventName = (TextView) rowView.findViewById(R.id.txteventname);
        venue = (TextView) rowView.findViewById(R.id.txtvenue);
        district = (TextView) rowView.findViewById(R.id.txtdist);
        date = (TextView) rowView.findViewById(R.id.txtdate);
        category = (TextView) rowView.findViewById(R.id.txtcategory);

        eventName.setText(itemsArrayList.get(position).getEventName());
        venue.setText(itemsArrayList.get(position).getVenue());
        district.setText(itemsArrayList.get(position).getDist());
        date.setText(itemsArrayList.get(position).getDate());
        category.setText(itemsArrayList.get(position).getCategory());
        // Venue is set GONE only for the exact texts "null" and "Null". A venue of "NULL" or an
        // empty string stays visible.
        if("null".equals(venue.getText().toString()) || "Null".equals(venue.getText().toString())){
            venue.setVisibility(rowView.GONE);
        }


        return rowView;
    }
}
