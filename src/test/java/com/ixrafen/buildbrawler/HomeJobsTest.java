/*
 * Robolectric tests for the home screen: projects, themes, aspects, the settings dialog, the click
 * sound, the ad counter and the reward for an older install. Each test calls start(), presses
 * views by id, and reads results back from shared preferences, RecyclerView rows, toasts and
 * public fields of activity. Several tests call start() a second time and assert that values
 * written before that call are read back. Those writes must therefore happen before it. The small
 * helpers turn rows, backgrounds and preferences into strings or resource ids, so assertions
 * compare plain values.
 */
package com.ixrafen.buildbrawler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrafen.buildbrawler.Entidades.Entidad_Proyects;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class HomeJobsTest extends AppTest {

    /**
     * Opens a preferences file by name in private mode on the Robolectric application, so a test
     * reads the same store the activity writes to.
     */
    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Flattens loadSavedProjects() into "id name" strings so a whole list compares in one
     * assertEquals. For example, project 1 named Alpha becomes "1 Alpha".
     */
    static List<String> savedProjects() {
        List<String> out = new ArrayList<>();
        for (Entidad_Proyects p : loadSavedProjects()) {
            out.add(p.getIdProyect() + " " + p.getNameProyect());
        }
        return out;
    }

    /**
     * Casts the found view to TextView and returns its text. An absent id gives null, so getText
     * throws NullPointerException; a non-TextView id throws ClassCastException.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Same lookup against the whole activity window, for views outside any row or dialog.
     */
    String text(int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Resource id of a view's background via res(), so it can be compared with R.drawable values.
     */
    static int bg(View v) {
        return res(v.getBackground());
    }

    /**
     * Resource id of the drawable in a row's ThemeAscpectImage view, used to tell aspect rows
     * apart by picture.
     */
    static int image(View row) {
        return res(((ImageView) row.findViewById(R.id.ThemeAscpectImage)).getDrawable());
    }

    /**
     * Text of the latest toast, or null if none was shown since ShadowToast was last reset.
     * anOlderInstallGetsTheRewardSetOnce relies on that null.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    String str(int id) {
        return activity.getString(id);
    }

    /**
     * Item view at an adapter position. findViewHolderForAdapterPosition returns null for a
     * position that is not laid out, and this then throws NullPointerException.
     */
    View row(int listId, int position) {
        return ((RecyclerView) view(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Clicks a child of a row, then calls idle() so work posted by the click runs before the next
     * step.
     */
    void clickIn(View row, int id) {
        row.findViewById(id).performClick();
        idle();
    }

    void pickFirstAspect(int buttonId) {
        // Opens the aspect picker with buttonId, then clicks whichever row the dialog laid out at
        // child index 0.
        click(buttonId);
        ((RecyclerView) dialog().findViewById(R.id.recycler_view_aspects_pop_menu)).getChildAt(0).performClick();
        idle();
    }

    /**
     * Covers the empty-name error, the first save, the setup panel and the id given to a second
     * project.
     */
    @Test
    public void createAProject() {
        start();
        createProject("");
        // The empty name is rejected before anything is stored, which the absent SaveProyect key
        // in SaveProyectsBrawler confirms.
        assertEquals(str(R.string.ToastErrorCreate), toast());
        assertFalse(prefs("SaveProyectsBrawler").contains("SaveProyect"));
        createProject("Alpha");
        // The success toast is the name, two spaces and then the ToastCreate string. For Alpha
        // that is "Alpha  " followed by ToastCreate.
        assertEquals("Alpha  " + str(R.string.ToastCreate), toast());
        assertEquals(List.of("1 Alpha"), savedProjects());
        // After the first creation the brawler setup panel is shown, and Continue swaps it for
        // LinearPrincipal.
        assertTrue(view(R.id.RelativeSetBrawler).isShown());
        click(R.id.btnContinueInCreateBrawler);
        assertFalse(view(R.id.RelativeSetBrawler).isShown());
        assertTrue(view(R.id.LinearPrincipal).isShown());
        // IdProyectCreated holds the id of the project just made, here 1.
        assertEquals(1, activity.IdProyectCreated);

        start();
        createProject("Beta");
        assertEquals(List.of("1 Alpha", "2 Beta"), savedProjects());
        // For Beta on this run the setup panel is not shown right after creation, so no Continue
        // click is needed to reach LinearPrincipal.
        assertFalse(view(R.id.RelativeSetBrawler).isShown());
        assertTrue(view(R.id.LinearPrincipal).isShown());
        assertEquals(2, activity.IdProyectCreated);
    }

    /** The name dialog's X saves nothing; ids keep counting across restarts and are not reused after a delete. */
    @Test
    public void projectIdsAreNeverReused() {
        start();
        click(R.id.btnCreateNewProyect);
        // Closing the name dialog with X returns to the home fragment.
        clickInDialog(R.id.btnCloseProyect);
        assertFalse(dialog().isShowing());
        assertTrue(view(R.id.FragmentHome).isShown());
        createProject("A");
        start();
        createProject("B");
        start();
        click(R.id.btnYourProyects);
        // Row 1 is B; its delete button opens a confirm dialog, and btnDeletedBrawler confirms it.
        clickIn(row(R.id.recycler_view_proyects, 1), R.id.btnDeletedProyect);
        clickInDialog(R.id.btnDeletedBrawler);
        start();
        createProject("C");
        // Worked ids: A=1, B=2, B deleted, then C=3. The list holds one project at that point, so
        // the new id is not the list size plus one.
        assertEquals(List.of("1 A", "3 C"), savedProjects());
    }

    @Test
    public void yourProjects() {
        start();
        createProject("Alpha");
        click(R.id.btnContinueInCreateBrawler);
        // Renames the brawler to Crow and steps its rarity once with Next; Alpha's card later
        // shows this as RareColor.
        click(R.id.btnEditChange7);
        ((EditText) dialog().findViewById(R.id.Edit1Name)).setText("Crow");
        clickInDialog(R.id.btnSelectedRarityNext);
        clickInDialog(R.id.btnOkEditName);
        start();
        createProject("Beta");
        start();
        click(R.id.btnYourProyects);
        // txtNumberBrawlers shows the number of saved projects, 2 here.
        assertEquals("2", text(R.id.txtNumberBrawlers));
        View alpha = row(R.id.recycler_view_proyects, 0);
        View beta = row(R.id.recycler_view_proyects, 1);
        // Alpha's card shows the project name, the brawler name Crow, and 0/1 for star power and
        // gadget because none were picked.
        assertEquals(List.of("Alpha", "Crow", "0/1", "0/1"), List.of(text(alpha, R.id.nameProyectAll),
                text(alpha, R.id.nameBrawlerItemsC), text(alpha, R.id.txtNumberStarPowerC), text(alpha, R.id.txtNumberGadgetC)));
        assertEquals(activity.getColor(R.color.RareColor),
                ((ColorDrawable) alpha.findViewById(R.id.backgroundRarityBrawlerC).getBackground()).getColor());
        // Beta was never edited and its card shows ComunColor.
        assertEquals("Beta", text(beta, R.id.nameProyectAll));
        assertEquals(activity.getColor(R.color.ComunColor),
                ((ColorDrawable) beta.findViewById(R.id.backgroundRarityBrawlerC).getBackground()).getColor());

        clickIn(beta, R.id.btnDeletedProyect);
        // btnCloseDeletedBrawler cancels: the dialog closes and both projects stay saved.
        clickInDialog(R.id.btnCloseDeletedBrawler);
        assertFalse(dialog().isShowing());
        assertEquals(2, savedProjects().size());
        clickIn(beta, R.id.btnDeletedProyect);
        // Confirming removes Beta from preferences, from the count text and from the list
        // together.
        clickInDialog(R.id.btnDeletedBrawler);
        assertEquals("1", text(R.id.txtNumberBrawlers));
        assertEquals(1, ((RecyclerView) view(R.id.recycler_view_proyects)).getChildCount());
        assertEquals(List.of("1 Alpha"), savedProjects());

        click(R.id.btnCloseYuorProyects);
        assertTrue(view(R.id.FragmentHome).isShown());
        click(R.id.btnYourProyects);
        // Clicking a card opens that project in the editor with its saved name, and the rare
        // rarity appears as ic_asset_rarity_rare.
        row(R.id.recycler_view_proyects, 0).performClick();
        idle();
        assertTrue(view(R.id.LinearPrincipal).isShown());
        assertEquals("Crow", text(R.id.nameBrawler));
        assertEquals(R.drawable.ic_asset_rarity_rare, bg(view(R.id.ViewBackgroundRarity)));
    }

    /** A card counts a picked star power or gadget as 1/1 and shows the chromatic rarity as a drawable. */
    @Test
    public void cardsShowPickedPowersAndTheChromaticRarity() {
        start();
        createProject("Alpha");
        click(R.id.btnContinueInCreateBrawler);
        // Alpha gets a star power from the picker's first row.
        pickFirstAspect(R.id.imageUploadStarPower);
        start();
        createProject("Beta");
        // As in createAProject, Beta needs no Continue click, so the gadget button is reachable at
        // once.
        pickFirstAspect(R.id.imageUploadGadget);
        click(R.id.btnEditChange7);
        // One Previous step from Beta's starting rarity gives chromatic, which the card shows as a
        // drawable rather than a color.
        clickInDialog(R.id.btnSelectedRarityPrevious);
        clickInDialog(R.id.btnOkEditName);
        start();
        click(R.id.btnYourProyects);
        View alpha = row(R.id.recycler_view_proyects, 0);
        View beta = row(R.id.recycler_view_proyects, 1);
        // Each slot reads picked/1: 1/1 where an item was chosen, 0/1 otherwise.
        assertEquals("1/1 0/1", text(alpha, R.id.txtNumberStarPowerC) + " " + text(alpha, R.id.txtNumberGadgetC));
        assertEquals("0/1 1/1", text(beta, R.id.txtNumberStarPowerC) + " " + text(beta, R.id.txtNumberGadgetC));
        assertEquals(R.drawable.ic_color_rarity_cromatic, bg(beta.findViewById(R.id.backgroundRarityBrawlerC)));
    }

    @Test
    public void themes() {
        start();
        click(R.id.FragmentTemasHome);
        // A fresh start lists two themes, DEFAULT and NEW REWARD.
        assertEquals(2, ((RecyclerView) view(R.id.recycler_view_themes)).getChildCount());
        View first = row(R.id.recycler_view_themes, 0);
        assertEquals("DEFAULT", text(first, R.id.NameTheme));
        assertEquals(R.drawable.asset_background_1, bg(first.findViewById(R.id.BackgroundTheme)));
        assertEquals("NEW REWARD", text(row(R.id.recycler_view_themes, 1), R.id.NameTheme));
        // Picking a theme sets MainLinear's background and stores the drawable's entry name, not
        // its id. After start() the same background is applied again.
        first.performClick();
        idle();
        assertEquals(R.drawable.asset_background_1, bg(view(R.id.MainLinear)));
        assertEquals("asset_background_1", prefs("StatusThemeNowStringnewOld").getString("NewThemeIdStringSaveSucceusFUll", ""));
        start();
        assertEquals(R.drawable.asset_background_1, bg(view(R.id.MainLinear)));
    }

    @Test
    public void aspects() {
        start();
        click(R.id.FragmentShopHome);
        // LinearShopAs1 grants CROW ASPECT, which the aspect list then shows after the starter
        // CROW ATTACK.
        click(R.id.LinearShopAs1);
        click(R.id.btnCloseShop);
        click(R.id.FragmentAspectHome);
        assertEquals(2, ((RecyclerView) view(R.id.recycler_view_aspects)).getChildCount());
        View first = row(R.id.recycler_view_aspects, 0);
        View second = row(R.id.recycler_view_aspects, 1);
        assertEquals("CROW ATTACK", text(first, R.id.NameAspect));
        // Rows are checked by image resource as well as by name: icon_aspect_8 for the starter and
        // icon_aspect_6 for the granted one.
        assertEquals(R.drawable.icon_aspect_8, image(first));
        assertEquals("CROW ASPECT", text(second, R.id.NameAspect));
        assertEquals(R.drawable.icon_aspect_6, image(second));
    }

    @Test
    public void settings() {
        start();
        click(R.id.btnConfig);
        SwitchCompat effects = dialog().findViewById(R.id.swichMusicEfect);
        SwitchCompat music = dialog().findViewById(R.id.swichMusic);
        // Both switches start on while VerificationSOundEFec is still empty, so on is the default
        // when nothing is stored.
        assertTrue(effects.isChecked() && music.isChecked());
        assertTrue(prefs("VerificationSOundEFec").getAll().isEmpty());
        // Turning effects off writes false under VerificationSokiQwer and also writes
        // VerificationMildfs as true, so the music key exists after the first toggle.
        clickInDialog(R.id.swichMusicEfect);
        assertFalse(prefs("VerificationSOundEFec").getBoolean("VerificationSokiQwer", true));
        assertTrue(prefs("VerificationSOundEFec").getBoolean("VerificationMildfs", false));
        // Turning music off then sets VerificationMildfs to false.
        clickInDialog(R.id.swichMusic);
        assertFalse(prefs("VerificationSOundEFec").getBoolean("VerificationMildfs", true));
        clickInDialog(R.id.btnCloseConfig);
        assertFalse(dialog().isShowing());

        // Reopening the dialog shows both switches off, matching the stored values.
        click(R.id.btnConfig);
        assertFalse(((SwitchCompat) dialog().findViewById(R.id.swichMusicEfect)).isChecked());
        assertFalse(((SwitchCompat) dialog().findViewById(R.id.swichMusic)).isChecked());
        // btnChangeTheme and btnChangeMusic each close the dialog and open the themes or music
        // fragment.
        clickInDialog(R.id.btnChangeTheme);
        assertFalse(dialog().isShowing());
        assertTrue(view(R.id.FragmentThemes).isShown());
        click(R.id.btnConfig);
        clickInDialog(R.id.btnChangeMusic);
        assertFalse(dialog().isShowing());
        assertTrue(view(R.id.FragmentMusic).isShown());
    }

    @Test
    public void clickSoundFollowsTheEffectsSwitch() {
        start();
        click(R.id.btnComunity);
        // btnComunity plays the click sound on mediaPlayer while effects are on.
        assertTrue(activity.mediaPlayer.isPlaying());
        click(R.id.btnConfig);
        clickInDialog(R.id.swichMusicEfect);
        clickInDialog(R.id.btnCloseConfig);
        // Advancing the main looper one second lets the earlier sound stop, so the final check
        // covers only the click made with effects off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.mediaPlayer.isPlaying());
        click(R.id.btnComunity);
        assertFalse(activity.mediaPlayer.isPlaying());
    }

    /** The 60th press shows the interstitial; it does not grant the rewarded theme claimed on that same press again. */
    @Test
    public void every60thPressShowsAnInterstitialThatGrantsNothing() {
        start();
        // 58 community presses plus opening the shop bring AdValue to 59, so the shop tile press
        // is the 60th.
        for (int i = 0; i < 58; i++) {
            click(R.id.btnComunity);
        }
        click(R.id.FragmentShopHome);
        assertEquals(59, activity.AdValue);
        click(R.id.LinearShopBg2);
        // The tile press sets valueIdAds to 10. GOLDEN WEEK appears exactly once in the list, and
        // AdValue is back to 0, so the count restarts.
        assertEquals(10, activity.valueIdAds);
        assertEquals(List.of("asset_background_1 DEFAULT", "asset_background_9 NEW REWARD", "asset_background_3 GOLDEN WEEK"),
                StartTest.themes(activity));
        assertEquals(0, activity.AdValue);
    }

    /** Close app calls System.exit(0), so it is not run here. */
    @Test
    public void communityShowsItsToast() {
        start();
        // The community button's only visible effect checked here is the Comunity string as a
        // toast.
        click(R.id.btnComunity);
        assertEquals(str(R.string.Comunity), toast());
    }

    @Test
    public void savedStateSurvivesARestart() {
        start();
        click(R.id.FragmentShopHome);
        // Claims BRAWLOWEEN and CROW ASPECT, turns both sounds off and creates Alpha, all before
        // start().
        click(R.id.LinearShopBg1);
        click(R.id.LinearShopAs1);
        click(R.id.btnConfig);
        clickInDialog(R.id.swichMusicEfect);
        clickInDialog(R.id.swichMusic);
        clickInDialog(R.id.btnCloseConfig);
        click(R.id.btnCloseShop);
        createProject("Alpha");

        start();
        assertEquals(List.of("1 Alpha"), savedProjects());
        assertEquals(List.of("asset_background_1 DEFAULT", "asset_background_9 NEW REWARD", "asset_background_2 BRAWLOWEEN"),
                StartTest.themes(activity));
        assertEquals(List.of("icon_aspect_8 CROW ATTACK", "icon_aspect_6 CROW ASPECT"), StartTest.aspects(activity));
        // BRAWLOWEEN was applied when claimed, so asset_background_2 is still the background after
        // start().
        assertEquals(R.drawable.asset_background_2, bg(view(R.id.MainLinear)));
        click(R.id.btnConfig);
        assertFalse(((SwitchCompat) dialog().findViewById(R.id.swichMusicEfect)).isChecked());
        assertFalse(((SwitchCompat) dialog().findViewById(R.id.swichMusic)).isChecked());
        clickInDialog(R.id.btnCloseConfig);
        click(R.id.btnYourProyects);
        assertEquals("Alpha", text(row(R.id.recycler_view_proyects, 0), R.id.nameProyectAll));
        click(R.id.btnCloseYuorProyects);
        click(R.id.FragmentShopHome);
        // Claimed tiles stay INVISIBLE after start(), while the unclaimed LinearShopBg2 is
        // VISIBLE.
        assertEquals(View.INVISIBLE, view(R.id.LinearShopBg1).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.LinearShopAs1).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.LinearShopBg2).getVisibility());
    }

    @Test
    public void anOlderInstallGetsTheRewardSetOnce() {
        // Seeds an older install: the first-run flag set to false, plus one OLD theme and one OLD
        // aspect stored as JSON.
        prefs("VerificationFrsitActive").edit().putBoolean("VerificatiobActivEfristfadfd", false).commit();
        prefs("SaveThemeUnlock").edit().putString("SaveThemesA", "[{\"backgroundTheme\":\"asset_background_5\",\"nameReward\":\"OLD\"}]").commit();
        prefs("SaveAscpectsUnlock").edit().putString("SaveAspectsItems", "[{\"aspectImage\":\"icon_aspect_5\",\"nameAspect\":\"OLD\"}]").commit();
        start();
        // start() shows RewardAncientPlayer and replaces the theme list, so OLD is not in it.
        assertEquals(str(R.string.RewardAncientPlayer), toast());
        List<String> themes = new ArrayList<>();
        // Expected themes: asset_background_1 to 7 as REWARD THEME, then asset_background_9 as
        // REWARD, 8 in all.
        for (int i = 1; i <= 7; i++) {
            themes.add("asset_background_" + i + " REWARD THEME");
        }
        themes.add("asset_background_9 REWARD");
        assertEquals(themes, StartTest.themes(activity));
        assertEquals(15, activity.itemsAspects.size());
        assertEquals("icon_aspect_1 REWARD ASPECT", StartTest.aspects(activity).get(0));
        assertEquals("star_power_4 REWARD STAR POWER", StartTest.aspects(activity).get(14));
        // asset_background_9 is applied as the background.
        assertEquals(R.drawable.asset_background_9, bg(view(R.id.MainLinear)));

        click(R.id.FragmentShopHome);
        click(R.id.LinearShopAs1);
        // After this reset, a null toast on the next start() shows the reward was granted only
        // once.
        ShadowToast.reset();
        start();
        assertNull(toast());
        assertEquals(themes, StartTest.themes(activity));
        // The aspects grow from 15 to 16 by the one claimed before start(), so the reward set is
        // not rebuilt over it.
        assertEquals(16, activity.itemsAspects.size());
    }
}
