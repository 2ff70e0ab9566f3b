/*
 * Renders each WorkerInfo as a listview row with name, village, district, vidhansabha and category
 * labels, plus two buttons carrying the phone and WhatsApp numbers. getView inflates a fresh row
 * on every call and fills it from the list passed to the constructor. It then hides a number
 * button whose text is empty or a placeholder, and hides the WhatsApp button when it repeats the
 * phone number.
 */
package com.LorraVik;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class workerListAdapter extends ArrayAdapter<WorkerInfo> {

    private final Context context;
    private final ArrayList<WorkerInfo> itemsArrayList;

    public workerListAdapter(Context context, ArrayList<WorkerInfo> itemsArrayList) {

        // The superclass shares this list, so the adapter's count matches the positions getView
        // reads.
        super(context, R.layout.listview, itemsArrayList);

        this.context = context;
        this.itemsArrayList = itemsArrayList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowView = inflater.inflate(R.layout.listview, parent, false);


        Button btn1 = (Button) rowView.findViewById(R.id.btnworkerCall1);
        Button btn2 = (Button) rowView.findViewById(R.id.btnworkerCall2);
        TextView nametxt = (TextView) rowView.findViewById(R.id.txtworkerName);
        TextView villagetxt = (TextView) rowView.findViewById(R.id.txtworkerVillage);
        TextView districttxt = (TextView) rowView.findViewById(R.id.txtworkerDistrict);
        TextView vidhansabhatxt = (TextView) rowView.findViewById(R.id.txtworkerVidhansabha);
        TextView nametxt2 = (TextView) rowView.findViewById(R.id.txtWorkerName2);
        TextView categorytxt = (TextView) rowView.findViewById(R.id.textworkerCategory);

        nametxt.setText(itemsArrayList.get(position).getName());
        // The prefixes here are literal labels. The district and category prefixes start with a
        // comma so they follow the preceding text on the same line.
        villagetxt.setText("Village:"+itemsArrayList.get(position).getVillage());
        districttxt.setText(" ,Dist:"+itemsArrayList.get(position).getDistrict());
        vidhansabhatxt.setText("VS:"+itemsArrayList.get(position).getVidhanSabha());
        nametxt2.setText(itemsArrayList.get(position).getName());
        categorytxt.setText(",Cat:"+itemsArrayList.get(position).getCategory());
        btn1.setText(itemsArrayList.get(position).getPhoneno());
        btn2.setText(itemsArrayList.get(position).getWhatsapp());

        // The phone button hides when its text is empty, the word "null", or one of the
        // placeholders -NA-, N/A, NA or NO. Any other text keeps it visible.
        if(btn1.getText().equals("")||btn1.getText().equals("null")||btn1.getText().toString().isEmpty()||btn1.getText().equals("-NA-")||btn1.getText().equals("N/A")||btn1.getText().equals("NA")||btn1.getText().equals("NO")){
            btn1.setVisibility(View.GONE);
        }else {
            btn1.setVisibility(View.VISIBLE);
        }

        // The same placeholder test applies to the WhatsApp button. Because each row is freshly
        // inflated, btn2 otherwise keeps the layout's default visibility.
        if(btn2.getText().equals("")||btn2.getText().equals("null")||btn2.getText().toString().isEmpty()||btn2.getText().equals("-NA-")||btn2.getText().equals("N/A")||btn2.getText().equals("NA")||btn2.getText().equals("NO")){
            btn2.setVisibility(View.GONE);
        }else if(btn1.getText().toString().equals(btn2.getText().toString())){
            btn2.setVisibility(View.GONE);
        }
        return rowView;
    }
}
