/*
 * Drives the design and card screens end to end as a user would, then checks both the views and
 * what the app stored. Helpers play the host: grant replays a permission result, pickImage acts as
 * the gallery by serving a PNG through the shadow content resolver and answering the picker, and
 * lastStarted and startedPicker drain the activities the app launched. Most tests begin with
 * openDesign, so each starts from a fresh activity and a new project, and saved() reads the newest
 * stored project after an action.
 */
package com.ixrafen.buildbrawler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrafen.buildbrawler.Entidades.Entidad_Proyects;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import javax.imageio.ImageIO;

/** The design and card screens' jobs, run from MainActivity after creating a project through the home dialog. */
public class DesignJobsTest extends AppTest {

    /**
     * One edit dialog: the pencil that opens it, its OK and close buttons, its input fields, the
     * screen texts they fill and a getter for the stored values. fields, shown and saved line up
     * by index, so field i fills shown text i and is stored as element i.
     */
    record Pencil(int pencil, int ok, int x, int[] fields, int[] shown, Function<Entidad_Proyects, List<String>> saved) {}

    /**
     * Tests pick rows by index. Row 0 is the name dialog, which also holds the rarity stepper, and
     * rows 4 to 6 are the star power, gadget and description dialogs.
     */
    static final List<Pencil> PENCILS = List.of(
            new Pencil(R.id.btnEditChange7, R.id.btnOkEditName, R.id.btnCloseEditName, new int[]{R.id.Edit1Name},
                    new int[]{R.id.nameBrawler}, p -> List.of(p.getNameBrawler())),
            new Pencil(R.id.btnEditChange1, R.id.btnOkEditHeald, R.id.btnCloseEditHeald, new int[]{R.id.EditHeald1, R.id.EditHeald2},
                    new int[]{R.id.DesingHeald2Value, R.id.DesingVel2Value}, p -> List.of(p.getHealdValue(), p.getHealdMovSpeed())),
            new Pencil(R.id.btnEditChange2, R.id.btnOkEditSuper, R.id.btnCloseEditSuper,
                    new int[]{R.id.EditSuper1, R.id.EditSuper2, R.id.EditSuper3, R.id.EditSuper4},
                    new int[]{R.id.superTitleName, R.id.superDescription, R.id.DesingSuper1ShValue, R.id.DesingSuper2ShValue},
                    p -> List.of(p.getSuperName(), p.getSuperDescription(), p.getSuperDamage(), p.getSuperRange())),
            new Pencil(R.id.btnEditChange3, R.id.btnOkEditAttack, R.id.btnCloseEditAttack,
                    new int[]{R.id.EditAttack1, R.id.EditAttack2, R.id.EditAttack3, R.id.EditAttack4, R.id.EditAttack5},
                    new int[]{R.id.attackTitleName, R.id.attackDescription, R.id.DesingAttack1Value, R.id.DesingAttack2Value, R.id.DesingAttack3Value},
                    p -> List.of(p.getAttackName(), p.getAttackDescription(), p.getAttackDamage(), p.getAttackReload(), p.getAttackRange())),
            new Pencil(R.id.btnEditChange4, R.id.btnOkEditStar, R.id.btnCloseEditStar, new int[]{R.id.EditStar1, R.id.EditStar2},
                    new int[]{R.id.starPowerTitle, R.id.starPowerDescription}, p -> List.of(p.getStarPowerName(), p.getStarPowerDescription())),
            new Pencil(R.id.btnEditChange5, R.id.btnOkEditGadget, R.id.btnCloseEditGadget, new int[]{R.id.EditGadget1, R.id.EditGadget2},
                    new int[]{R.id.gadgetTitle, R.id.gadgetDescription}, p -> List.of(p.getGadgetName(), p.getGadgetDescription())),
            new Pencil(R.id.btnEditChange6, R.id.btnOkEditDes, R.id.btnCloseEditDes, new int[]{R.id.EditDes1},
                    new int[]{R.id.descriptionAll}, p -> List.of(p.getDescription())));

    /**
     * Five bar views per stat, and the number shown equals that stat's value. A, B and C are the
     * stats saved as offense, defense and utility.
     */
    static final int[] BARS_A = {R.id.progressAId1, R.id.progressAId2, R.id.progressAId3, R.id.progressAId4, R.id.progressAId5};
    static final int[] BARS_B = {R.id.progressBId1, R.id.progressBId2, R.id.progressBId3, R.id.progressBId4, R.id.progressBId5};
    static final int[] BARS_C = {R.id.progressCId1, R.id.progressCId2, R.id.progressCId3, R.id.progressCId4, R.id.progressCId5};

    // ---- helpers: the user's path to the design screen and the host's part ----

    void openDesign() {
        // start() restarts the activity, so the home screen and a newly created project come
        // first.
        start();
        createProject("Proj");
        click(R.id.btnContinueInCreateBrawler);
    }

    Entidad_Proyects saved() {
        List<Entidad_Proyects> all = loadSavedProjects();
        // Takes the last entry, which is the project just created as long as new projects are
        // appended. An empty list throws here.
        return all.get(all.size() - 1);
    }

    void edit(Pencil p, String... values) {
        click(p.pencil());
        // values may be shorter than fields, which leaves the other fields untouched. It must not
        // be longer, or the index runs out of bounds.
        for (int i = 0; i < values.length; i++) {
            ((EditText) dialog().findViewById(p.fields()[i])).setText(values[i]);
        }
        clickInDialog(p.ok());
    }

    List<String> shownTexts(int... ids) {
        return Arrays.stream(ids).mapToObj(id -> {
            // A text that is set but hidden fails here, so the check covers visibility as well as
            // content.
            assertTrue(view(id).isShown());
            return ((TextView) view(id)).getText().toString();
        }).toList();
    }

    static List<String> dialogTexts(int... ids) {
        return Arrays.stream(ids).mapToObj(id -> ((TextView) dialog().findViewById(id)).getText().toString()).toList();
    }

    void grant(boolean granted) {
        // Calls the activity's result handler directly, as the system would after its permission
        // prompt. Robolectric shows no prompt, so tests call this right after an action that asks
        // for permission.
        activity.onRequestPermissionsResult(1000, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        idle();
    }

    void assertAskedForStorage() {
        // Checks that the last permission request the activity made included read access to
        // storage.
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_EXTERNAL_STORAGE));
    }

    /**
     * Counts pickImage calls so each pick gets its own uri and file path. The first pick uses 1,
     * which is why the toast after it names /sdcard/DCIM/1.png.
     */
    int picked;

    /** The gallery app: answers the open picker with a w x h PNG served through the content resolver. */
    void pickImage(int w, int h) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encodes a blank w x h ARGB image as PNG bytes, so the app decodes an image of known
        // size.
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB), "png", out);
        Uri uri = Uri.parse("content://gallery.provider/images/" + (++picked));
        RoboCursor row = new RoboCursor();
        // The cursor answers a query for the DATA column with a file path, which the app shows in
        // its toast.
        row.setColumnNames(List.of(MediaStore.Images.Media.DATA));
        row.setResults(new Object[][]{{"/sdcard/DCIM/" + picked + ".png"}});
        shadowOf(activity.getContentResolver()).setCursor(uri, row);
        // The supplier builds a new stream on each open, so the app can read the image more than
        // once.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(out.toByteArray()));
        Intent picker = startedPicker();
        // Fails if the app opened no picker. The result then goes to that exact intent, with
        // RESULT_OK and the uri as data.
        assertNotNull(picker);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    void tapItem(int recyclerId, int position) {
        RecyclerView list = dialog().findViewById(recyclerId);
        // Scrolling first binds the item. findViewHolderForAdapterPosition returns null for a
        // position that is not laid out, and the click would then throw.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** The picker the app opened, if any (permission requests are passed over). */
    Intent startedPicker() {
        // Drains the queue of activities started for a result and skips anything that is not
        // ACTION_PICK, such as permission requests. Consumed entries are gone, so a later call
        // sees only newer launches.
        for (ShadowActivity.IntentForResult r; (r = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (Intent.ACTION_PICK.equals(r.intent.getAction())) {
                // The picker must ask for images of any type.
                assertEquals("image/*", r.intent.getType());
                return r.intent;
            }
        }
        return null;
    }

    void ownGadgetsFromShop() {
        // Goes through the shop first. Afterwards the aspect list holds five items, and positions
        // 1 to 4 give gadget images.
        click(R.id.FragmentShopHome);
        click(R.id.btnGadgetShop2);
        click(R.id.btnCloseShop);
    }

    int bg(int id) {
        // Resource id the view's background was created from, so a background can be compared with
        // a drawable id.
        return res(view(id).getBackground());
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    int bars(int... ids) {
        // How many of the given bars are visible, which is the on-screen value of one stat.
        return (int) Arrays.stream(ids).filter(id -> view(id).isShown()).count();
    }

    void drag(int id, float dx, float dy) {
        View v = view(id);
        float x = v.getX(), y = v.getY();
        long t = SystemClock.uptimeMillis();
        // Touches down at (100,100) and moves by dx, dy ten ms later, with no UP event. The frame
        // must follow by exactly the finger's offset from where it stood before the drag.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100 + dx, 100 + dy, 0));
        idle();
        assertEquals(x + dx, v.getX(), 0.01);
        assertEquals(y + dy, v.getY(), 0.01);
    }

    /**
     * Parameters come in wider, narrower, taller, shorter order, not in the order they are
     * clicked.
     */
    void assertResize(int frame, int wider, int narrower, int taller, int shorter) {
        View v = view(frame);
        int w = v.getWidth(), h = v.getHeight();
        // Each narrower or shorter click takes 20 px off one side, and the wider and taller clicks
        // must restore the first size. For example, 200 x 150 becomes 180 x 150, then 180 x 130,
        // then 200 x 150 again.
        click(narrower);
        assertEquals(w - 20, v.getWidth());
        click(shorter);
        assertEquals(h - 20, v.getHeight());
        click(wider);
        click(taller);
        assertEquals(List.of(w, h), List.of(v.getWidth(), v.getHeight()));
    }

    /** Uploads a picked 64 x 64 image into the brawler frame, granting the permission asked for. */
    void uploadBrawlerImage() throws Exception {
        click(R.id.UploadImage);
        // The first upload asks for storage access, so the grant must come before the picker can
        // appear.
        grant(true);
        pickImage(64, 64);
    }

    void finishDesign() {
        click(R.id.btnFinishProyect);
        // The card appears after a 500 ms delay, which plain idle() does not run. Advancing the
        // clock 500 ms brings it on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    // ---- edit texts ----

    @Test
    public void eachPencilEditsItsTextsWhichOkShowsAndSavesAndXLeavesAlone() {
        openDesign();
        for (Pencil p : PENCILS) {
            // Each field gets its own text, v followed by its id, so a value that lands in the
            // wrong view or field shows up as a mismatch.
            String[] values = Arrays.stream(p.fields()).mapToObj(f -> "v" + f).toArray(String[]::new);
            edit(p, values);
            assertEquals(List.of(values), shownTexts(p.shown()));
            assertEquals(List.of(values), p.saved().apply(saved()));

            // Reopening must prefill the dialog with the stored values. An edit closed with X must
            // then change neither the screen nor the stored project.
            click(p.pencil());
            assertEquals(List.of(values), dialogTexts(p.fields()));
            ((EditText) dialog().findViewById(p.fields()[0])).setText("dropped");
            clickInDialog(p.x());
            assertFalse(dialog().isShowing());
            assertEquals(List.of(values), shownTexts(p.shown()));
            assertEquals(List.of(values), p.saved().apply(saved()));
        }
    }

    @Test
    public void rarityStepsFromOneToSevenWrappingBothWaysAndOkSetsAndSavesIt() {
        openDesign();
        // Frames for rarities 1 to 7 in order. Exactly one is shown, the one for the current
        // rarity.
        int[] frames = {R.id.bgCreate1, R.id.bgCreate2, R.id.bgCreate3, R.id.bgCreate4, R.id.bgCreate5, R.id.bgCreate6, R.id.bgCreate8};
        click(R.id.btnEditChange7);
        // From the starting rarity 1, previous wraps to 7, and next then goes from 7 to 1 to 2. At
        // each step only frame expected minus one may be shown.
        int[] expected = {7, 1, 2};
        int[] buttons = {R.id.btnSelectedRarityPrevious, R.id.btnSelectedRarityNext, R.id.btnSelectedRarityNext};
        for (int i = 0; i < buttons.length; i++) {
            clickInDialog(buttons[i]);
            for (int f = 0; f < frames.length; f++) {
                assertEquals(f + 1 == expected[i], dialog().findViewById(frames[f]).isShown());
            }
        }
        clickInDialog(R.id.btnOkEditName);
        assertEquals(R.drawable.ic_asset_rarity_rare, bg(R.id.ViewBackgroundRarity));
        // OK sets the rarity background and also stores id 2.
        assertEquals(2, saved().getIdRarity());

        click(R.id.btnEditChange7);
        // Two steps back from 2 pass 1 and wrap to 7, the chromatic rarity.
        clickInDialog(R.id.btnSelectedRarityPrevious);
        clickInDialog(R.id.btnSelectedRarityPrevious);
        clickInDialog(R.id.btnOkEditName);
        assertEquals(R.drawable.ic_asset_cromatic, bg(R.id.ViewBackgroundRarity));
        assertEquals(7, saved().getIdRarity());
    }

    // ---- stat bars ----

    @Test
    public void lessAndMoreStepEachStatThroughZeroToFiveWrappingShowTheBarsAndSave() {
        openDesign();
        // Each stat starts at 4 of 5 bars.
        assertEquals(List.of(4, 4, 4), List.of(bars(BARS_A), bars(BARS_B), bars(BARS_C)));
        click(R.id.btnMore1);
        assertEquals(5, bars(BARS_A));
        // More at 5 wraps to 0, and less at 0 wraps back to 5.
        click(R.id.btnMore1);
        assertEquals(0, bars(BARS_A));
        click(R.id.btnLess1);
        assertEquals(5, bars(BARS_A));
        // Four steps take B from 4 to 0. One more wraps it to 5, and more then wraps it back to 0.
        for (int i = 0; i < 4; i++) {
            click(R.id.btnLess2);
        }
        assertEquals(0, bars(BARS_B));
        click(R.id.btnLess2);
        assertEquals(5, bars(BARS_B));
        click(R.id.btnMore2);
        assertEquals(0, bars(BARS_B));
        // C goes from 4 to 3 to 2 and then up to 3, so the stored values are 5, 0 and 3.
        click(R.id.btnLess3);
        click(R.id.btnLess3);
        assertEquals(2, bars(BARS_C));
        click(R.id.btnMore3);
        assertEquals(3, bars(BARS_C));
        Entidad_Proyects p = saved();
        assertEquals(List.of(5, 0, 3), List.of(p.getOffenseValue(), p.getDefenseValue(), p.getUtilityValue()));
    }

    // ---- images ----

    @Test
    public void uploadImageAsksForThePermissionThenThePickedImageFillsTheBrawlerFrame() throws Exception {
        openDesign();
        click(R.id.UploadImage);
        // The click only asks for permission; no picker may open before the grant.
        assertAskedForStorage();
        assertNull(startedPicker());
        grant(true);
        pickImage(64, 48);
        assertTrue(view(R.id.imageBrawler).getBackground() instanceof BitmapDrawable);
        // The toast names the path from the cursor's DATA column.
        assertEquals("File: /sdcard/DCIM/1.png", ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.EditImageP, R.id.btnAumentP1, R.id.btnAumentP2, R.id.btnReduceP1, R.id.btnReduceP2}) {
            assertTrue(view(id).isShown());
        }
        // A granted request is kept in preferences, so later uploads go straight to the picker, as
        // the second pick below relies on.
        assertTrue(activity.getSharedPreferences("VerificationPermissionA", 0).getBoolean("VerificationPer", false));

        click(R.id.UploadImage);
        pickImage(30, 90);
        // A 30 x 90 pick comes back 700 px tall, so the app rescales the bitmap rather than
        // showing it at its own size.
        assertEquals(700, ((BitmapDrawable) view(R.id.imageBrawler).getBackground()).getBitmap().getHeight());
    }

    @Test
    public void deniedPermissionToastsAndOpensNoPicker() {
        openDesign();
        click(R.id.UploadImage);
        // A denial gives only a toast: no picker opens and no frame controls appear.
        grant(false);
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        assertNull(startedPicker());
        assertFalse(view(R.id.EditImageP).isShown());
    }

    @Test
    public void ownedAspectsFillTheTwoFramesInTurnThenReportFullAndRemoveFreesAFrame() {
        start();
        ownGadgetsFromShop();
        // The shop step comes before openDesign, whose start() restarts the activity. The owned
        // gadgets must survive that restart to appear in the list.
        openDesign();
        click(R.id.UploadAspect);
        RecyclerView list = dialog().findViewById(R.id.recycler_view_aspects_pop_menu);
        assertEquals(5, list.getAdapter().getItemCount());
        TextView second = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.NameAspect);
        assertEquals("gadget", second.getText().toString());
        // Tapping an item closes the dialog and fills the first empty frame, here frame 1 with the
        // aspect image.
        tapItem(R.id.recycler_view_aspects_pop_menu, 0);
        assertFalse(dialog().isShowing());
        assertTrue(view(R.id.EditImage1).isShown() && view(R.id.btnAumentA1).isShown());
        assertEquals(R.drawable.icon_aspect_8, bg(R.id.imageBrawler2));
        assertFalse(view(R.id.EditImage2).isShown());

        click(R.id.UploadAspect);
        tapItem(R.id.recycler_view_aspects_pop_menu, 1);
        assertTrue(view(R.id.EditImage2).isShown() && view(R.id.btnAumentB1).isShown());
        assertEquals(R.drawable.gadget_1, bg(R.id.imageBrawler3));

        click(R.id.UploadAspect);
        // With both frames taken, a third pick only shows a toast and leaves both images as they
        // were.
        tapItem(R.id.recycler_view_aspects_pop_menu, 2);
        assertEquals(activity.getString(R.string.AspectFull), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.icon_aspect_8, bg(R.id.imageBrawler2));
        assertEquals(R.drawable.gadget_1, bg(R.id.imageBrawler3));

        // This button hides frame 1 and frees it. The next pick then goes into frame 1 again, not
        // frame 2.
        click(R.id.btnAumentA2);
        assertFalse(view(R.id.EditImage1).isShown());
        click(R.id.UploadAspect);
        tapItem(R.id.recycler_view_aspects_pop_menu, 2);
        assertTrue(view(R.id.EditImage1).isShown());
        assertEquals(R.drawable.gadget_2, bg(R.id.imageBrawler2));
        click(R.id.btnAumentB2);
        assertFalse(view(R.id.EditImage2).isShown());
        click(R.id.UploadAspect);
        tapItem(R.id.recycler_view_aspects_pop_menu, 4);
        assertTrue(view(R.id.EditImage2).isShown());
        assertEquals(R.drawable.gadget_4, bg(R.id.imageBrawler3));
    }

    @Test
    public void frameButtonsResizeBy20PxAndDraggingMovesTheFrames() throws Exception {
        openDesign();
        // Position 0 is tapped twice to fill both aspect frames, so all three frames are visible
        // for resizing and dragging.
        click(R.id.UploadAspect);
        tapItem(R.id.recycler_view_aspects_pop_menu, 0);
        click(R.id.UploadAspect);
        tapItem(R.id.recycler_view_aspects_pop_menu, 0);
        uploadBrawlerImage();
        assertResize(R.id.EditImage1, R.id.btnAumentA3, R.id.btnReduceA1, R.id.btnAumentA1, R.id.btnReduceA2);
        assertResize(R.id.EditImage2, R.id.btnAumentB3, R.id.btnReduceB1, R.id.btnAumentB1, R.id.btnReduceB2);
        assertResize(R.id.BackgroundNewSavedP, R.id.btnAumentP2, R.id.btnReduceP1, R.id.btnAumentP1, R.id.btnReduceP2);
        drag(R.id.EditImage1, 30, 10);
        drag(R.id.EditImage2, -15, 25);
        drag(R.id.BackgroundNewSavedP, 12, -8);
    }

    @Test
    public void starPowerAndGadgetIconsTakeAnOwnedAspectAndStoreIt() {
        start();
        ownGadgetsFromShop();
        openDesign();
        click(R.id.imageUploadStarPower);
        tapItem(R.id.recycler_view_aspects_pop_menu, 0);
        // The icon takes the picked drawable while the aspect frames stay empty, and the star
        // power and gadget images are stored separately.
        assertEquals(R.drawable.icon_aspect_8, res(((ImageView) view(R.id.imageUploadStarPower)).getDrawable()));
        click(R.id.imageUploadGadget);
        tapItem(R.id.recycler_view_aspects_pop_menu, 3);
        assertEquals(R.drawable.gadget_3, res(((ImageView) view(R.id.imageUploadGadget)).getDrawable()));
        assertFalse(view(R.id.EditImage1).isShown());
        Entidad_Proyects p = saved();
        assertTrue(p.getImageFileStarPower().length() > 2 && p.getImageFileGadget().length() > 2);
        assertFalse(p.getImageFileStarPower().equals(p.getImageFileGadget()));
    }

    @Test
    public void theDialogsGalleryButtonFillsStarPowerGadgetOrAspectWithThePickedImage() throws Exception {
        openDesign();
        click(R.id.imageUploadStarPower);
        // The dialog's gallery button goes through the same permission request as the upload
        // button. After one grant, later picks open the picker directly.
        clickInDialog(R.id.btnUploadImageAspect);
        assertAskedForStorage();
        grant(true);
        pickImage(40, 40);
        assertTrue(((ImageView) view(R.id.imageUploadStarPower)).getDrawable() instanceof BitmapDrawable);
        assertTrue(saved().getImageFileStarPower().length() > 2);

        click(R.id.imageUploadGadget);
        clickInDialog(R.id.btnUploadImageAspect);
        pickImage(50, 50);
        assertTrue(((ImageView) view(R.id.imageUploadGadget)).getDrawable() instanceof BitmapDrawable);
        assertTrue(saved().getImageFileGadget().length() > 2);

        click(R.id.UploadAspect);
        clickInDialog(R.id.btnUploadImageAspect);
        pickImage(60, 60);
        // An image picked from the aspect dialog fills the first aspect frame.
        assertTrue(view(R.id.EditImage1).isShown());
        assertTrue(view(R.id.imageBrawler2).getBackground() instanceof BitmapDrawable);
    }

    // ---- look ----

    @Test
    public void adjustDialogSwitchesTheLayoutVariantAndItsThemeListSetsAndSavesTheBackground() {
        openDesign();
        click(R.id.btnAjustK);
        // Theme buttons 1 and 2 switch the layout variant, showing one set of frames or the other.
        // Each also gives the health frame its own background.
        clickInDialog(R.id.btnSelectedTheme1);
        assertTrue(view(R.id.DesingHealdAll1).isShown() && view(R.id.DesingSuperAll1).isShown() && view(R.id.DesingAttackAll1).isShown());
        assertFalse(view(R.id.DesingHealdAll2).isShown());
        assertEquals(R.drawable.bg_desing_brawler_1, bg(R.id.newBackgroundHeald));
        click(R.id.btnAjustK);
        clickInDialog(R.id.btnSelectedTheme2);
        assertTrue(view(R.id.DesingHealdAll2).isShown() && view(R.id.DesingSuperAll2).isShown() && view(R.id.DesingAttackAll2).isShown());
        assertFalse(view(R.id.DesingHealdAll1).isShown());
        assertEquals(R.drawable.new_background, bg(R.id.newBackgroundHeald));

        // Positions 0 and 1 of the theme list map to these drawable names. getIdentifier turns
        // each name into its resource id, and the name itself is the value stored in preferences.
        String[] themes = {"asset_background_1", "asset_background_9"};
        for (int i = 0; i < themes.length; i++) {
            click(R.id.btnAjustK);
            tapItem(R.id.recycler_view_themes_mini_pop_menu, i);
            int drawable = activity.getResources().getIdentifier(themes[i], "drawable", activity.getPackageName());
            assertEquals(drawable, bg(R.id.LinearPrincipal));
            assertEquals(drawable, bg(R.id.MainLinear));
            assertEquals(themes[i], activity.getSharedPreferences("StatusThemeNowStringnewOld", 0)
                    .getString("NewThemeIdStringSaveSucceusFUll", null));
        }
        click(R.id.btnAjustK);
        tapItem(R.id.recycler_view_themes_mini_pop_menu, 0);
        // After a restart, the main view still carries the last theme picked, read back from
        // preferences.
        start();
        assertEquals(R.drawable.asset_background_1, bg(R.id.MainLinear));
    }

    @Test
    public void paletteShowsAndHidesFourColoursAndEachRestylesTheFrames() {
        openDesign();
        int[] colours = {R.id.btnBgNew1, R.id.btnBgNew2, R.id.btnBgNew3, R.id.btnBgNew4};
        // Each click toggles the palette. It is left open for the colour clicks below.
        click(R.id.btnHideAndShowColors);
        for (int id : colours) {
            assertTrue(view(id).isShown());
        }
        click(R.id.btnHideAndShowColors);
        assertFalse(view(R.id.LinearShowPallete).isShown());
        click(R.id.btnHideAndShowColors);

        int[] frames = {R.id.newBackgroundStarPower, R.id.newBackgroundGadget, R.id.newBackgroundSuper,
                R.id.newBackgroundHeald, R.id.newBackgroundAttack, R.id.newBackgroundAttributs};
        int[] drawables = {R.drawable.new_background, R.drawable.new_background_2, R.drawable.new_background_3, R.drawable.new_background_4};
        // Colours are clicked from last to first, so colour 1 is applied last. Each colour gives
        // all six frames its own drawable.
        for (int c = colours.length - 1; c >= 0; c--) {
            click(colours[c]);
            for (int f : frames) {
                assertEquals(drawables[c], bg(f));
            }
            if (c > 0) {
                // Colours 2 to 4 give the attribute frame a plain colour. Only colour 1 gives it
                // the drawable checked after the loop.
                assertEquals(0x7F000000, ((ColorDrawable) view(R.id.themeChangeNew1).getBackground()).getColor());
            }
        }
        assertEquals(R.drawable.bg_desing_brawler_gadget_2, bg(R.id.newBgGadget));
        assertEquals(R.drawable.background_attributs, bg(R.id.themeChangeNew1));

        click(R.id.btnAjustK);
        clickInDialog(R.id.btnSelectedTheme1);
        // With layout variant 1, the same colour still restyles the star power and attribute
        // frames, but the super frame keeps its variant background.
        click(R.id.btnBgNew3);
        assertEquals(0x7F000000, ((ColorDrawable) view(R.id.themeChangeNew1).getBackground()).getColor());
        assertEquals(R.drawable.new_background_3, bg(R.id.newBackgroundStarPower));
        assertEquals(R.drawable.new_background_3, bg(R.id.newBackgroundAttributs));
        assertEquals(R.drawable.bg_desing_brawler_2, bg(R.id.newBackgroundSuper));
    }

    @Test
    public void largeButtonHidesAndShowsTheStatsSwappingItsImagesAndItsSmallButtonsSwap() {
        openDesign();
        // Each click flips the stats panel and which of the two button images is shown.
        click(R.id.btnLargueD);
        assertFalse(view(R.id.LinearStatsInvisble).isShown());
        assertTrue(view(R.id.btnLargueImage2).isShown() && !view(R.id.btnLargueImage1).isShown());
        click(R.id.btnLargueD);
        assertTrue(view(R.id.LinearStatsInvisble).isShown());
        assertTrue(view(R.id.btnLargueImage1).isShown() && !view(R.id.btnLargueImage2).isShown());

        // Closing hides the large button and shows a small one, which brings the large button back
        // and hides itself.
        click(R.id.btnClosebtnLarg);
        assertFalse(view(R.id.btnLargueD).isShown());
        click(R.id.btnShowLargueIcon);
        assertTrue(view(R.id.btnLargueD).isShown());
        assertFalse(view(R.id.btnShowLargueIcon).isShown());
    }

    // ---- finish and the card screen ----

    @Test
    public void finishHidesTheEditControlsStoresTheBrawlerImageAndAfter500MsShowsTheCard() throws Exception {
        openDesign();
        uploadBrawlerImage();
        click(R.id.btnFinishProyect);
        for (int id : new int[]{R.id.btnEditChange1, R.id.btnEditChange7, R.id.UploadImage, R.id.UploadAspect, R.id.btnMore1,
                R.id.btnLess3, R.id.btnAumentP1, R.id.btnFinishProyect, R.id.btnAjustK, R.id.btnLargueD, R.id.LinearChangePalette}) {
            assertFalse(view(id).isShown());
        }
        assertTrue(saved().getImageFileBrawler().length() > 2);
        // Idling 499 ms and then 1 ms pins the delay to exactly 500 ms: one ms short, the card is
        // still hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertFalse(view(R.id.FragmentSetBrawler).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(view(R.id.FragmentSetBrawler).isShown());
        assertFalse(view(R.id.FragmentDesing).isShown());
        assertTrue(view(R.id.imageFinish).getBackground() instanceof BitmapDrawable);
        // The card shows the same drawable object the activity keeps in that field.
        assertTrue(view(R.id.imageFinish).getBackground() == activity.bitmapDrawableImageFull);
        assertEquals("EDIT", ((TextView) view(R.id.btnFinishProyectSh)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the snapshot's pixels are only drawn with native graphics
    public void theFinishedCardSnapshotIsNotBlank() {
        openDesign();
        edit(PENCILS.get(0), "Crow");
        finishDesign();
        Bitmap card = ((BitmapDrawable) view(R.id.imageFinish).getBackground()).getBitmap();
        View principal = view(R.id.LinearPrincipal);
        // The card is scaled so that its longer side is 1111 px.
        assertEquals(1111, Math.max(card.getWidth(), card.getHeight()));
        // A cross-multiplied ratio check. Dividing both sides by the card width means the panel
        // width times the card's height-to-width ratio must land within one pixel of the panel
        // height.
        assertEquals(principal.getWidth() * card.getHeight(), principal.getHeight() * card.getWidth(), card.getWidth());
        Set<Integer> colours = new HashSet<>();
        // Samples every seventh pixel in both directions. More than 20 distinct colours means the
        // card was really drawn.
        for (int x = 0; x < card.getWidth(); x += 7) {
            for (int y = 0; y < card.getHeight(); y += 7) {
                colours.add(card.getPixel(x, y));
            }
        }
        assertTrue(colours.size() > 20);
    }

    @Test
    public void checklistCountsTheFilledFieldsAndThePortraitPanelShowsAndStoresThePortrait() throws Exception {
        openDesign();
        edit(PENCILS.get(0), "Crow");
        finishDesign();
        // With only the name filled in, the checklist reads 2 of 10: its first item is marked done
        // and its third is not.
        assertEquals("2/10", text(R.id.txtNewTaskComplete));
        RecyclerView checklist = view(R.id.recycler_view_set_brawler);
        assertTrue(checklist.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageStatusCompleteOrNot).isShown());
        assertFalse(checklist.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.imageStatusCompleteOrNot).isShown());

        click(R.id.btnClosePortraitBrawler);
        assertFalse(view(R.id.LinearPortraitBrawlerView).isShown());
        click(R.id.btnShowImagePortraitSh);
        assertTrue(view(R.id.LinearPortraitBrawlerView).isShown());
        assertEquals("Crow", text(R.id.nameBrawlerCreate));
        // The default rarity gives the portrait background the common colour.
        assertEquals(activity.getColor(R.color.ComunColor), ((ColorDrawable) view(R.id.backgroundRarityCreate).getBackground()).getColor());

        click(R.id.btnUploadImagePortraitSh);
        assertAskedForStorage();
        grant(true);
        pickImage(80, 120);
        // An 80 x 120 pick comes back 400 px tall and counts as one more task done.
        assertEquals(400, ((BitmapDrawable) view(R.id.imageBrawlerCreateFull).getBackground()).getBitmap().getHeight());
        assertEquals("3/10", text(R.id.txtNewTaskComplete));
        // The portrait is stored in the field that getRoleBrawler reads, the same value that is
        // sent as imagePortrait.
        assertTrue(saved().getRoleBrawler().length() > 2);
    }

    @Test
    public void cardOfAChromaticBrawlerShowsItsRarityAndNoTrophyPanel() {
        openDesign();
        click(R.id.btnEditChange7);
        // One step back from the default rarity 1 gives 7, the chromatic rarity.
        clickInDialog(R.id.btnSelectedRarityPrevious);
        clickInDialog(R.id.btnOkEditName);
        finishDesign();
        assertTrue(view(R.id.LinearPortraitBrawlerView).isShown());
        assertEquals(R.drawable.ic_color_rarity_cromatic, bg(R.id.backgroundRarityCreate));
        assertFalse(view(R.id.LinearCommunBrawlerTrophy).isShown());
        assertFalse(view(R.id.btnBrawlerCommunShow).isShown());
    }

    @Test
    public void trophyPanelOfACommonBrawlerTakesANumberAndRefusesAnythingElse() {
        openDesign();
        finishDesign();
        EditText trophies = view(R.id.EditTextSetTrophy);
        // Empty text and text containing a letter are both refused with a toast, and the panel
        // stays open.
        for (String bad : new String[]{"", "12a"}) {
            trophies.setText(bad);
            click(R.id.btnAcceptTrophySe);
            assertEquals("Error Number", ShadowToast.getTextOfLatestToast());
            assertTrue(view(R.id.LinearCommunBrawlerTrophy).isShown());
        }
        trophies.setText("1200");
        click(R.id.btnAcceptTrophySe);
        assertFalse(view(R.id.LinearCommunBrawlerTrophy).isShown());
        click(R.id.btnBrawlerCommunShow);
        assertTrue(view(R.id.LinearCommunBrawlerTrophy).isShown());
    }

    @Test
    public void saveImageWritesAPngUnderPicturesAndShowsTheSavedText() throws Exception {
        openDesign();
        uploadBrawlerImage();
        finishDesign();
        click(R.id.btnSaveGaleryImageSh);
        // Exactly one file must land in the CreateBrawlerImages folder under the public Pictures
        // directory.
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CreateBrawlerImages").listFiles();
        assertEquals(1, files.length);
        byte[] head = Arrays.copyOf(Files.readAllBytes(files[0].toPath()), 8);
        // The file's first eight bytes must match the PNG signature.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, head);
        assertTrue(view(R.id.txtFinishK).isShown());
        assertEquals(activity.getString(R.string.SaveImageSusses), text(R.id.txtFinishK));
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.SaveImageCorrect)));
    }

    @Test
    public void saveImageWithoutThePermissionOnlyToasts() {
        // Nothing is uploaded here, so storage permission was never granted and saving must fail.
        openDesign();
        finishDesign();
        click(R.id.btnSaveGaleryImageSh);
        assertEquals(activity.getString(R.string.ErrorPermission), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CreateBrawlerImages").exists());
        assertFalse(view(R.id.txtFinishK).isShown());
    }

    @Test
    public void shareToastsEditAgainReturnsToTheDesignAndSaveAndCloseReturnsHome() {
        openDesign();
        finishDesign();
        click(R.id.btnShareImageGenerateSh);
        // Share starts nothing and only shows a toast.
        assertEquals("COMMING SOON", ShadowToast.getTextOfLatestToast());

        // Editing again brings back the design screen with the finish button labelled EDIT.
        // Clicking that button restores the edit controls and relabels it FINISH.
        click(R.id.btnAgainEditSh);
        assertTrue(view(R.id.FragmentDesing).isShown());
        assertFalse(view(R.id.FragmentSetBrawler).isShown());
        assertEquals("EDIT", text(R.id.btnFinishProyectSh));
        click(R.id.btnFinishProyect);
        assertTrue(view(R.id.btnEditChange1).isShown() && view(R.id.UploadImage).isShown());
        assertEquals("FINISH", text(R.id.btnFinishProyectSh));

        finishDesign();
        assertTrue(view(R.id.FragmentSetBrawler).isShown());
        // Close and save returns to the home screen with neither project screen shown.
        click(R.id.btnCloseAndSaveProyect);
        assertTrue(view(R.id.FragmentHome).isShown() && view(R.id.btnCreateNewProyect).isShown());
        assertFalse(view(R.id.FragmentSetBrawler).isShown() || view(R.id.FragmentDesing).isShown());
    }

    // ---- send to the box simulator app ----

    void reachTenOfTen() throws Exception {
        // Fills what the checklist counts up to 9 of 10: the name, star power, gadget and
        // description texts, both icons, and one more attack bar. The portrait pick then makes it
        // 10 of 10 and turns the send button yellow.
        openDesign();
        edit(PENCILS.get(0), "Crow");
        edit(PENCILS.get(4), "Star", "Star text");
        edit(PENCILS.get(5), "Gadget", "Gadget text");
        edit(PENCILS.get(6), "About");
        click(R.id.imageUploadStarPower);
        tapItem(R.id.recycler_view_aspects_pop_menu, 0);
        click(R.id.imageUploadGadget);
        tapItem(R.id.recycler_view_aspects_pop_menu, 0);
        click(R.id.btnMore1);
        finishDesign();
        assertEquals("9/10", text(R.id.txtNewTaskComplete));
        click(R.id.btnUploadImagePortraitSh);
        // This grant answers the storage request from the portrait button.
        grant(true);
        pickImage(50, 50);
        assertEquals("10/10", text(R.id.txtNewTaskComplete));
        assertEquals(R.drawable.ic_btn_new_yellow_max, bg(R.id.btnSetBrawlerBox));
    }

    Intent lastStarted() {
        Intent last = null;
        // Drains the queue of started activities and keeps the last one. Calling it before an
        // action clears older launches, so the next call returns only what that action started, or
        // null.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            last = i;
        }
        return last;
    }

    static File brawlerFile() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "CreateBrawlerFiles/My_Brawler_File.txt");
    }

    @Test
    public void sendAtTenOfTenWritesTheProjectAsJsonAndStartsTheBoxSimulator() throws Exception {
        reachTenOfTen();
        ((EditText) view(R.id.EditTextSetTrophy)).setText("1200");
        click(R.id.btnAcceptTrophySe);
        // Clears earlier launches, so only the send's intent is left afterwards.
        lastStarted();
        click(R.id.btnSetBrawlerBox);

        // Gson reads JSON numbers into Double for Object values, hence 1.0 and the other decimal
        // values below.
        List<Map<String, Object>> sent = new Gson().fromJson(Files.readString(brawlerFile().toPath()),
                new TypeToken<List<Map<String, Object>>>() {}.getType());
        assertEquals(1, sent.size());
        Map<String, Object> b = sent.get(0);
        Entidad_Proyects p = saved();
        assertEquals(List.of("Crow", "About", "Gadget", "Gadget text", "Star", "Star text"), List.of(b.get("nameBrawler"),
                b.get("descriptionBrawler"), b.get("nameGadget"), b.get("descriptionGadget"), b.get("nameStarPower"), b.get("descriptionStarPower")));
        assertEquals(List.of(p.getImageFileBrawler(), p.getRoleBrawler(), p.getImageFileGadget(), p.getImageFileStarPower()),
                List.of(b.get("imageBrawler"), b.get("imagePortrait"), b.get("imageGadget"), b.get("imageStarPower")));
        assertTrue(p.getImageFileBrawler().length() > 2 && p.getRoleBrawler().length() > 2);
        // Rarity 1 is the default, attack 5 comes from btnMore1 on the starting 4, defense and
        // utility keep 4, and 1200 is the accepted trophy count.
        assertEquals(List.of(1.0, 5.0, 4.0, 4.0, 1200.0), List.of(b.get("rarity"), b.get("attackValue"), b.get("defenseValue"),
                b.get("utilityValue"), b.get("valueTrophyRoad")));

        Intent send = lastStarted();
        // The send is a plain-text ACTION_SEND aimed at one fixed package.
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.studiosaid.boxsimulator", send.getPackage());
        assertEquals("CreateBrawler", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("text/plain", send.getType());
    }

    @Test
    public void sendUnderTenOfTenOnlyToasts() {
        openDesign();
        finishDesign();
        // Under 10 of 10 the send button is grey, and clicking it writes no file and starts
        // nothing.
        assertEquals(R.drawable.ic_btn_new_grey_max, bg(R.id.btnSetBrawlerBox));
        lastStarted();
        click(R.id.btnSetBrawlerBox);
        assertEquals(activity.getString(R.string.NotSetRequestMoreTask), ShadowToast.getTextOfLatestToast());
        assertFalse(brawlerFile().exists());
        assertNull(lastStarted());
    }

    @Test
    public void sendWithoutTheBoxSimulatorOpensTheDownloadDialogWhoseButtonOpensTheStorePage() throws Exception {
        reachTenOfTen();
        // With activity checking on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, so the send fails as if the target app were missing.
        shadowOf(activity.getApplication()).checkActivities(true);
        lastStarted();
        click(R.id.btnSetBrawlerBox);
        // The file is written before the send is tried, so it exists even though nothing started.
        assertTrue(brawlerFile().exists());
        assertNull(lastStarted());
        assertTrue(dialog().isShowing());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.studiosaid.boxsimulator"));
        // At first only the web page resolves, so the download button opens it.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, store("com.android.chrome"));
        clickInDialog(R.id.btnConfirmDownloadBox);
        assertEquals(web.getData(), lastStarted().getData());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.studiosaid.boxsimulator"));
        // Once the market link resolves too, the same button opens it instead of the web page.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, store("com.android.vending"));
        clickInDialog(R.id.btnConfirmDownloadBox);
        assertEquals(market.getData(), lastStarted().getData());
        clickInDialog(R.id.btnCloseDBoxS);
        assertFalse(dialog().isShowing());
    }

    static ResolveInfo store(String pkg) {
        // A minimal ResolveInfo naming a package and an activity, enough for the shadow package
        // manager to resolve the intent.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        return info;
    }
}
