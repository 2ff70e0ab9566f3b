package com.LorraVik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends WithServer {

    @Test
    public void startShowsTheLoginScreen() throws Exception {
        Login_Activity login = (Login_Activity) launch();
        assertEquals("", ((EditText) login.findViewById(R.id.edit_Mobile)).getText().toString());
        assertEquals("Login", ((Button) login.findViewById(R.id.bt_login)).getText().toString());
        assertEquals("Exit", ((Button) login.findViewById(R.id.buttonexit)).getText().toString());
    }

    @Test
    public void knownNumberOpensHomeAndKeepsTheUser() throws Exception {
        Login_Activity login = login("9000000001");
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Ravi", global.getUsername());
        assertEquals("Jaipur,Ajmer", global.getDistt());
        assertEquals("Driver,Plumber", global.getCategory());
        SharedPreferences saved = login.getSharedPreferences("loginref", Context.MODE_PRIVATE);
        assertEquals("9000000001", saved.getString("mail", null));
        assertEquals("Ravi", saved.getString("username", null));
    }

    @Test
    public void unknownNumberIsRefusedAndCleared() throws Exception {
        Login_Activity login = login("9999999999");
        assertEquals("Please enter valid Mobile No.", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) login.findViewById(R.id.edit_Mobile)).getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void noNetworkSaysSo() throws Exception {
        shadowOf((ConnectivityManager) global.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Login_Activity login = login("9000000001");
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void savedLoginOpensHomeAtOnce() throws Exception {
        login("9000000001");
        global.setUsername(null);
        global.setDistt(null);
        global.setCategory(null);

        Login_Activity again = (Login_Activity) launch();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Ravi", global.getUsername());
        assertEquals("Jaipur,Ajmer", global.getDistt());
        assertEquals("Driver,Plumber", global.getCategory());
    }

    @Test
    public void exitAsksFirst() throws Exception {
        Login_Activity login = (Login_Activity) launch();
        login.findViewById(R.id.buttonexit).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to exit?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());

        login.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void exitNamesTheUserAfterALogin() throws Exception {
        Login_Activity login = login("9000000001");
        login.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Ravi are you sure you want to exit?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void homeOpensEachScreen() throws Exception {
        MainActivity home = next(login("9000000001"));
        int[] buttons = {R.id.btncalllist, R.id.btnworkerlist, R.id.btncheckconnection, R.id.btnunconnectedcalls};
        Class<?>[] screens = {com.LorraVik.Test.class, workerlistview.class, Checkconnection.class, UnconnectedCalls.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
