/*
 * Test base that runs the app from MainActivity the way its host would, under Robolectric. start()
 * restarts the activity, so a test can check what survives a restart. Every click helper runs the
 * main looper afterwards, so the tasks that click posts have run before the next assertion.
 * createProject and loadSavedProjects pair a user action with what the app wrote to its
 * preferences.
 */
package com.ixrafen.buildbrawler;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrafen.buildbrawler.Entidades.Entidad_Proyects;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

/** Runs the app from MainActivity as its host would; restarts keep the same SharedPreferences. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void supplyMediaInfo() {
        // Gives every data source a 50 ms clip with no preparation delay, so any MediaPlayer the
        // app sets up can load a source under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(50, 0));
    }

    @After
    public void stop() {
        // The controller is null until start() runs, so a test that never started an activity has
        // nothing to tear down.
        if (controller != null) {
            // Runs the lifecycle back down in its real order.
            controller.pause().stop().destroy();
        }
    }

    MainActivity start() {
        // Tearing down the previous activity first lets a second start() act as a restart;
        // preferences written before it are still there.
        stop();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    static void idle() {
        // Runs only the main-looper tasks that are due now; tasks posted with a delay need
        // idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    <T extends View> T view(int id) {
        // Unchecked cast to the caller's type, so a wrong type fails with ClassCastException where
        // the result is used.
        return (T) activity.findViewById(id);
    }

    void click(int id) {
        View v = activity.findViewById(id);
        // performClick would still fire on a hidden view, so visibility is checked to match what a
        // user could tap.
        if (v == null || !v.isShown()) {
            throw new AssertionError("not shown: " + activity.getResources().getResourceEntryName(id));
        }
        v.performClick();
        idle();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void clickInDialog(int id) {
        View v = dialog().findViewById(id);
        if (v == null || !v.isShown()) {
            throw new AssertionError("not shown in dialog: " + id);
        }
        v.performClick();
        idle();
    }

    /** Creates a project through the home dialog, as a user would. */
    void createProject(String name) {
        click(R.id.btnCreateNewProyect);
        ((EditText) dialog().findViewById(R.id.EditNameProyect)).setText(name);
        clickInDialog(R.id.btnCreateProyect);
    }

    /** The projects the app saved in its preferences "SaveProyectsBrawler". */
    static List<Entidad_Proyects> loadSavedProjects() {
        // With nothing saved yet, the "[]" default gives an empty list.
        String json = RuntimeEnvironment.getApplication().getSharedPreferences("SaveProyectsBrawler", Context.MODE_PRIVATE)
                .getString("SaveProyect", "[]");
        return new Gson().fromJson(json, new TypeToken<List<Entidad_Proyects>>() {}.getType());
    }

    /** The resource a drawable was created from. */
    static int res(Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }
}
