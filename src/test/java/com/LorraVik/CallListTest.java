package com.LorraVik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class CallListTest extends WithServer {

    static com.LorraVik.Test callList(String mobile) throws Exception {
        return fromHome(mobile, R.id.btncalllist);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void freshCallsListTheUsersWorkers() throws Exception {
        com.LorraVik.Test test = callList("9000000001");
        ListView calls = test.findViewById(R.id.listview_calls);
        assertEquals(2, calls.getAdapter().getCount());
        View row = calls.getAdapter().getView(0, null, calls);
        assertEquals("Mohan", text(row, R.id.txtName));
        assertEquals("Village:Bassi", text(row, R.id.txtVillage));
        assertEquals("Dist:Jaipur", text(row, R.id.txtVidhansabha));
        assertEquals("VS:Chaksu", text(row, R.id.txtDistrict));
        assertEquals("Category:Driver", text(row, R.id.txtCategory));
        assertEquals(2, ((Spinner) row.findViewById(R.id.spinneremp)).getAdapter().getCount());
        assertEquals(View.VISIBLE, row.findViewById(R.id.buttoncallemp).getVisibility());
        assertEquals(View.GONE, test.findViewById(R.id.textViewmsg).getVisibility());
    }

    @Test
    public void callButtonHidesForAWorkerWithoutANumber() throws Exception {
        com.LorraVik.Test test = callList("9000000001");
        ArrayList<EmpInfo> workers = new ArrayList<>(List.of(new EmpInfo("W", "V", "D", "A", "NA", "NA", "C", "0")));
        View row = new EmpListAdapter(test, workers).getView(0, null, test.findViewById(R.id.listview_calls));
        assertEquals(View.GONE, row.findViewById(R.id.buttoncallemp).getVisibility());
    }

    @Test
    public void noMatchingWorkerShowsTheMessage() throws Exception {
        com.LorraVik.Test test = callList("9000000002");
        assertEquals(View.VISIBLE, test.findViewById(R.id.textViewmsg).getVisibility());
        assertEquals(View.GONE, test.findViewById(R.id.listview_calls).getVisibility());
        assertEquals(View.GONE, test.findViewById(R.id.listview_notcalls).getVisibility());
    }

    @Test
    public void buttonsSwitchToTheUnconnectedCalls() throws Exception {
        com.LorraVik.Test test = callList("9000000001");
        ListView notCalled = test.findViewById(R.id.listview_notcalls);
        assertEquals(1, notCalled.getAdapter().getCount());
        View row = notCalled.getAdapter().getView(0, null, notCalled);
        assertEquals("Ramesh", text(row, R.id.Text_worker_Name));
        assertEquals("9100000008", text(row, R.id.Text_worker_Mobile));
        assertEquals("Busy", text(row, R.id.Text_worker_reason));

        test.findViewById(R.id.btunconnectedcalls).performClick();
        assertEquals(View.VISIBLE, notCalled.getVisibility());
        assertEquals(View.GONE, test.findViewById(R.id.listview_calls).getVisibility());
        test.findViewById(R.id.btFreshCallList).performClick();
        assertEquals(View.GONE, notCalled.getVisibility());
        assertEquals(View.VISIBLE, test.findViewById(R.id.listview_calls).getVisibility());
    }

    @Test
    @Config(qualifiers = "h1600dp") // room for two rows
    public void callingAWorkerDialsAndDropsTheNumber() throws Exception {
        com.LorraVik.Test test = callList("9000000001");
        ListView calls = test.findViewById(R.id.listview_calls);

        calls.getChildAt(0).findViewById(R.id.buttoncallemp).performClick();
        assertEquals("Mohan", global.getworkername());
        assertEquals("9100000001", global.getPhn());
        Intent dial = shadowOf(test).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9100000001", dial.getDataString());
        assertEquals(Main5Activity.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Spinner numbers = calls.getChildAt(0).findViewById(R.id.spinneremp);
        assertEquals(1, numbers.getAdapter().getCount());
        assertEquals("9100000002", numbers.getAdapter().getItem(0));
        assertEquals(2, calls.getAdapter().getCount());

        // Gopal has one number: his row leaves the list
        calls.getChildAt(1).findViewById(R.id.buttoncallemp).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, calls.getAdapter().getCount());
        assertEquals("Mohan", ((EmpInfo) calls.getAdapter().getItem(0)).getName());
    }

    @Test
    public void callOutcomeIsPostedAndListed() throws Exception {
        com.LorraVik.Test test = callList("9000000001");
        ((ListView) test.findViewById(R.id.listview_calls)).getChildAt(0).findViewById(R.id.buttoncallemp).performClick();
        shadowOf(test).getNextStartedActivity(); // the dialer, started last
        Main5Activity outcome = next(test);
        assertEquals("Mohan", ((TextView) outcome.findViewById(R.id.txtcallname)).getText().toString());
        assertEquals("9100000001", ((TextView) outcome.findViewById(R.id.txtcallmobile)).getText().toString());

        ((EditText) outcome.findViewById(R.id.editreason)).setText("No answer");
        outcome.findViewById(R.id.btsubmit).performClick();
        settle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("No answer"));
        assertTrue(outcome.isFinishing());

        ListView notCalled = callList("9000000001").findViewById(R.id.listview_notcalls);
        assertEquals(2, notCalled.getAdapter().getCount());
        UnconnectedCallsInfo posted = (UnconnectedCallsInfo) notCalled.getAdapter().getItem(1);
        assertEquals("Mohan", posted.getName());
        assertEquals("9100000001", posted.getMobile());
        assertEquals("No answer", posted.getReason());
    }

    @Test
    public void logoutForgetsTheSavedLogin() throws Exception {
        com.LorraVik.Test test = callList("9000000001");
        shadowOf(test).clickMenuItem(R.id.logout);
        assertTrue(test.getSharedPreferences("loginref", Context.MODE_PRIVATE).getAll().isEmpty());
        assertEquals(Login_Activity.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());

        Login_Activity login = (Login_Activity) launch();
        assertFalse(login.isFinishing());
    }
}
