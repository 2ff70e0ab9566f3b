package com.LorraVik;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class ScreensTest extends WithServer {

    @Test
    public void connectionCheckSaysOkOrNoo() throws Exception {
        Checkconnection check = fromHome("9000000001", R.id.btncheckconnection);
        check.findViewById(R.id.internet).performClick();
        assertEquals("OK", ShadowToast.getTextOfLatestToast());

        shadowOf((ConnectivityManager) check.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        check.findViewById(R.id.internet).performClick();
        assertEquals("noo", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unconnectedCallsScreenOpensWithItsLayout() throws Exception {
        UnconnectedCalls screen = fromHome("9000000001", R.id.btnunconnectedcalls);
        assertEquals(1, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void eventRowsShowTheEventAndHideANullVenue() {
        ArrayList<EventInfo> events = new ArrayList<>();
        events.add(new EventInfo("Camp", "Hall", "Jaipur", "2026-12-20", "Driver"));
        events.add(new EventInfo("Meet", "null", "Kota", "2026-12-21", "Plumber"));
        events.add(new EventInfo("Fair", "Null", "Ajmer", "2026-12-22", "Electrician"));
        MainActivity host = Robolectric.setupActivity(MainActivity.class);
        ListView list = new ListView(host);
        EventListAdapter adapter = new EventListAdapter(host, events);

        View row = adapter.getView(0, null, list);
        String[] shown = {"Camp", "Hall", "Jaipur", "2026-12-20", "Driver"};
        int[] ids = {R.id.txteventname, R.id.txtvenue, R.id.txtdist, R.id.txtdate, R.id.txtcategory};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], ((TextView) row.findViewById(ids[i])).getText().toString());
        }
        assertEquals(View.VISIBLE, row.findViewById(R.id.txtvenue).getVisibility());
        assertEquals(View.GONE, adapter.getView(1, null, list).findViewById(R.id.txtvenue).getVisibility());
        assertEquals(View.GONE, adapter.getView(2, null, list).findViewById(R.id.txtvenue).getVisibility());
    }
}
