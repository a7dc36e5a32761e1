/*
 * Shows a language-specific text panel and a close button under the toolbar set up by the base
 * class. The language key comes from the starting intent and defaults to "HiLang". The menu opens
 * the EULA dialog or switches to LangSelectActivity, finishing this screen. openPustak records the
 * EULA as accepted and starts PustakActivity with the same language key. dismissAbout, reached
 * from the back key or back press, records it as not accepted. In onCreate, readLangSelection must
 * run before showLanguageText, because the panel text is looked up with langSelection.
 */
package com.garnonex.ShriHanumanHi4;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;

import unnamed.ActivityHelper;
import unnamed.CloseClickListener;
import unnamed.EulaDialogFragment;
import unnamed.KeyUtils;
import unnamed.PustakOpener;

public class AboutActivity extends BaseAppCompatActivity implements PustakOpener {

  /**
   * Set only by readLangSelection in onCreate, so it is null before that. openPustak forwards it
   * to PustakActivity.
   */
  public String langSelection;
  public EulaDialogFragment eulaDialog;

  /**
   * Closes the reader from loadEulaText. A null closeable (the asset failed to open) is skipped,
   * and a close failure is only recorded, so the finally block there never throws.
   */
  public final void closeQuietly(Closeable closeable) {
    try {
      if (closeable != null) {
        closeable.close();
      }
    } catch (IOException e) {
      appUtils.recordException(e);
    }
  }

  /**
   * Read language selection from the {@link Intent} that started this {@link Activity}
   */
  public final void readLangSelection() {
    Intent intent = this.getIntent();
    langSelection = intent.getStringExtra("com.garnonex.ShriHanumanHi4.LangSelection");
    // Both null and empty extras fall back to "HiLang". For example, an intent with no extra gives
    // "HiLang".
    if ((langSelection == null) || langSelection.isEmpty() || langSelection == "") {
      langSelection = "HiLang";
    }
  }

  /**
   * Create an {@link Intent} to start {@link PustakActivity}.
   */
  public final Intent newPustakIntent(AboutActivity activity) {
    return new Intent(activity, PustakActivity.class);
  }

  /**
   * Open pustak and record the EULA as accepted.
   */
  @Override
  public void openPustak() {
    appUtils.logInfo("Starting Pustak");
    Intent intent = newPustakIntent(this);
    // The accepted flag is written before the next activity starts, so PustakActivity already sees
    // it set.
    appUtils.setEulaAccepted(this,true);
    intent.putExtra("com.garnonex.ShriHanumanHi4.LangSelection", langSelection);
    startActivity(intent);
    // Finishing here removes About from the back stack, so back from PustakActivity does not
    // return to it.
    finishWithTransition();
  }

  public final void showEula() {
    eulaDialog = new EulaDialogFragment();
    // A new dialog is created on each call, but it is not shown once the activity is finishing.
    if (isFinishing()) {
      return;
    }
    appUtils.logInfo("Show EULA");
    eulaDialog.show(getSupportFragmentManager(), "eulainfo");
  }

  /**
   * Close the About activity.
   */
  public void dismissAbout() {
    // Back and back-key exits record the EULA as not accepted, the opposite of openPustak.
    appUtils.setEulaAccepted(this,false);
    appUtils.showInfoToast(this);
    finishWithTransition();
  }

  /**
   * Return the end user license agreement to be displayed.
   */
  public CharSequence loadEulaText() {
    // Starts as null so the finally block can run whether or not the asset opened.
    BufferedReader in = null;
    try {
      in =
          new BufferedReader(new InputStreamReader(getAssets().open("eula")));
      String line;
      StringBuilder buffer = new StringBuilder();
      while ((line = in.readLine()) != null) {
        // Every line, including the last, gets a trailing '\n'. For example, an asset with lines
        // "a" and "b" yields "a\nb\n".
        buffer.append(line).append('\n');
      }
      // Returns the StringBuilder itself as the CharSequence. The finally block closes the reader
      // before the caller receives it.
      return buffer;
    } catch (IOException e) {
      appUtils.recordException(e);
      // On an open or read failure, any partly read text is dropped and the provider's fallback
      // text is returned instead.
      return stringProvider.getEulaFallback(this);
    } finally {
      closeQuietly(in);
    }
  }

  public final void showLanguageText() {
    TextView langTextView = findViewById(R.id.lang_text);
    langTextView.setVisibility(View.VISIBLE);
    // The text depends on langSelection, so this must follow readLangSelection.
    langTextView.setText(stringProvider.getAboutLanguageText(this, langSelection));
    // Only when isBelowLollipop() is true is the Devanagari asset font set explicitly.
    if (appUtils.isBelowLollipop()) {
      Typeface typeface =
          appUtils.getTypeface(getAssets(), ActivityHelper.FontType.NOTOSANSDEVANAGARIREGULAR);
      langTextView.setTypeface(typeface);
    }
  }

  @Override
  public CharSequence getTitleText() {
    // Called by the base class's setupToolbar during super.onCreate to title the toolbar.
    return stringProvider.getScreenTitle(this);
  }

  @Override
  @LayoutRes
  public int getLayoutResId() {
    return R.layout.activity_bg_about;
  }

  @Override
  public boolean shouldShowHomeUp() {
    // Turns off the up arrow for this screen; leaving is handled by onBackPressed instead.
    return false;
  }

  @IdRes
  @Override
  public int getToolbarId() {
    return R.id.about_toolbar;
  }

  @Override
  public void onBackPressed() {
    dismissAbout();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The base onCreate fills appUtils and stringProvider and sets the layout, so the findViewById
    // and helper calls below depend on it running first.
    super.onCreate(savedInstanceState);
    appUtils.logInfo("Create About");
    Button closeButton = findViewById(R.id.close);
    closeButton.setOnClickListener(new CloseClickListener(this));
    readLangSelection();
    showLanguageText();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.menu_about, menu);
    // Returns the superclass result rather than forcing the menu to show.
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
    // The back key runs dismissAbout here and is consumed, so key release does not run it again.
    if (KeyUtils.isBackKey(keyCode, keyEvent)) {
      onBackPressed();
      return true;
    }
    return super.onKeyDown(keyCode, keyEvent);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_eula:
        showEula();
        return true;
      // Opens the language picker, then finishes About so back from the picker does not land here.
      case R.id.action_about_change_lang:
        appUtils.logInfo("About change lang");
        Intent languageSelectIntent = new Intent(this, LangSelectActivity.class);
        startActivity(languageSelectIntent);
        finishWithTransition();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }
}
