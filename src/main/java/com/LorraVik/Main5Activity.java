package com.LorraVik;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

// The screen the caller comes back to from the dialer: why the call did not connect.
public class Main5Activity extends AppCompatActivity {

    private String TAG = Main5Activity.class.getSimpleName();
    Global gb;
    EditText reason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main5);
        gb = (Global) getApplication();
        ((TextView) findViewById(R.id.txtcallname)).setText(gb.getworkername());
        ((TextView) findViewById(R.id.txtcallmobile)).setText(gb.getPhn());
        reason = (EditText) findViewById(R.id.editreason);

        findViewById(R.id.btsubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PostCall().execute("http://203.0.113.10/web/hr/postcall.php?username=" + Uri.encode(gb.getUsername())
                        + "&Worker_name=" + Uri.encode(gb.getworkername())
                        + "&Worker_mobile=" + Uri.encode(gb.getPhn())
                        + "&Not_connected=" + Uri.encode(reason.getText().toString()));
            }
        });
    }

    private class PostCall extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... url) {
            String jsonStr = new LogInHttpHandler().makeServiceCall(url[0]);
            Log.e(TAG, "Response from url: " + jsonStr);
            return jsonStr;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Toast.makeText(Main5Activity.this, result, Toast.LENGTH_LONG).show();
            finish();
        }
    }
}
