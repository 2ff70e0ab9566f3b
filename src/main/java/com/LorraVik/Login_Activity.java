/*
 * Logs a user in by mobile number. On start, it goes straight to MainActivity when saved
 * preferences already hold a login; otherwise a sign-in tap checks for a network and runs
 * GetContacts in the background. GetContacts fetches a JSON array for the typed number and copies
 * the first record's fields into this activity. Back on the UI thread, it stores them in Global
 * and, when the returned number matches the typed one, saves them to preferences and opens
 * MainActivity. The username field also personalises the exit dialog.
 */
package com.LorraVik;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Login_Activity extends AppCompatActivity {
    EditText editEmail, editPassword, editName, mobile;
    Button btnSignIn, btnRegister,Ex ,exitbt;
    ProgressBar pb;
    String firstName, lastName, email, password;
    boolean savelogin;
    private String TAG = Login_Activity.class.getSimpleName();
    boolean connected = false;
    String mobileNo;
    sharedPreferenceConfig preferenceConfig;
    String pass;
    SharedPreferences.Editor editor;
    String answer;
    TextView tv;
    SharedPreferences sharedPreferences;
    String username;
    String distt, category;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_);

        savelogin = false;

        // The "loginref" preferences hold "mail" (the mobile number), "username", "Disst" and
        // "Category", all written together in onPostExecute. The presence of "mail" alone marks a
        // saved login.
        sharedPreferences = getSharedPreferences("loginref",MODE_PRIVATE);
        editor = sharedPreferences.edit();
        if (sharedPreferences.contains("mail")) {
           // Saved values are copied back into Global because its fields live only in memory and
           // are empty again after the process restarts.
           username=(sharedPreferences.getString("username",null));
            Intent getMainIntent = new Intent(Login_Activity.this, MainActivity.class);
            ((Global) this.getApplication()).setUsername(username);
            ((Global) this.getApplication()).setDistt(sharedPreferences.getString("Disst",null));
            ((Global) this.getApplication()).setCategory(sharedPreferences.getString("Category",null));
            startActivity(getMainIntent);
            // finish removes this activity, so pressing Back in MainActivity does not return to
            // the login screen.
            Login_Activity.this.finish();
        }

        btnSignIn = (Button) findViewById(R.id.bt_login);
        exitbt = (Button) findViewById(R.id.buttonexit);
        mobile =(EditText)findViewById(R.id.edit_Mobile);

        pb = (ProgressBar) findViewById(R.id.progressBarlogin);

        exitbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Login_Activity.this.onBackPressed();
            }
        });

        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an active Wi-Fi or mobile network starts a lookup. A connected network of
                // any other type, such as Ethernet, does nothing, and having no network shows a
                // toast.
                ConnectivityManager connManager = (ConnectivityManager) getApplicationContext().getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = connManager.getActiveNetworkInfo();
                if (netInfo != null) //you are connected to something - check for mobile/wifi
                {
                    if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        new Login_Activity.GetContacts().execute();
                    }

                    if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                     new Login_Activity.GetContacts().execute();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection", Toast.LENGTH_LONG).show();
                }
            }

        });
    }

    @Override
    public void onBackPressed() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Login_Activity.this);
        // username is null until a saved login or a parsed response sets it, so the plain message
        // appears before any user is known.
        if(username==null) {
            alertDialogBuilder.setMessage("Are you sure you want to exit?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Yes sends the user to the home screen with a CATEGORY_HOME intent;
                            // this activity is not finished, only moved behind the launcher.
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_HOME);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
        }
        else {
            alertDialogBuilder.setMessage(username+" are you sure you want to exit?")
                    .setCancelable(false)
                    .setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Intent.ACTION_MAIN);
                                    intent.addCategory(Intent.CATEGORY_HOME);
                                    startActivity(intent);
                                }
                            })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
        }
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    private class GetContacts extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress bar stays visible until onPostExecute hides it. That happens on every
            // outcome, because doInBackground catches its JSON errors instead of failing.
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Void... arg0) {
            // The typed number goes through Uri.encode, so a value like "+91 98" becomes one
            // escaped query parameter instead of breaking the URL. A null reply is handled by the
            // check below.
            LogInHttpHandler sh = new LogInHttpHandler();

            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall("http://203.0.113.10/web/hr/login_mobile.php?mobile_no=" + Uri.encode(mobile.getText().toString()));

            Log.e(TAG, "Response from url: " + jsonStr);

            if (jsonStr != null) {
                try {
                    JSONArray jsonArray = new JSONArray(jsonStr);

                    // Only the first array element is read. An empty array, or a record missing
                    // any of the four keys, throws JSONException, and any field not yet assigned
                    // keeps its earlier value.
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    mobileNo=(jsonObject.getString("Mobile_no"));
                    username=(jsonObject.getString("FirstName"));
                    distt=(jsonObject.getString("Disst"));
                    category=(jsonObject.getString("Category"));
                } catch (final JSONException e) {
                    Log.e(TAG, "Json parsing error: " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });

                }
            } else {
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
            super.onPostExecute(result);
            pb.setVisibility(View.INVISIBLE);
            Intent getMainIntent = new Intent(Login_Activity.this, MainActivity.class);
            ((Global) Login_Activity.this.getApplication()).setUsername(username);
            ((Global) Login_Activity.this.getApplication()).setDistt(distt);
            ((Global) Login_Activity.this.getApplication()).setCategory(category);
            // The typed text must equal the number the server returned: typing 9810000000 and
            // receiving Mobile_no "9810000000" passes. When no usable response set mobileNo, it is
            // still null, equals(null) is false, and the rejection branch runs.
            if (mobile.getText().toString().equals(mobileNo)) {
                editor.putString("mail", mobile.getText().toString());
                editor.putString("username",username);
                editor.putString("Disst",distt);
                editor.putString("Category",category);

                // commit writes synchronously, so the saved login is on disk before MainActivity
                // starts, and a later onCreate finds "mail".
                editor.commit();
                startActivity(getMainIntent);
            } else {
                Toast.makeText(Login_Activity.this, "Please enter valid Mobile No.", Toast.LENGTH_LONG).show();
                // Clearing the field makes the user retype the number before the next attempt.
                mobile.setText("");
            }

        }
    }
}
