/*
 * Turns a list of EmpInfo records into list rows. For each position, getView inflates a row,
 * copies the record's text into its views, loads the comma-separated phone numbers into a spinner
 * and decides whether the call button shows. The list given to the constructor goes to
 * ArrayAdapter and is also kept in itemsArrayList, which getView indexes directly, so both refer
 * to the same list object.
 */
package com.LorraVik;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

public class EmpListAdapter extends ArrayAdapter<EmpInfo> {
    private final Context context;
    private final ArrayList<EmpInfo> itemsArrayList;

    public EmpListAdapter(Context context, ArrayList<EmpInfo> itemsArrayList) {

        super(context, R.layout.listview, itemsArrayList);

        this.context = context;
        this.itemsArrayList = itemsArrayList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // 1. Create inflater
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // 2. Get rowView from inflater
        View rowView = inflater.inflate(R.layout.listview, parent, false);

        // 3. Get the buttons, spinner and text views from the rowView
        Button call;
        Button call2;
        Spinner spinner;
        TextView name;
        TextView village;
        TextView district;
        TextView vidhansabha;
        TextView category;


        call = (Button) rowView.findViewById(R.id.buttoncallemp);
        call2 = (Button) rowView.findViewById(R.id.btnCall2);
        spinner = (Spinner) rowView.findViewById(R.id.spinneremp);
        name = (TextView) rowView.findViewById(R.id.txtName);
        village = (TextView) rowView.findViewById(R.id.txtVillage);
        district = (TextView) rowView.findViewById(R.id.txtDistrict);
        vidhansabha = (TextView) rowView.findViewById(R.id.txtVidhansabha);
        category = (TextView) rowView.findViewById(R.id.txtCategory);



        name.setText(itemsArrayList.get(position).getName());
        village.setText("Village:"+itemsArrayList.get(position).getVillage());
        district.setText("VS:"+itemsArrayList.get(position).getDistrict());
        vidhansabha.setText("Dist:"+itemsArrayList.get(position).getVidhanSabha());
        category.setText("Category:"+itemsArrayList.get(position).getCategory());
        // The record's btntag is stored as the call button's view tag, so code holding that button
        // can read it back with getTag.
        call.setTag(itemsArrayList.get(position).getBtntag());

        call2.setText(itemsArrayList.get(position).getPhoneno());



        // create the adapter from the comma-separated phone numbers
        ArrayList<String> spinnerList= new ArrayList<String>(Arrays.asList(call2.getText().toString().split(",")));

        // spinnerList comes from splitting the phone text on commas. "98100,98200" gives two
        // entries, and an empty phone text gives one empty entry, because split returns a
        // one-element array for an empty string.
        ArrayAdapter<String> spinnerAdapter=  new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_item,spinnerList);
        // set the view for the Drop down list
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // set the ArrayAdapter to the spinner
        spinner.setAdapter(spinnerAdapter);

        // The call button shows only when the phone text is non-empty and equals none of "null",
        // "-NA-", "N/A", "NA" or "NO". Otherwise it is set GONE and takes no space in the row.
        if (!(call2.getText().equals("")) && !(call2.getText().equals("null")) && !(call2.getText().toString().isEmpty()) && !(call2.getText().equals("-NA-")) && !(call2.getText().equals("N/A")) && !(call2.getText().equals("NA")) && !(call2.getText().equals("NO")) ) {

            call.setVisibility(rowView.VISIBLE);
        }
        else{
            call.setVisibility(rowView.GONE);
        }


        return rowView;
    }
}
