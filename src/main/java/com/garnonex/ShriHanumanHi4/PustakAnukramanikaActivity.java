/*
 * Lists the shloks of one pustak and opens the one the user taps. onCreate reads the pustak number
 * and language from the launching intent, sets the screen title, and builds a
 * PustakAnukramanikaAdapter from those same two values. Its ItemClickListener passes each tap to
 * launchShlok, which starts PustakShlokActivity with those values plus the tapped position. The
 * adapter's state is written in onSaveInstanceState and handed back in onCreate, so the adapter
 * must exist before any save happens.
 */
package com.garnonex.ShriHanumanHi4;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;

import unnamed.ArrayConfig.Category;
import unnamed.BackClickListener;
import unnamed.CategoryTouchListener;
import unnamed.ItemDividerDecoration;
import unnamed.PustakAnukramanikaAdapter;
import unnamed.ShlokItem;

public class PustakAnukramanikaActivity extends BaseAppCompatActivity {
    public PustakAnukramanikaAdapter adapter;
    public Integer pustakNumber;
    public String langSelection;

    /**
     * The shlok number sent is the zero-based list position, while the log line shows both numbers
     * one-based: pustak 0 and position 4 log as p1s5. pustakNumber is an Integer filled in
     * onCreate, and taps can only arrive after that; unboxing a null here would throw.
     */
    public void launchShlok(@NonNull View v, @NonNull IAdapter<ShlokItem> adapter, @NonNull ShlokItem item, int position) {
        appUtils.logInfo("Launch Shlok p" + (pustakNumber + 1) + "s" + (position + 1));

        Intent intent = new Intent(PustakAnukramanikaActivity.this, PustakShlokActivity.class);
        intent.putExtra("com.garnonex.ShriHanumanHi4.PustakNumber", pustakNumber);
        intent.putExtra("com.garnonex.ShriHanumanHi4.ShlokNumber", position);
        intent.putExtra("com.garnonex.ShriHanumanHi4.LangSelection", langSelection);
        // Besides the pustak, shlok and language values, a constant marker extra is added to tag
        // this launch as coming from the index list.
        intent.putExtra("com.garnonex.ShriHanumanHi4.AnukramanikaClicked", "AnukramanikaClicked");
        startActivity(intent);
        appUtils.logSelectContentEvent(analytics, pustakNumber, position, "PustakAnukramanikaClicked", stringProvider.getLanguageName("hiLangButton"));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pustak_anukramanika_activity;
    }

    @Override
    public boolean shouldShowHomeUp() {
        return false;
    }

    @Override
    public CharSequence getTitleText() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appUtils.logInfo("Create Pustak Anukramanika");

        RelativeLayout mainContent = findViewById(R.id.mainContent);
        mainContent.setOnTouchListener(new CategoryTouchListener(Category.ANUKRAMANIKA));

        ImageButton backButtonContent = findViewById(R.id.backButtonContent);
        backButtonContent.setOnClickListener(new BackClickListener(this));

        Intent intent = getIntent();

        // A missing extra yields 0, the first pustak in the zero-based numbering that launchShlok
        // also uses.
        pustakNumber = intent.getIntExtra("com.garnonex.ShriHanumanHi4.PustakNumber", 0);

        langSelection = intent.getStringExtra("com.garnonex.ShriHanumanHi4.LangSelection");
        // A null or empty language falls back to HiLang, so the title, the adapter and every
        // launched shlok get a non-null value.
        if (langSelection == null || langSelection.isEmpty() || langSelection == "") {
            langSelection = "HiLang";
        }

        TextView title = findViewById(R.id.titleTextView);
        appUtils.setPustakTitle(title, langSelection, pustakNumber, this);

        adapter = new PustakAnukramanikaAdapter(this, Category.ANUKRAMANIKA, pustakNumber, langSelection);
        adapter.withOnClickListener(new ItemClickListener(this));
        // Runs after the adapter is built and before it is attached, taking back what
        // onSaveInstanceState stored.
        adapter.withSavedInstanceState(savedInstanceState);

        RecyclerView recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new ItemDividerDecoration(this, R.drawable.line_divider));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Pairs with adapter.withSavedInstanceState in onCreate, so the list state survives recreation.
        adapter.saveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();

        View mainContent = findViewById(R.id.mainContent);
        // Invokes the same kind of listener that onCreate installs on mainContent, but with a null
        // event. Its ANUKRAMANIKA handling therefore runs each time the screen starts, not only on
        // a real touch.
        new CategoryTouchListener(Category.ANUKRAMANIKA).onTouch(mainContent, null);
    }

    @Override
    public int getToolbarId() {
        return 0;
    }

    public final class ItemClickListener implements OnClickListener<ShlokItem> {
        public PustakAnukramanikaActivity activity;

        public ItemClickListener(@NonNull PustakAnukramanikaActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onClick(@NonNull View v, @NonNull IAdapter<ShlokItem> adapter, @NonNull ShlokItem item, int position) {
            activity.launchShlok(v, adapter, item, position);

            // Returning true tells FastAdapter the click was handled.
            return true;
        }
    }
}
