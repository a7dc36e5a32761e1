/*
 * Receives broadcasts and does nothing with them, since onReceive has an empty body.
 */
package com.garnonex.ShriHanumanHi4;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MultipleInstallTrackersBroadcastReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    // intentionally left blank
  }
}
