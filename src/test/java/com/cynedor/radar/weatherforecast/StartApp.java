/*
 * Walks the app's startup screen by screen. run resolves the launcher, and open builds each
 * activity with Robolectric and pushes it. The loop then settles the top screen and follows the
 * activity it started, closes it when it finishes, or taps the next requested view. screens and
 * requestCodes are parallel stacks kept at the same depth. start sets the port property before
 * anything else and clears it in finally.
 */
package com.cynedor.radar.weatherforecast;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.langsupport.AppLanguageUtil;

import com.cynedor.radar.weatherforecast.activity.AppBaseActivity;
import com.cynedor.radar.weatherforecast.model.City;
import com.cynedor.radar.weatherforecast.model.LocationCity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.CityLoader;
import unnamed.LocationCityManager;
import unnamed.WeatherStore;
import weatherapi.WeatherApiServer;

/**
 * Starts the app the way Android does, under Robolectric: the weather service stand-in runs on this
 * machine, the application is created from the manifest, and the manifest's launcher activity is
 * started. Every screen the app then opens by itself is started in turn (results go back to the
 * screen that asked for them) until the app waits for the user. The screen reached is printed and
 * drawn to target/screenshots/&lt;Screen&gt;.png, each screen passed on the way as well.
 *
 * <p>Not part of the plain test run (the name does not end in Test). Run it with
 * {@code mvn -q test -Dtest=StartApp}, with these options:
 * <ul>
 * <li>{@code -Dstart.action=CURRENT_WEATHER} launches with an action (also MINUTE_CAST,
 * HOURLY_WEATHER, DAILY_WEATHER), as a shortcut would;</li>
 * <li>{@code -Dstart.returning=London} starts as a returning user: a language stored, the intro
 * seen and the named city saved (looked up in the weather service);</li>
 * <li>{@code -Dstart.taps=btnNext,btnNext,btnNext} taps the views with these ids, one by one,
 * whenever the app waits for the user.</li>
 * </ul>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /**
     * Holds the request code each screen was opened with, at the same depth as in screens. It is
     * -1 for the launcher and for plain starts.
     */
    private final Deque<Integer> requestCodes = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        WeatherApiServer server = WeatherApiServer.start();
        System.setProperty(WeatherStore.PORT_PROPERTY, String.valueOf(server.getPort()));
        try {
            String returning = System.getProperty("start.returning", "");
            if (!returning.isEmpty()) {
                // Runs after the port property is set, so the city search already sees the local
                // server's port.
                prepareReturningUser(returning);
            }
            run();
        } finally {
            System.clearProperty(WeatherStore.PORT_PROPERTY);
            server.stop();
        }
    }

    private void run() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        if (launchers.isEmpty()) {
            throw new IllegalStateException("The manifest names no launcher activity");
        }
        String launcher = launchers.get(0).activityInfo.name;
        // The resolved name becomes an explicit component, which open needs to load the class. The
        // package filter used for the query is dropped.
        Intent intent = new Intent(launch).setClassName(app, launcher).setPackage(null)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String action = System.getProperty("start.action", "");
        if (!action.isEmpty()) {
            intent.setAction(action);
        }
        List<String> taps = new ArrayList<>();
        // Empty entries and spaces are dropped, so "a, ,b" gives the taps a and b; with no
        // property the list stays empty.
        for (String tap : System.getProperty("start.taps", "").split(",")) {
            if (!tap.trim().isEmpty()) {
                taps.add(tap.trim());
            }
        }
        open(intent, -1);
        // Capped at 40 steps, so screens that keep starting each other cannot loop forever.
        for (int step = 0; step < 40 && !screens.isEmpty(); step++) {
            settle();
            Activity current = screens.peek().get();
            ShadowActivity.IntentForResult next = shadowOf(current).getNextStartedActivityForResult();
            // A start without a component, such as an implicit intent, counts as no start.
            if (next != null && next.intent.getComponent() != null) {
                screenshot(current);
                // A screen that finishes as it starts the next one is closed first. The new screen
                // then sits directly above the finished screen's caller.
                if (current.isFinishing()) {
                    close();
                }
                open(next.intent, next.requestCode);
            } else if (current.isFinishing()) {
                close();
            } else if (!taps.isEmpty()) {
                tap(current, taps.remove(0));
            } else {
                break;
            }
        }
        if (screens.isEmpty()) {
            System.out.println("The app closed.");
            return;
        }
        Activity reached = screens.peek().get();
        File shot = screenshot(reached);
        System.out.println("Reached " + reached.getClass().getSimpleName() + " (screenshot " + shot.getPath() + ")");
        // ShadowToast keeps the latest toast of this run, which may have come from an earlier
        // screen.
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("Last toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode) throws ClassNotFoundException {
        // The class is loaded from the component name, so an intent naming a class missing from
        // the test classpath fails with ClassNotFoundException.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("Screen " + type.getSimpleName() + (intent.getAction() != null ? " (" + intent.getAction() + ")" : ""));
        // setup runs create, start, postCreate, resume and visible, so the screen is fully shown
        // before settle runs.
        screens.push(Robolectric.buildActivity(type, intent).setup());
        requestCodes.push(requestCode);
    }

    /** The top screen is done: it goes away and its result reaches the screen that asked for it. */
    private void close() {
        ActivityController<? extends Activity> done = screens.pop();
        // Popped together with its screen, which keeps both stacks at the same depth.
        int requestCode = requestCodes.pop();
        ShadowActivity shadow = shadowOf(done.get());
        done.pause().stop().destroy();
        if (!screens.isEmpty()) {
            Activity caller = screens.peek().get();
            // A result is delivered only to a screen that asked for one; -1 marks a plain start or
            // the launcher.
            if (requestCode >= 0) {
                shadowOf(caller).receiveResult(done.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
            }
            screens.peek().resume();
        }
    }

    /**
     * Runs the main thread, its timers and animations, while background work finishes: until a
     * screen starts or closes, or at least 3 s of app time have passed and no worker thread has been
     * busy for a while.
     */
    private void settle() throws InterruptedException {
        Activity current = screens.peek().get();
        int quiet = 0;
        // Each pass advances the main looper by 100 ms of app time and sleeps 25 ms of real time
        // for the worker threads. At 600 passes, one settle is capped at 60 s of app time.
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // peek leaves the started activity recorded, so run still gets it from
            // getNextStartedActivityForResult. idle then drains the tasks already due.
            if (current.isFinishing() || shadowOf(current).peekNextStartedActivityForResult() != null) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            // quiet counts consecutive passes with no busy worker and drops to 0 whenever one is
            // busy.
            quiet = workersBusy() ? 0 : quiet + 1;
            // The earliest return comes at pass 30, after 3.1 s of app time, and needs the last
            // ten passes (1 s of app time) to be quiet.
            if (i >= 30 && quiet >= 10) {
                return;
            }
            Thread.sleep(25);
        }
    }

    /** A thread of the app's executors is running (not waiting for work). */
    private static boolean workersBusy() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getName();
            Thread.State state = thread.getState();
            // Only threads whose names match these prefixes count, and only while RUNNABLE or
            // BLOCKED; a pool thread parked waiting for work does not.
            if ((name.startsWith("pool-") || name.startsWith("app-") || name.startsWith("widget-")) && (state == Thread.State.RUNNABLE || state == Thread.State.BLOCKED)) {
                return true;
            }
        }
        return false;
    }

    private void tap(Activity activity, String idName) {
        // getIdentifier returns 0 for an unknown name, and then no view is looked up.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() && id != 0 ? dialog.findViewById(id) : null;
        if (view == null && id != 0) {
            view = activity.findViewById(id);
        }
        // A view inside a list row: the row takes the tap.
        while (view != null && !view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (view == null) {
            System.out.println("No view " + idName + " to tap on " + activity.getClass().getSimpleName());
            return;
        }
        System.out.println("Tap " + idName);
        view.performClick();
    }

    private File screenshot(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The display size comes from the class's qualifiers: 360 by 640 dp at xhdpi gives 720 by
        // 1280 pixels.
        int width = app.getResources().getDisplayMetrics().widthPixels;
        int height = app.getResources().getDisplayMetrics().heightPixels;
        // A decor that was never laid out has width 0 and would draw nothing, so it is measured
        // and laid out at exactly the display size.
        if (decor.getWidth() == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is drawn only over its own activity, as found by ownerOf, so a dialog left
        // over from another screen is skipped.
        if (dialog != null && dialog.isShowing() && ownerOf(dialog) == activity) {
            View dialogView = dialog.getWindow().getDecorView();
            // Dims the screen with a translucent black before the dialog is centered on it.
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((width - dialogView.getWidth()) / 2f, (height - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
            canvas.restore();
        }
        File dir = new File("target/screenshots");
        dir.mkdirs();
        // Named by the activity's simple class name, so a screen captured twice keeps only its
        // last shot.
        File file = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static Activity ownerOf(Dialog dialog) {
        Context context = dialog.getContext();
        // Unwraps base contexts until an Activity or a non-wrapper is reached, since a dialog's
        // context can wrap its activity.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** A language stored, the intro seen and the named city saved, through the app's own calls. */
    private void prepareReturningUser(String cityName) {
        AppLanguageUtil.setLanguage(app, "en");
        // Only created, not started: setIntroScreen is an instance method of AppBaseActivity, and
        // the instance is destroyed right after.
        ActivityController<AppBaseActivity> any = Robolectric.buildActivity(AppBaseActivity.class).create();
        any.get().setIntroScreen();
        any.destroy();
        // The first search result is saved, so an ambiguous name takes whichever city the service
        // lists first.
        List<City> found = CityLoader.INSTANCE.search(app, cityName, true, false);
        if (found == null || found.isEmpty()) {
            throw new IllegalArgumentException("The weather service knows no city " + cityName);
        }
        LocationCityManager.INSTANCE.addCity(LocationCity.create(found.get(0)));
        System.out.println("Returning user: language en, intro seen, saved " + found.get(0).getName());
    }
}
