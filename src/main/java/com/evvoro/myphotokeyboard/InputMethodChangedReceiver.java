/*
 * Runs on a timer thread and checks on each run whether the input-method service lists this
 * package among the enabled keyboards; until it does, a run does nothing.
 */
package com.evvoro.myphotokeyboard;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * Polling task that StartActivity schedules on Utils.timer while the user is in the input-method
 * settings. Once this app's keyboard shows up as enabled, the task cancels itself and, when asked
 * to, brings StartActivity back to the front.
 */
public class InputMethodChangedReceiver extends TimerTask {

    private final Context context;
    private final boolean bringToFront;
    private final InputMethodManager imeManager;

    public InputMethodChangedReceiver(Context context, boolean bringToFront) {
        this.context = context;
        this.bringToFront = bringToFront;
        this.imeManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void run() {
        if (!isKeyboardEnabled()) {
            return;
        }
        // cancel stops later runs, so the activity is started at most once per scheduled task.
        cancel();
        if (bringToFront) {
            Intent intent = new Intent(context, StartActivity.class);
            // NEW_TASK lets the start work from a context that is not an activity, and CLEAR_TOP
            // with SINGLE_TOP brings an existing StartActivity up instead of stacking another.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        }
    }

    private boolean isKeyboardEnabled() {
        // Without the service the keyboard counts as not enabled, and polling continues.
        if (imeManager == null) {
            return false;
        }
        for (InputMethodInfo info : imeManager.getEnabledInputMethodList()) {
            if (context.getPackageName().equals(info.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
