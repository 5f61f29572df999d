package com.dravolor.bpt_android.ui.history;

import static com.dravolor.bpt_android.TestSupport.click;
import static com.dravolor.bpt_android.TestSupport.decode;
import static com.dravolor.bpt_android.TestSupport.openScannerAs;
import static com.dravolor.bpt_android.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dravolor.bpt_android.R;
import com.dravolor.bpt_android.TestSupport;
import com.dravolor.bpt_android.persistence.database.DBContext;
import com.dravolor.bpt_android.ui.scanning.ScannerActivity;
import com.dravolor.bpt_android.util.DialogUtils;
import com.raizlabs.android.dbflow.runtime.TransactionManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {

    @ClassRule
    public static final TestRule SERVER = TestSupport.standIn();

    private static void scan(ScannerActivity scanner, String code) throws Exception {
        decode(scanner, code);
        waitFor(() -> scanner.getFragmentManager().findFragmentById(R.id.container) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static HistoryActivity openHistory(ScannerActivity scanner) {
        click(scanner.findViewById(R.id.history_details_button));
        return Robolectric.buildActivity(HistoryActivity.class, shadowOf(scanner).getNextStartedActivity())
                .setup().get();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void assertRow(RecyclerView list, int position, String barcode, String result, int icon) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        TextView tvBarcode = row.findViewById(R.id.tv_barcode);
        assertEquals(barcode, text(tvBarcode));
        View tvResult = row.findViewById(R.id.tv_result);
        assertEquals(result.isEmpty() ? View.GONE : View.VISIBLE, tvResult.getVisibility());
        if (!result.isEmpty()) assertEquals(result, text(tvResult));
        assertEquals(icon, shadowOf(tvBarcode.getCompoundDrawables()[0]).getCreatedFromResId());
    }

    @Test
    public void listsThisUsersScansNewestFirstWithTheEventCount() throws Exception {
        scan(openScannerAs("gate", "gate-pass"), "1006");
        ScannerActivity scanner = openScannerAs("door", "door-pass");
        scan(scanner, "1007");
        scan(scanner, "3001");
        click(scanner.findViewById(R.id.toggle_scan_mode_button));
        scan(scanner, "1007");
        DBContext db = new DBContext(RuntimeEnvironment.getApplication(), TransactionManager.getInstance());
        waitFor(() -> db.getHistory("door").size() == 3 && db.getHistory("gate").size() == 1);

        HistoryActivity history = openHistory(scanner);
        RecyclerView list = history.findViewById(R.id.rv_history);
        assertEquals(3, list.getAdapter().getItemCount());
        assertRow(list, 0, "1007", "Ticket Unscanned", R.drawable.ic_smcheck);
        assertRow(list, 1, "3001", "Invalid Event", R.drawable.ic_smx);
        assertRow(list, 2, "1007", "", R.drawable.ic_smcheck);
        assertEquals(View.GONE, history.findViewById(R.id.tv_no_history).getVisibility());

        TextView count = history.findViewById(R.id.tv_count);
        waitFor(() -> count.getVisibility() == View.VISIBLE);
        assertEquals("2 ADMITTED / 7 REMAINING", text(count));
        assertEquals(View.INVISIBLE, history.findViewById(R.id.pb_loading).getVisibility());

        click(history.findViewById(R.id.bt_back));
        assertTrue(history.isFinishing());
    }

    @Test
    public void noScansShowTheEmptyTextAndAFailedCountTheErrorDialog() throws Exception {
        HistoryActivity history = openHistory(openScannerAs("gate", "wrong"));

        assertEquals(View.VISIBLE, history.findViewById(R.id.tv_no_history).getVisibility());
        assertNull(((RecyclerView) history.findViewById(R.id.rv_history)).getAdapter());
        waitFor(() -> history.getFragmentManager().findFragmentByTag(DialogUtils.DIALOG_TAG) != null);
        DialogFragment dialog = (DialogFragment) history.getFragmentManager().findFragmentByTag(DialogUtils.DIALOG_TAG);
        assertEquals("Login failed", shadowOf(dialog.getDialog()).getTitle().toString());
        assertEquals(View.INVISIBLE, history.findViewById(R.id.pb_loading).getVisibility());
    }
}
