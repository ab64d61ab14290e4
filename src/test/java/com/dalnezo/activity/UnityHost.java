/*
 * Plays the Unity game's part for the README's start command; the normal test run leaves it out.
 * It launches the app's launcher activity as Android does, then makes each call of -Dcalls as
 * Unity's scripts do: calls are separated by ";", a call is a method name and its String or int
 * arguments separated by ","; "back" presses the back key, and "pause", "resume" and "destroy" move
 * the activity through its lifecycle. After each call it prints what came of it.
 */
package com.dalnezo.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    /** AdActivity's, AppUtils', and the stand-ins' log tags; the framework's are left out. */
    private static final List<String> OWN_TAGS = List.of("a", "AppUtils", "Unity", "MiCommplatform", "AdManager");
    /**
     * Size of ShadowLog's list at the last report; only entries past it are printed, so each line
     * prints once.
     */
    private int logsSeen;
    /**
     * Toast count at the last report; a rise prints only the latest toast, even if several were
     * shown since.
     */
    private int toastsSeen;
    /**
     * Last printed dialog, compared by identity so the same dialog isn't printed twice.
     */
    private AlertDialog dialogSeen;
    /**
     * Finishing state at the last report; only a change to true prints.
     */
    private boolean finishingSeen;
    /**
     * Vibrating state at the last report; only the start of a vibration prints.
     */
    private boolean vibratingSeen;

    @Test
    public void run() throws Exception {
        // The launch intent comes from the package's manifest, so whichever activity is declared
        // as the launcher is started, as on a device.
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("start " + launch.getComponent().flattenToShortString());
        // setup() takes the activity through create, start and resume before the first report.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(classOf(launch), launch).setup();
        Activity activity = controller.get();
        report(activity);
        // With -Dcalls unset there are no calls to run, and only the startup report prints.
        for (String call : System.getProperty("calls", "").split(";")) {
            // Leading spaces are dropped so calls can be written as "a; b".
            call = call.stripLeading();
            if (call.isEmpty()) {
                continue;
            }
            System.out.println("> " + call);
            if (call.equals("back")) {
                // A back press is a down then an up event, in that order.
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else if (call.equals("pause")) {
                controller.pause();
            } else if (call.equals("resume")) {
                controller.resume();
            } else if (call.equals("destroy")) {
                controller.destroy();
            } else {
                // The first space ends the name; the rest is split on commas with limit -1 so
                // trailing empty arguments stay: "ShowAds INSERT,GameOver," has three arguments,
                // the last empty.
                int space = call.indexOf(' ');
                invoke(activity, space < 0 ? call : call.substring(0, space),
                        space < 0 ? new String[0] : call.substring(space + 1).split(",", -1));
            }
            // Every call, including back and the lifecycle steps, is followed by a report.
            report(activity);
        }
    }

    /**
     * Runs the first public method, inherited or static, whose name and parameter count match;
     * overloads with the same count are not told apart, and getMethods returns them in no fixed
     * order.
     */
    private static void invoke(Activity activity, String name, String[] args) throws Exception {
        for (Method method : activity.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    // int parameters are trimmed then parsed, so " 7" works but a non-number
                    // throws out of run; every other parameter gets the raw text, spaces included.
                    values[i] = method.getParameterTypes()[i] == int.class ? Integer.parseInt(args[i].trim()) : args[i];
                }
                try {
                    // Static methods are called with a null receiver.
                    Object result = method.invoke(Modifier.isStatic(method.getModifiers()) ? null : activity, values);
                    if (method.getReturnType() != void.class) {
                        System.out.println("  returned " + result);
                    }
                } catch (InvocationTargetException e) {
                    // An exception from the method itself prints its cause and the run goes on.
                    System.out.println("  threw " + e.getCause());
                }
                return;
            }
        }
        // Printed only when no method matched; the run goes on.
        System.out.println("  no method " + name + " with " + args.length + " arguments");
    }

    private void report(Activity activity) throws Exception {
        // The main looper is idled first so work posted by the call, such as a dialog dismiss, has
        // run before the state is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (ShadowLog.LogItem item : logs.subList(logsSeen, logs.size())) {
            if (OWN_TAGS.contains(item.tag)) {
                // item.type is the android.util.Log priority, VERBOSE 2 up to ASSERT 7, so type -
                // 2 picks the letter: Log.i gives 4 and "I".
                System.out.println("  log " + "VDIWEA".charAt(item.type - 2) + "/" + item.tag + ": " + item.msg);
            }
        }
        logsSeen = logs.size();
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A dialog prints only when it is not the one printed last.
        if (dialog != null && dialog != dialogSeen) {
            dialogSeen = dialog;
            System.out.println("  dialog: " + shadowOf(dialog).getTitle() + "\n  " + shadowOf(dialog).getMessage()
                    + "\n  [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "]");
        }
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (shadowOf(vibrator).isVibrating() && !vibratingSeen) {
            System.out.println("  vibrating for " + shadowOf(vibrator).getMilliseconds() + " ms");
        }
        vibratingSeen = shadowOf(vibrator).isVibrating();
        if (activity.isFinishing() && !finishingSeen) {
            System.out.println("  " + activity.getLocalClassName() + " is finishing");
        }
        finishingSeen = activity.isFinishing();
        // getNextStartedActivity removes the intent it returns, so each started activity is opened
        // once, and one is taken per report.
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null) {
            // The started activity is built and set up so its title and texts can be printed.
            Activity opened = Robolectric.buildActivity(classOf(started), started).setup().get();
            System.out.println("  opened " + opened.getLocalClassName() + ": " + opened.getTitle());
            printTexts(opened.getWindow().getDecorView().findViewById(android.R.id.content));
        }
    }

    /**
     * asSubclass throws ClassCastException when the component is not an Activity.
     */
    private static Class<? extends Activity> classOf(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    /**
     * Depth-first; TextView is checked first, so buttons and other TextView subclasses print their
     * text and are not searched further.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
