/*
 * Opens PustakAnukramanikaActivity for Hindi pustak 11 and checks that it lists one row per shlok.
 * A row click must start PustakShlokActivity with the same pustak and language plus that row's
 * position, and the list must survive recreation. The ActivityController is kept so the same
 * activity can be recreated. The back button is checked last because clicking it finishes the
 * activity.
 */
package com.garnonex.ShriHanumanHi4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** A pustak's index. */
@RunWith(RobolectricTestRunner.class)
public class PustakAnukramanikaActivityTest {
    private static final String P = "com.garnonex.ShriHanumanHi4.";

    /**
     * Reads a row through its bound view holder, so only rows already laid out can be fetched.
     */
    private static TextView row(PustakAnukramanikaActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.list);
        return (TextView) list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void rowPerShlokOpensReaderAndSurvivesRecreation() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PustakAnukramanikaActivity.class)
                .putExtra(P + "PustakNumber", 11).putExtra(P + "LangSelection", "HiLang");
        ActivityController<PustakAnukramanikaActivity> controller =
                Robolectric.buildActivity(PustakAnukramanikaActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        PustakAnukramanikaActivity activity = controller.get();
        assertEquals(161, activity.adapter.getItemCount()); // Hindi pustak 11 holds 161 shloks
        assertEquals("\u0936\u094d\u0932\u094b\u0915 \u0969", row(activity, 2).getText().toString());

        row(activity, 2).performClick();
        Intent reader = shadowOf(activity).getNextStartedActivity();
        assertEquals(PustakShlokActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(11, reader.getIntExtra(P + "PustakNumber", -1));
        // The shlok extra is the adapter position, 2, not the text shown on the row.
        assertEquals(2, reader.getIntExtra(P + "ShlokNumber", -1));
        assertEquals("HiLang", reader.getStringExtra(P + "LangSelection"));
        // This marker extra, whose value matches its name, tells the reader it was reached from
        // the index. The reader's back handling checks it before an interstitial.
        assertEquals("AnukramanikaClicked", reader.getStringExtra(P + "AnukramanikaClicked"));

        // recreate() destroys the activity and rebuilds it from saved state. The looper is idled
        // again before the list is checked.
        activity = controller.recreate().get();
        ShadowLooper.idleMainLooper();
        assertEquals(161, activity.adapter.getItemCount());
        assertEquals("\u0936\u094d\u0932\u094b\u0915 \u0969", row(activity, 2).getText().toString());

        activity.findViewById(R.id.backButtonContent).performClick();
        assertTrue(activity.isFinishing());
    }
}
