/*
 * Renders each UnconnectedCallsInfo as a row showing the worker's name, mobile number and
 * not-connected reason, using the unconnectedcalls layout. Test.DataBind builds it from parsed
 * JSON, and getView inflates a fresh row on every call.
 */
package com.LorraVik;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class UnconnectedCallsAdapter extends ArrayAdapter<UnconnectedCallsInfo> {

    private final Context context;
    private final ArrayList<UnconnectedCallsInfo> itemsArrayList;

    public UnconnectedCallsAdapter(Context context, ArrayList<UnconnectedCallsInfo> itemsArrayList) {

        // The superclass gets the same list that getView indexes, so the adapter's count and any
        // remove act on exactly these rows.
        super(context, R.layout.unconnectedcalls, itemsArrayList);

        this.context = context;
        this.itemsArrayList = itemsArrayList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // attachToRoot is false so the ListView itself adds the returned row.
        View rowView = inflater.inflate(R.layout.unconnectedcalls, parent, false);


        TextView nametxt = (TextView) rowView.findViewById(R.id.Text_worker_Name);
        TextView Mobiletxt = (TextView) rowView.findViewById(R.id.Text_worker_Mobile);
        TextView Reasontxt = (TextView) rowView.findViewById(R.id.Text_worker_reason);


        nametxt.setText(itemsArrayList.get(position).getName());
        Mobiletxt.setText(itemsArrayList.get(position).getMobile());
        Reasontxt.setText(itemsArrayList.get(position).getReason());

        return rowView;
    }
}
