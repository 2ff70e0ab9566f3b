/*
 * An activity that only shows the activity_unconnected_calls layout, with no data loading or
 * listeners.
 */
package com.LorraVik;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class UnconnectedCalls extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unconnected_calls);
    }
}
