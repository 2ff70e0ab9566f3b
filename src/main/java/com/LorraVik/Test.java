/*
 * Loads two lists for the logged-in user from HTTP endpoints and lets the user call the people
 * listed. onCreate reads the username and the comma-separated districts and categories from the
 * Global application object, then turns the districts and categories into indexed query
 * parameters. If a connection check passes, onCreate starts GetContacts and GetUnconnectedcalls
 * together. Each task fetches a JSON array off the UI thread and binds it into one of two
 * ListViews, and the two tasks share counter so the progress bar hides only after both finish. Two
 * buttons switch which list is visible, MyCall handles a row's call button, and logout clears
 * stored login data.
 */
package com.LorraVik;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Test extends AppCompatActivity {

    String name;
    ListView lst_view,lst_view2;
    private String TAG = Test.class.getSimpleName();

    public ArrayList<String> lst_category = new ArrayList<>();

    /**
     * distdata and catdata hold the raw comma-separated strings from Global. disst and cat collect
     * the query fragments built from them and start as null, so the first concatenation in
     * onCreate produces a leading "null" that is then stripped.
     */
    String data,distdata,disst,catdata,cat;
    String dataresult;
    TextView txt1,txt2,txt3,txt4,txtmsg,txtdata,txtname;
    ProgressBar pb;
    Button btn5,bt3;
    Handler mHandler;
    String username;
    CheckBox c1,c2,c3;
    Spinner spin,spinnerdist,spinnervidhan,spinermploy;

    ImageButton butnrefresh;
    String district,category,vidhan;

    SharedPreferences sharedPreferences ;
    SharedPreferences.Editor editor;

    String spin2;
    Context context;
    LayoutInflater inflater;
    int layoutRes;
    public String strCategory = null;

    String a,b,c;
    ArrayList<EmpInfo> items = new ArrayList<>();

    /**
     * Set by BindData. MyCall's delayed row removal goes through this adapter, so it only works
     * once the contact list has been bound.
     */
    EmpListAdapter adapter;

    LinearLayout vwParentRow;

    /**
     * Number of entries in the clicked row's number spinner, stored by MyCall and checked 2
     * seconds later.
     */
    int countItem;

    int i =0;
    /**
     * Number of fetch tasks in flight. Each onPreExecute increments it and each onPostExecute
     * decrements it, all on the UI thread, so the progress bar hides only when it returns to 0.
     */
    int counter =0;
    String addData;
    InternetConnection in;
    String vs;

    String spin1;

    validCheck valid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        Global globals = ((Global)this.getApplication());
        username = globals.getUsername();
        distdata=globals.getDistt();
        catdata=globals.getCategory();

        lst_view = (ListView) findViewById(R.id.listview_calls);

        lst_view2 = (ListView) findViewById(R.id.listview_notcalls);

        txtmsg=(TextView)findViewById(R.id.textViewmsg);

        pb=(ProgressBar)findViewById(R.id.progressbaremp);
        spin=(Spinner)findViewById(R.id.spinneremp);

        in=new InternetConnection();

        sharedPreferences = getSharedPreferences("loginref", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        Button bt=(Button)findViewById(R.id.btFreshCallList);
        Button bt1=(Button)findViewById(R.id.btunconnectedcalls);

        // Example: distdata "A, B" splits into "A" and " B". The loop builds
        // "null&Disst[0]=A&Disst[1]= B", and the two replaces turn it into
        // "&Disst[0]=A&Disst[1]=B".
        String[] DisstArray=distdata.split(",");
        for (int i=0;i<DisstArray.length;i++){
                disst=disst+"&Disst["+i+"]="+DisstArray[i];

        }
        disst=disst.replace("null","");
        disst=disst.replace(" ","");

        // Category values are URL-encoded, so a space becomes %20. For "X, Y" the loop builds
        // "null&Category[0]=X&Category[1]=%20Y". The replaces remove "null" and any %20 right
        // after an equals sign, giving "&Category[0]=X&Category[1]=Y", while inner spaces stay
        // encoded.
        String[] categoryArray=catdata.split(",");
        for (int i=0;i<categoryArray.length;i++){
            cat=cat+"&Category["+i+"]="+Uri.encode(categoryArray[i]);

        }
        cat=cat.replace("null","");
        cat=cat.replace("=%20","=");

        // The fetches and both button listeners are set up only when this check passes. Otherwise
        // just a toast appears and the buttons do nothing.
        if (in.checkConnection(Test.this)) {
            new GetContacts().execute();
            new GetUnconnectedcalls().execute();

            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    lst_view.setVisibility(View.VISIBLE);
                    lst_view2.setVisibility(View.GONE);

                }
            });

            bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    lst_view.setVisibility(View.GONE);
                    lst_view2.setVisibility(View.VISIBLE);

                }
            });

    }
        else
        {
            Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.mymenu, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection

        switch (item.getItemId())
        {
            case R.id.logout:

                // editor came from this same "loginref" file in onCreate, so clear and commit
                // below wipe every stored key synchronously before the login screen opens.
                sharedPreferences = getSharedPreferences("loginref", Context.MODE_PRIVATE);

                // Clear the stored login data
                editor.clear();
                editor.commit();

                // CLEAR_TOP removes activities above an existing Login_Activity in the task, and
                // finish closes this screen. The EXIT extra is left for Login_Activity to read.
                Intent intent = new Intent(Test.this, Login_Activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("EXIT", true);
                startActivity(intent);
                finish();

            default:

        }

        return true;
    }

    /**
     * Click handler for a row's call button. It expects the button's parent LinearLayout to hold
     * the name TextView at child 0 and the number Spinner at child 5, and that row to sit directly
     * inside a ListView, or the casts fail.
     */
    public void MyCall(View view) {

        vwParentRow = (LinearLayout) view.getParent();
        txt1 = (TextView) vwParentRow.getChildAt(0);
        txt2 = (TextView) vwParentRow.getChildAt(1);
        txt3 = (TextView) vwParentRow.getChildAt(2);
        txt4 = (TextView) vwParentRow.getChildAt(3);
        spin = (Spinner) vwParentRow.getChildAt(5);
        btn5 = (Button) vwParentRow.getChildAt(6);

        // The worker name and selected number go into Global before Main5Activity starts, and the
        // dial intent is started second.
        Intent in1 = new Intent(Test.this,Main5Activity.class);

        Global globalVariable = (Global) getApplication();
        globalVariable.setworkername(txt1.getText().toString());
        globalVariable.setPhn(spin.getSelectedItem().toString());
        startActivity(in1);
            Intent in = new Intent(Intent.ACTION_DIAL);
            in.setData(Uri.parse("tel:" + spin.getSelectedItem()));
            startActivity(in);

        // Counted before the delay, so the decision below uses the spinner's size at click time.
        countItem = spin.getAdapter().getCount();

        int tmp = Integer.parseInt(String.valueOf(view.getTag()));
        final View parent = (View) view.getParent(); // This is a LinearLayout

        final ListView listView = (ListView) parent.getParent(); // This is the ListView

        final int p = listView.getPositionForView(parent);

        Handler handler = new Handler();
        // After 2 seconds, a row with one number is removed from the contact list. A row with two
        // or more numbers loses only the number just dialled, so numbers [a, b] with a selected
        // leave [b].
        handler.postDelayed(new Runnable() {
            public void run() {

               if(countItem==1) {
                   adapter.remove(adapter.getItem(p));
                   lst_view.invalidateViews();
               }

                else if(countItem>=2){

                ArrayAdapter adapter1 = (ArrayAdapter)spin.getAdapter();
                adapter1.remove(spin.getSelectedItem().toString());
                spin.setAdapter(adapter1);
            }

            }
        }, 2000);

    }

    /**
     * generateData parses the data field rather than its argument. GetContacts sets that field to
     * this same string just before calling here.
     */
    private void BindData(String data) {
        adapter= new EmpListAdapter(this,generateData(data));

        final ListView listView = (ListView)findViewById(R.id.listview_calls);
        listView.setAdapter(adapter);
    }

    /**
     * Builds one EmpInfo per JSON object, using the row index as its id. Every object needs all
     * seven keys: a missing key throws JSONException, which ends the loop and returns the rows
     * parsed so far.
     */
    private ArrayList<EmpInfo> generateData(String data){

        ArrayList<EmpInfo> items = new ArrayList<>();
        try {
            JSONArray jsonarray = new JSONArray(Test.this.data);

            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject jObj = jsonarray.getJSONObject(i);
                name = jObj.getString("name");
                String Vname = jObj.getString("Village_name");
                String Disst = jObj.getString("Disst");
                String Acname = jObj.getString("Ac_name");
                String Mobile = jObj.getString("Mobile_no");
                String Whatsapp = jObj.getString("whatsapp_no");
                String Category = jObj.getString("Category");

                // Row index used as id
               String id=Integer.toString(i);

                items.add(new EmpInfo(name,Vname,Disst,Acname,Mobile,Whatsapp,Category,id));
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        return items;

    }

        private class GetContacts extends AsyncTask<Void, Void, String> {

            @Override
            protected void onPreExecute() {
                pb.setVisibility(View.VISIBLE);
                counter++;
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... arg0) {
                // The URL adds disst and cat, which each begin with '&', straight after the
                // encoded username.
                LogInHttpHandler sh = new LogInHttpHandler();

                // Making a request to url and getting response
                String url = "http://203.0.113.10/web/hr/getData.php?username="+Uri.encode(username)+disst+cat;
                Log.e(TAG, "url: " + url);

                String jsonStr = sh.makeServiceCall(url);

                Log.e(TAG, "Response from url: " + jsonStr);

                // The parse only checks that the response is an array with a first object. The
                // result is not kept, and jsonStr is returned unchanged either way.
                if (jsonStr != null) {
                    try {
                        JSONArray a= new JSONArray(jsonStr);
                        JSONObject c = a.getJSONObject(0);
                    }
                    catch (final Exception e) {
                        Log.e(TAG, "Json parsing error: " + e.getMessage());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    }
                }
                else
                {
                    Log.e(TAG, "Couldn't get json from server.");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }

                return jsonStr;
            }

            @Override
            protected void onPostExecute(String result) {
                try
                {
                    super.onPostExecute(result);
                    if (--counter == 0) pb.setVisibility(View.GONE);
                    data = result;
                    // A null or empty response, or the literal "1", counts as no data: the message
                    // shows and both lists are hidden.
                    if (data == null || data.length() == 0 || data.equals("1") || data.isEmpty()) {
                        txtmsg.setVisibility(View.VISIBLE);
                        lst_view.setVisibility(View.GONE);
                        lst_view2.setVisibility(View.GONE);
                    } else {
                        BindData(result);
                    }

                }catch (Exception e)
                {

                    Toast.makeText(Test.this,"No Internet Connection",Toast.LENGTH_SHORT).show();
                }

            }

        }

            /**
             * Fetches the user's not-connected calls for lst_view2. Unlike GetContacts, it sends
             * only the username and binds the result without an empty-response check.
             */
            class GetUnconnectedcalls extends AsyncTask<Void, String, String> {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    pb.setVisibility(View.VISIBLE);
                    counter++;
                }

                @Override
                protected String doInBackground(Void... params) {
                    LogInHttpHandler sh = new LogInHttpHandler();

                    // Making a request to url and getting response

                    String url = "http://203.0.113.10/web/hr/getpostcall.php?username=" + Uri.encode(username);

                    String jsonStr = sh.makeServiceCall(url);

                    Log.e(TAG, "Response from url: " + jsonStr);

                    if (jsonStr != null) {
                        try {
                            JSONArray a = new JSONArray(jsonStr);
                            JSONObject c = a.getJSONObject(0);

                        } catch (final Exception e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                }
                            });

                        }

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });

                    }

                    return jsonStr;
                }

                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);
                    if (--counter == 0) pb.setVisibility(View.GONE);

                        try {
                            dataresult = result;
                            DataBind(dataresult);
                        }catch (Exception e) {
                            Toast.makeText(Test.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }

                    }


                }

    /**
     * Uses a local adapter, so the adapter field, and with it MyCall's row removal, stays tied to
     * the contact list.
     */
    private void DataBind(String dataresult){

        UnconnectedCallsAdapter adapter= new UnconnectedCallsAdapter(this,generateInfo(dataresult));

        final ListView listView = (ListView)findViewById(R.id.listview_notcalls);
        listView.setAdapter(adapter);

    }

    /**
     * Parses the dataresult field, set by onPostExecute before DataBind runs, into one
     * UnconnectedCallsInfo per object. A missing key stops the loop and returns the rows read so
     * far.
     */
    private ArrayList<UnconnectedCallsInfo> generateInfo(String dataresult){

        ArrayList<UnconnectedCallsInfo> UncalledItem= new ArrayList<>();
        try {
            JSONArray jsonarray = new JSONArray(Test.this.dataresult);

            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject jObj = jsonarray.getJSONObject(i);
                String workername = jObj.getString("Worker_name");
                String workerMob = jObj.getString("Worker_mobile");
                String workerReas = jObj.getString("Not_connected");

                UncalledItem.add(new UnconnectedCallsInfo(workername,workerMob,workerReas));
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        return UncalledItem;

    }


}
