/*
 * Walks a launch from the splash screen to the reader through real clicks, and checks the target
 * of each started intent before building that activity. The helpers pass intents along: open
 * builds an activity from an intent and settles the main looper, while tap and row each click
 * something and return the intent that the click started.
 */
package com.garnonex.ShriHanumanHi4;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The whole app as Android joins it: splash, language, About, Close, pustak list, index, reader. */
@RunWith(RobolectricTestRunner.class)
public class AppWalkTest {
    private static Activity open(Intent intent, Class<? extends Activity> expected) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(expected, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the
        // positions used here must be on screen after setup.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void splashToReader() {
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()),
                ShriHanumanBhakti.class);
        // Moves the looper clock forward one second so the splash's delayed step runs and its next
        // intent exists.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        Activity lang = open(shadowOf(splash).getNextStartedActivity(), LangSelectActivity.class);
        Activity about = open(tap(lang, R.id.btn_engLang), AboutActivity.class);
        Activity pustaks = open(tap(about, R.id.close), PustakActivity.class);
        Activity index = open(row(pustaks, R.id.recycler_view, 1), PustakAnukramanikaActivity.class);
        Activity reader = open(row(index, R.id.list, 4), PustakShlokActivity.class);
        // Row 1 of the pustak list is the second pustak, which is why the pustak2 array is used,
        // and row 4 of its index is element 4.
        String[] shloks = app.getResources().getStringArray(R.array.en_pustak2_shloks);
        assertEquals(shloks[4], ((TextView) reader.findViewById(R.id.pageNumber)).getText().toString());
    }
}
