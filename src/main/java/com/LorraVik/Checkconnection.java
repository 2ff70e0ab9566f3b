/*
 * Shows a screen with one button. Each tap creates an InternetConnection and passes this activity
 * to its checkConnection method. A short toast then reads "OK" when the method returns true and
 * "noo" when it returns false.
 */
package com.LorraVik;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class Checkconnection extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkconnection);

        // The button with id internet is the only control this activity wires up.
        Button btn =(Button)findViewById(R.id.internet);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (new InternetConnection().checkConnection(Checkconnection.this)) {
                    Toast.makeText(Checkconnection.this, "OK", Toast.LENGTH_SHORT).show();

                } else {

                    Toast.makeText(Checkconnection.this, "noo", Toast.LENGTH_SHORT).show();

                }

            }
        });
    }
}
