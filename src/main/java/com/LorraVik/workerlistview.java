/*
 * Lets the user pick a district and a category from two spinners, fetches matching worker records
 * from a web service and shows them in a list. onCreate reads the comma-separated district list
 * from the shared Global application object and fills both spinners. A button click checks the
 * selections and starts one of two background tasks: GetContacts queries by district and category,
 * and GetAllDisst queries by district only. Each task shows the progress bar, fetches the JSON off
 * the UI thread, stores the raw response in Global and hands it to BindData. BindData then builds
 * WorkerInfo rows through generateData.
 */
package com.LorraVik;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class workerlistview extends AppCompatActivity {

    validCheck valid;
    private String TAG = workerlistview.class.getSimpleName();
    private String data;
    ProgressBar pbg;
    String username;
    /**
     * Raw response from the last GetContacts run, kept for display and for binding.
     */
    String dataresult;
    String name;
    Spinner spinworkerdist;
    Spinner spinnercat;
    Button btndist;
    Global gb;
    /**
     * Comma-separated district names taken from Global; spin() turns it into the spinner entries.
     */
    String distdata;
    /**
     * Raw response from the last GetAllDisst run.
     */
    String datadisst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workerlistview);
        pbg = (ProgressBar)findViewById(R.id.progressBarworker);
        btndist=(Button)findViewById(R.id.buttonselectDist) ;
        gb=((Global)getApplication());
        username=gb.getUsername();
        // Must be read before spin(), which splits this string; a null value would throw in
        // replaceAll.
        distdata=gb.getDistt();
        // Both spinner fields are assigned here, before the click listener can run and read them.
        spin();
        spincat();
        btndist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is the "Select District" placeholder inserted by spin(), so only
                // positions above 0 are real districts.
                if(spinworkerdist.getSelectedItemPosition()>0)
                {
                    // A category other than the first resource entry takes the
                    // district-and-category query; setWorkerEvent(0) records that this path was
                    // used.
                    if(spinnercat.getSelectedItemPosition()>0)
                    {
                        Toast.makeText(workerlistview.this,"success",Toast.LENGTH_SHORT).show();
                        gb.setWorkerEvent(0);
                        new workerlistview.GetContacts().execute();
                    }
                    else if(spinnercat.getSelectedItemPosition()==0)
                    {
                       Toast.makeText(workerlistview.this,"yes",Toast.LENGTH_SHORT).show();
                        gb.setWorkerEvent(1);
                        new workerlistview.GetAllDisst().execute();
                    }
                }
                else
                    Toast.makeText(workerlistview.this,"select district",Toast.LENGTH_SHORT).show();
            }
        });
    }
    public void spin() {

        // Every space is stripped before splitting, so "North, South" becomes ["North","South"];
        // spaces inside a name are removed too, so "New Town" becomes "NewTown".
        String distlist = distdata.replaceAll(" ", ""); //removing spaces
        ArrayList<String> array_spinner = new ArrayList<String>(Arrays.asList(distlist.split(",")));

        spinworkerdist = (Spinner) findViewById(R.id.Spindistrict);

        //Create adapter for spinner
        ArrayAdapter adaptreg = new ArrayAdapter(workerlistview.this, android.R.layout.simple_spinner_item, array_spinner);
        adaptreg.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Inserting the placeholder at index 0 shifts the real districts to positions 1..n, which
        // the button check relies on.
        adaptreg.insert("Select District", 0);
        spinworkerdist.setAdapter(adaptreg);

    }

    public void spincat(){
        spinnercat=(Spinner)findViewById(R.id.spincategory);
        ArrayAdapter<CharSequence> adaptreg1 = ArrayAdapter.createFromResource(this,
                R.array.Category, android.R.layout.simple_spinner_item);
        adaptreg1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnercat.setAdapter(adaptreg1);

    }
    /**
     * Background task that fetches all workers for the selected district, whatever their category.
     */
    class GetAllDisst extends AsyncTask<Void, String, String> { //here Void means a parameter for doInBackground

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pbg.setVisibility(View.VISIBLE);

        }

        @Override
        protected String doInBackground(Void... arg0) {
            LogInHttpHandler sh = new LogInHttpHandler();

            // Making a request to url and getting response
            Log.e(TAG, "Response from url: " + spinworkerdist.getSelectedItem().toString());
            Log.e(TAG, "Response from url category: " + spinnercat.getSelectedItem().toString());
            // The selected district name is appended to the query string as it stands, with no
            // encoding.
            String json_url = "http://sampark.example/web/hr/getdisst.php?username=Admin&Disst="+spinworkerdist.getSelectedItem().toString();
            String  jsonStr = sh.makeServiceCall(json_url);

            Log.e(TAG, "Response from url: " + jsonStr);
            // A null response means the request returned nothing. The toast is posted through
            // runOnUiThread because doInBackground does not run on the UI thread.
            if (jsonStr != null) {
                try {

                    // Parsing here only validates the response. getJSONObject(0) throws on an
                    // empty array or a non-object first element, which leads to the error toast.
                    JSONArray jsonArr= new JSONArray(jsonStr);
                    jsonArr.getJSONObject(0); // checks that the response holds at least one JSON object

                } catch (final JSONException e) {
                    Log.e(TAG, "Json parsing error:1 " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(),
                                    "Json parsing error2: " + e.getMessage(),
                                    Toast.LENGTH_LONG)
                                    .show();
                        }
                    });

                }
            } else {
                Log.e(TAG, "Couldn't get json from server.");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(),
                                "Couldn't get json from server. Check LogCat for possible errors!",
                                Toast.LENGTH_LONG)
                                .show();
                    }
                });

            }

            // The raw string is returned even when validation failed, so onPostExecute still
            // stores it and tries to bind it.
            return jsonStr;
        }
        @Override
        protected void onPostExecute(String alldisst) {
            super.onPostExecute(alldisst);
            pbg.setVisibility(View.GONE);
            // onPostExecute runs on the UI thread, so hiding the progress bar and replacing the
            // list adapter are allowed here.
            datadisst=alldisst;
            Toast.makeText(workerlistview.this,datadisst, Toast.LENGTH_LONG).show();

            //Here, we store the response in the global application state

            ((Global)getApplication()).setAlldisst(datadisst);
            BindData(datadisst);
        }
    }


    /**
     * Background task that fetches workers matching both the selected district and the selected
     * category. It follows the same validate-and-return flow as GetAllDisst.
     */
    class GetContacts extends AsyncTask<Void, String, String> { //here Void means a parameter for doInBackground

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pbg.setVisibility(View.VISIBLE);

        }

        @Override
        protected String doInBackground(Void... arg0) {
            LogInHttpHandler sh = new LogInHttpHandler();

            // Making a request to url and getting response
            Log.e(TAG, "Response from url: " + spinworkerdist.getSelectedItem().toString());
            Log.e(TAG, "Response from url category: " + spinnercat.getSelectedItem().toString());
            // Both spinner texts are appended to the query unencoded, as in GetAllDisst.
            String json_url = "http://sampark.example/web/hr/getvisitors.php?username=Admin&Disst="+spinworkerdist.getSelectedItem().toString()+"&Category="+spinnercat.getSelectedItem().toString();
            String  jsonStr = sh.makeServiceCall(json_url);

            Log.e(TAG, "Response from url: " + jsonStr);
            if (jsonStr != null) {
                try {

                    JSONArray jsonArr= new JSONArray(jsonStr);
                    jsonArr.getJSONObject(0); // checks that the response holds at least one JSON object

                }
                catch (final JSONException e) {
                    Log.e(TAG, "Json parsing error:1 " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(),
                                    "Json parsing error2: " + e.getMessage(),
                                    Toast.LENGTH_LONG)
                                    .show();
                        }
                    });

                }
            } else {
                Log.e(TAG, "Couldn't get json from server.");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(),
                                "Couldn't get json from server. Check LogCat for possible errors!",
                                Toast.LENGTH_LONG)
                                .show();
                    }
                });

            }

            return jsonStr;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pbg.setVisibility(View.GONE);
            dataresult=result;
            Toast.makeText(workerlistview.this,dataresult, Toast.LENGTH_LONG).show();

            //Here, we store the response in the global application state

            ((Global)getApplication()).setCategorydisst(dataresult);
            BindData(dataresult);
        }
    }

    /**
     * Each call sets a fresh adapter, so the list shows only the latest response and earlier
     * results are discarded.
     */
    private void BindData(String data) {
        ListView listView = (ListView)findViewById(R.id.listviewworker);
        listView.setAdapter(new workerListAdapter(this,generateData(data)));
    }

    /**
     * Builds one WorkerInfo for each object in the response array. Each object must carry all
     * seven string keys used below.
     */
    private ArrayList<WorkerInfo> generateData(String data){

        ArrayList<WorkerInfo> items = new ArrayList<>();
        try {
            JSONArray jsonarray = new JSONArray(data);

            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject jObj = jsonarray.getJSONObject(i);
                // getString throws when a key is missing, and the catch ends the loop. For
                // example, if three objects arrive and the second lacks "Mobile_no", only the
                // first is returned.
                items.add(new WorkerInfo(jObj.getString("name"),jObj.getString("Village_name"),jObj.getString("Ac_name"),
                        jObj.getString("Disst"),jObj.getString("Mobile_no"),jObj.getString("whatsapp_no"),jObj.getString("Category")));
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return items;
    }
}
