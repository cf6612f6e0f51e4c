/*
 * Checks the home screen after launch: its buttons and panels show and its background is set.
 * After a second start, the activity's theme and aspect lists must hold exactly the expected
 * entries, not repeated ones. The helpers turn each list into strings, so one assertEquals checks
 * both order and content.
 */
package com.ixrafen.buildbrawler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixrafen.buildbrawler.Entidades.Entidad_Aspects;
import com.ixrafen.buildbrawler.Entidades.Entidad_Themes;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class StartTest extends AppTest {

    /**
     * Joins each theme's background and reward name with a space, in list order; for example,
     * asset_background_1 and DEFAULT give "asset_background_1 DEFAULT".
     */
    static List<String> themes(MainActivity a) {
        List<String> out = new ArrayList<>();
        for (Entidad_Themes t : a.itemsThemes) {
            out.add(t.getBackgroundTheme() + " " + t.getNameReward());
        }
        return out;
    }

    static List<String> aspects(MainActivity a) {
        List<String> out = new ArrayList<>();
        for (Entidad_Aspects t : a.itemsAspects) {
            out.add(t.getAspectImage() + " " + t.getNameAspect());
        }
        return out;
    }

    @Test
    public void firstStartShowsHomeAndSavesTheDefaultsOnce() {
        start();
        for (int id : new int[]{R.id.btnCreateNewProyect, R.id.btnYourProyects, R.id.btnComunity, R.id.FragmentShopHome,
                R.id.FragmentTemasHome, R.id.FragmentAspectHome, R.id.FragmentMusicHome, R.id.NewRewardClickListener}) {
            assertTrue(view(id).isShown());
        }
        assertEquals(R.drawable.asset_background_9, res(view(R.id.MainLinear).getBackground()));

        // A repeat start must not save the defaults again; if it did, the lists below would hold
        // extra entries.
        start();
        assertEquals(List.of("asset_background_1 DEFAULT", "asset_background_9 NEW REWARD"), themes(activity));
        assertEquals(List.of("icon_aspect_8 CROW ATTACK"), aspects(activity));
    }
}
