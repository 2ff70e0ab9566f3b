package com.LorraVik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

public class WorkerListTest extends WithServer {

    // Logs in as Ravi (Jaipur, Ajmer), opens the worker list, picks district and category, presses the button.
    workerlistview show(int district, int category) throws Exception {
        workerlistview screen = fromHome("9000000001", R.id.btnworkerlist);
        ((Spinner) screen.findViewById(R.id.Spindistrict)).setSelection(district);
        ((Spinner) screen.findViewById(R.id.spincategory)).setSelection(category);
        screen.findViewById(R.id.buttonselectDist).performClick();
        settle();
        return screen;
    }

    static String name(workerlistview screen, int row) {
        ListView list = screen.findViewById(R.id.listviewworker);
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.txtworkerName)).getText().toString();
    }

    @Test
    public void districtAndCategoryListThoseWorkers() throws Exception {
        workerlistview screen = show(1, 1);
        Spinner districts = screen.findViewById(R.id.Spindistrict);
        assertEquals("Select District", districts.getItemAtPosition(0));
        assertEquals("Jaipur", districts.getSelectedItem());
        assertEquals("Driver", ((Spinner) screen.findViewById(R.id.spincategory)).getSelectedItem());

        assertTrue(global.getCategorydisst().contains("\"Mohan\""));
        assertEquals(global.getCategorydisst(), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((ListView) screen.findViewById(R.id.listviewworker)).getAdapter().getCount());
        assertEquals("Mohan", name(screen, 0));
    }

    @Test
    public void firstCategoryListsTheWholeDistrict() throws Exception {
        workerlistview screen = show(1, 0);
        assertTrue(global.getAlldisst().contains("\"Hari\""));
        assertEquals(2, ((ListView) screen.findViewById(R.id.listviewworker)).getAdapter().getCount());
        assertEquals("Mohan", name(screen, 0));
        assertEquals("Hari", name(screen, 1));
    }

    @Test
    public void noDistrictAsksForOne() throws Exception {
        workerlistview screen = show(0, 1);
        assertEquals("select district", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ((ListView) screen.findViewById(R.id.listviewworker)).getAdapter());
    }

    @Test
    public void numberButtonsHideWhenEmptyOrRepeated() throws Exception {
        workerlistview screen = fromHome("9000000001", R.id.btnworkerlist);
        ArrayList<WorkerInfo> workers = new ArrayList<>();
        for (String none : Arrays.asList("", "null", "-NA-", "N/A", "NA", "NO")) {
            workers.add(new WorkerInfo("W", "V", "A", "D", none, none, "C"));
        }
        workers.add(new WorkerInfo("W", "V", "A", "D", "9100000001", "9100000001", "C"));
        workers.add(new WorkerInfo("W", "V", "A", "D", "9100000001", "9100000002", "C"));
        ListView list = screen.findViewById(R.id.listviewworker);
        workerListAdapter adapter = new workerListAdapter(screen, workers);
        for (int i = 0; i < workers.size(); i++) {
            View row = adapter.getView(i, null, list);
            int phone = row.findViewById(R.id.btnworkerCall1).getVisibility();
            int whatsapp = row.findViewById(R.id.btnworkerCall2).getVisibility();
            assertEquals("row " + i, i < 6 ? View.GONE : View.VISIBLE, phone);
            assertEquals("row " + i, i < 7 ? View.GONE : View.VISIBLE, whatsapp);
        }
        View row = adapter.getView(7, null, list);
        assertEquals("9100000002", ((Button) row.findViewById(R.id.btnworkerCall2)).getText().toString());
        assertEquals("VS:A", ((TextView) row.findViewById(R.id.txtworkerVidhansabha)).getText().toString());
        assertEquals(" ,Dist:D", ((TextView) row.findViewById(R.id.txtworkerDistrict)).getText().toString());
    }
}
