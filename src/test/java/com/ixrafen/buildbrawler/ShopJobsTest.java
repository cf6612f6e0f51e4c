/*
 * Robolectric tests for the shop: six background tiles, six aspect tiles, the gadget and star
 * power buttons, the home reward tile and the rewarded-video path. BG and AS list tile ids in
 * claim order, and index i pairs with index i of NEW_THEMES or NEW_ASPECTS. Tiles 5 and 6 of each
 * row first open an ad dialog. The ad tests get the listener the app registered with UnityAds by
 * reflection and drive outcomes by calling its callbacks.
 */
package com.ixrafen.buildbrawler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ShopJobsTest extends AppTest {

    /**
     * BG[i] grants NEW_THEMES.get(i), which is asset_background_(i+2). For example, BG[0] grants
     * asset_background_2.
     */
    static final int[] BG = {R.id.LinearShopBg1, R.id.LinearShopBg2, R.id.LinearShopBg3, R.id.LinearShopBg4,
            R.id.LinearShopBg5, R.id.LinearShopBg6};
    static final int[] AS = {R.id.LinearShopAs1, R.id.LinearShopAs2, R.id.LinearShopAs3, R.id.LinearShopAs4,
            R.id.LinearShopAs5, R.id.LinearShopAs6};
    static final List<String> NEW_THEMES = List.of("asset_background_2 BRAWLOWEEN", "asset_background_3 GOLDEN WEEK",
            "asset_background_4 STAR FORCE", "asset_background_5 SUMMER", "asset_background_6 LIN",
            "asset_background_7 HALLOWEEN");
    static final List<String> NEW_ASPECTS = List.of("icon_aspect_6 CROW ASPECT", "icon_aspect_1 SURGE ASPECT",
            "icon_aspect_2 SPROUT ASPECT", "icon_aspect_3 BARLEY ASPECT", "icon_aspect_4 DARRYL ASPECT",
            "icon_aspect_5 NITA ASPECT");

    /**
     * Finds a drawable by entry name at runtime, so a stored name such as asset_background_7 can
     * be compared with a background's id. Returns 0 for an unknown name.
     */
    int drawable(String name) {
        return activity.getResources().getIdentifier(name, "drawable", activity.getPackageName());
    }

    int background() {
        return res(view(R.id.MainLinear).getBackground());
    }

    /**
     * The saved theme name, or null when none is stored, because null is the default passed here.
     */
    String savedTheme() {
        return activity.getSharedPreferences("StatusThemeNowStringnewOld", Context.MODE_PRIVATE)
                .getString("NewThemeIdStringSaveSucceusFUll", null);
    }

    /**
     * Last element of the list; throws for an empty list.
     */
    static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }

    /** Texts of a list's rows, scrolling through it as a user would. */
    static List<String> listed(RecyclerView list, int textId) {
        // Keying by adapter position drops rows seen twice while scrolling and returns texts in
        // list order. For example, rows 0-3 seen at p=0 and rows 2-5 at p=2 still give each row
        // once.
        TreeMap<Integer, String> rows = new TreeMap<>();
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            // Scrolling one position at a time and idling lets each row be laid out and bound
            // before its children are read, since only laid-out children exist.
            list.scrollToPosition(p);
            idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                rows.put(list.getChildAdapterPosition(row), ((TextView) row.findViewById(textId)).getText().toString());
            }
        }
        return new ArrayList<>(rows.values());
    }

    /**
     * Keeps what follows the first space, so "asset_background_2 BRAWLOWEEN" becomes "BRAWLOWEEN".
     * With no space, indexOf returns -1 and the whole string is kept.
     */
    static List<String> names(List<String> entries) {
        List<String> out = new ArrayList<>();
        for (String e : entries) {
            out.add(e.substring(e.indexOf(' ') + 1));
        }
        return out;
    }

    /**
     * Uses each id's entry name as the failure message, so a failing assertion names the tile.
     */
    void assertClaimed(int[] slots, int visibility) {
        for (int id : slots) {
            assertEquals(activity.getResources().getResourceEntryName(id), visibility, view(id).getVisibility());
        }
    }

    /** The listener the app registered with the ad SDK, to report what the SDK reports. */
    static IUnityAdsListener adListener() throws Exception {
        // Reads the static listener field of UnityAds. get(null) is valid because the field is
        // static, and it returns null if nothing was registered.
        Field f = UnityAds.class.getDeclaredField("listener");
        f.setAccessible(true);
        return (IUnityAdsListener) f.get(null);
    }

    @Test
    public void shopBackgroundsAreGrantedAppliedSavedAndStayClaimed() {
        start();
        click(R.id.FragmentShopHome);
        for (int i = 0; i < 6; i++) {
            click(BG[i]);
            // Closing the ad grants nothing: the list stays at 2+i, e.g. 6 for i=4, and the tile
            // stays shown. The second press is then confirmed with btnOkADS.
            if (i >= 4) {
                clickInDialog(R.id.btnCloseAD);
                assertEquals(2 + i, activity.itemsThemes.size());
                assertTrue(view(BG[i]).isShown());
                click(BG[i]);
                clickInDialog(R.id.btnOkADS);
            }
            // Tile i appends its theme, applies it as the background and saves its name.
            String bg = "asset_background_" + (i + 2);
            assertEquals(NEW_THEMES.get(i), last(StartTest.themes(activity)));
            assertEquals(drawable(bg), background());
            assertEquals(bg, savedTheme());
            assertEquals(View.INVISIBLE, view(BG[i]).getVisibility());
        }
        click(R.id.btnCloseShop);
        click(R.id.FragmentTemasHome);
        // The themes screen lists the stored names in the same order, 8 in all: 2 starters plus 6
        // claimed.
        assertEquals(names(StartTest.themes(activity)), listed(view(R.id.recycler_view_themes), R.id.NameTheme));
        assertEquals(8, activity.itemsThemes.size());
        click(R.id.btnCloseThemes);
        click(R.id.FragmentShopHome);
        assertClaimed(BG, View.INVISIBLE);

        start();
        // After start() the six claimed themes keep their order at indices 2-7, and the last one
        // claimed is still applied.
        assertEquals(NEW_THEMES, StartTest.themes(activity).subList(2, 8));
        assertEquals(drawable("asset_background_7"), background());
        click(R.id.FragmentShopHome);
        assertClaimed(BG, View.INVISIBLE);
    }

    @Test
    public void shopAspectsAreGrantedSavedListedAndStayClaimed() {
        start();
        click(R.id.FragmentShopHome);
        for (int i = 0; i < 6; i++) {
            click(AS[i]);
            if (i >= 4) {
                clickInDialog(R.id.btnCloseAD);
                // Closing the ad leaves 1+i aspects: the starter plus those claimed so far.
                assertEquals(1 + i, activity.itemsAspects.size());
                assertTrue(view(AS[i]).isShown());
                click(AS[i]);
                clickInDialog(R.id.btnOkADS);
            }
            assertEquals(NEW_ASPECTS.get(i), last(StartTest.aspects(activity)));
            assertEquals(View.INVISIBLE, view(AS[i]).getVisibility());
        }
        click(R.id.btnCloseShop);
        click(R.id.FragmentAspectHome);
        List<String> all = names(StartTest.aspects(activity));
        // 7 aspects in total: the starter plus the six claimed, listed in stored order.
        assertEquals(7, all.size());
        assertEquals(all, listed(view(R.id.recycler_view_aspects), R.id.NameAspect));
        click(R.id.btnCloseAspectsFragment);
        click(R.id.FragmentShopHome);
        assertClaimed(AS, View.INVISIBLE);

        start();
        assertEquals(NEW_ASPECTS, StartTest.aspects(activity).subList(1, 7));
        click(R.id.FragmentShopHome);
        assertClaimed(AS, View.INVISIBLE);
        click(R.id.btnCloseShop);
        createProject("Test");
        click(R.id.btnContinueInCreateBrawler);
        click(R.id.UploadAspect);
        // The new project's aspect picker shows the same 7 names as the aspects screen.
        assertEquals(all, listed(dialog().findViewById(R.id.recycler_view_aspects_pop_menu), R.id.NameAspect));
    }

    @Test
    public void gadgetAndStarPowerButtonsGrantFourItemsAndHide() {
        start();
        click(R.id.FragmentShopHome);
        // btnGadgetShop2 adds four gadgets at indices 1-4 and goes GONE, not INVISIBLE.
        // btnGadgetShop then adds four star powers at indices 5-8.
        click(R.id.btnGadgetShop2);
        assertEquals(List.of("gadget_1 gadget", "gadget_2 gadget", "gadget_3 gadget", "gadget_4 gadget"),
                StartTest.aspects(activity).subList(1, 5));
        assertEquals(View.GONE, view(R.id.btnGadgetShop2).getVisibility());
        assertTrue(view(R.id.btnGadgetShop).isShown());
        click(R.id.btnGadgetShop);
        assertEquals(List.of("star_power_1 StarPower", "star_power_2 StarPower", "star_power_3 StarPower",
                "star_power_4 StarPower"), StartTest.aspects(activity).subList(5, 9));
        assertEquals(View.GONE, view(R.id.btnGadgetShop).getVisibility());
        click(R.id.btnCloseShop);
        click(R.id.FragmentShopHome);
        assertClaimed(new int[]{R.id.btnGadgetShop, R.id.btnGadgetShop2}, View.GONE);

        start();
        // 9 aspects after start(): the starter plus the 8 granted.
        assertEquals(9, activity.itemsAspects.size());
        click(R.id.FragmentShopHome);
        assertClaimed(new int[]{R.id.btnGadgetShop, R.id.btnGadgetShop2}, View.GONE);
    }

    @Test
    public void homeRewardTileGrantsTheSpecialThemeAndHidesOnTheNextStart() {
        start();
        // The tile grants, applies and saves asset_background_8. After start() the tile is not
        // shown and that background is still applied.
        click(R.id.NewRewardClickListener);
        assertEquals("asset_background_8 SPECIAL THEME", last(StartTest.themes(activity)));
        assertEquals(drawable("asset_background_8"), background());
        assertEquals("asset_background_8", savedTheme());

        start();
        assertFalse(view(R.id.NewRewardClickListener).isShown());
        assertEquals(drawable("asset_background_8"), background());
    }

    @Test
    public void rewardedVideoShowsOnlyWhenAdsAreReadyAndThePlacementIsLoaded() throws Exception {
        start();
        click(R.id.FragmentShopHome);
        start(); // warm; the loading wait is 15 s of wall clock from this start
        // Reporting INITIALIZE_FAILED through the listener makes the next reward press show
        // loadingAds instead of an ad.
        adListener().onUnityAdsError(UnityAds.UnityAdsError.INITIALIZE_FAILED, "host");
        click(R.id.FragmentShopHome);
        click(R.id.LinearShopBg2);
        assertEquals(activity.getString(R.string.loadingAds), ShadowToast.getTextOfLatestToast());

        UnityAds.initialize(activity, "host", false); // the SDK has no placement loaded
        UnityAds.load("Interstitial_Android");
        // With only Interstitial_Android loaded, the rewarded press shows AddErrorLoading and
        // grants nothing: still 2 themes and the tile shown.
        click(R.id.LinearShopBg2);
        assertEquals(activity.getString(R.string.AddErrorLoading), ShadowToast.getTextOfLatestToast());
        assertEquals(2, activity.itemsThemes.size());
        assertTrue(view(R.id.LinearShopBg2).isShown());

        // Once Rewarded_Android is loaded, the same press ends with GOLDEN WEEK last in the theme
        // list.
        UnityAds.load("Rewarded_Android");
        click(R.id.LinearShopBg2);
        assertEquals(NEW_THEMES.get(1), last(StartTest.themes(activity)));
    }

    @Test
    public void onlyACompletedVideoGrantsThePendingReward() throws Exception {
        start();
        click(R.id.FragmentShopHome);
        UnityAds.initialize(activity, "host", false);
        // The press leaves a pending reward, which each finish callback below settles.
        click(R.id.LinearShopAs2);
        // SKIPPED and ERROR each show their own toast and grant nothing, so only the starter
        // aspect remains and the tile stays shown.
        adListener().onUnityAdsFinish("Rewarded_Android", UnityAds.FinishState.SKIPPED);
        idle();
        assertEquals("Error View Complete Video", ShadowToast.getTextOfLatestToast());
        adListener().onUnityAdsFinish("Rewarded_Android", UnityAds.FinishState.ERROR);
        idle();
        assertEquals("Fatal Error", ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.itemsAspects.size());
        assertTrue(view(R.id.LinearShopAs2).isShown());

        // COMPLETED grants SURGE ASPECT and hides the tile. Calling idle() after each callback
        // lets posted UI work run before the asserts.
        adListener().onUnityAdsFinish("Rewarded_Android", UnityAds.FinishState.COMPLETED);
        idle();
        assertEquals(NEW_ASPECTS.get(1), last(StartTest.aspects(activity)));
        assertEquals(View.INVISIBLE, view(R.id.LinearShopAs2).getVisibility());
    }
}
