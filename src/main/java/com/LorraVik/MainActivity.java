package com.LorraVik;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

// The home screen after login: a button for each screen that nothing else opens.
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        open(R.id.btncalllist, Test.class);
        open(R.id.btnworkerlist, workerlistview.class);
        open(R.id.btncheckconnection, Checkconnection.class);
        open(R.id.btnunconnectedcalls, UnconnectedCalls.class);
    }

    private void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
