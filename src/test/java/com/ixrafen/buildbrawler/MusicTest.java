/*
 * Robolectric tests for background music: shop tiles that grant and start a track, the music list
 * that replays one, and how the music switch and start() decide whether mediaPlayerBackground
 * plays. playingTrack() reduces the player state to one resource id, 0 when nothing plays, so each
 * check is a single assertEquals.
 */
package com.ixrafen.buildbrawler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

public class MusicTest extends AppTest {

    void openShop() {
        click(R.id.FragmentShopHome);
    }

    void closeShop() {
        click(R.id.btnCloseShop);
    }

    /**
     * Returns the raw resource id the player was set to, read through its shadow. It returns 0
     * when the player is null or not playing, so "no player" and "silent" compare alike.
     */
    int playingTrack() {
        return activity.mediaPlayerBackground != null && activity.mediaPlayerBackground.isPlaying()
                ? shadowOf(activity.mediaPlayerBackground).getSourceResId() : 0;
    }

    @Test
    public void aShopTrackIsGrantedListedAndPlayed() {
        start();
        openShop();
        click(R.id.LinearShopMu2);
        assertEquals(R.raw.music_background_2, playingTrack());
        // Claiming a second track switches playback to it, and the first tile stays hidden.
        click(R.id.LinearShopMu3);
        assertEquals(R.raw.music_background_3, playingTrack());
        assertEquals(View.INVISIBLE, view(R.id.LinearShopMu2).getVisibility());
        closeShop();
        openShop();
        // LinearShopMu3 stays hidden after the shop is closed and reopened.
        assertEquals(View.INVISIBLE, view(R.id.LinearShopMu3).getVisibility());
        closeShop();

        click(R.id.FragmentMusicHome);
        RecyclerView list = view(R.id.recycler_view_music);
        // The list has 2 rows, and its first row, BATTLE TUNE, plays music_background_2.
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("BATTLE TUNE", ((TextView) row.findViewById(R.id.NameMusicId)).getText().toString());
        row.performClick();
        idle();
        assertEquals(R.raw.music_background_2, playingTrack());
    }

    @Test
    public void theSavedTrackPlaysAfterARestartOnlyWhileMusicIsOn() {
        start();
        // No track plays on a first start.
        assertEquals(0, playingTrack());
        openShop();
        click(R.id.LinearShopMu4);
        closeShop();

        start();
        // After start() the claimed music_background_4 plays at once; its tile is hidden while
        // LinearShopMu1 stays visible.
        assertEquals(R.raw.music_background_4, playingTrack());
        openShop();
        assertEquals(View.INVISIBLE, view(R.id.LinearShopMu4).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.LinearShopMu1).getVisibility());
        closeShop();

        click(R.id.btnConfig);
        SwitchCompat music = dialog().findViewById(R.id.swichMusic);
        assertTrue(music.isChecked());
        // With music off, picking a track from the list does not start playback, and neither does
        // the next start().
        music.performClick();
        clickInDialog(R.id.btnCloseConfig);
        click(R.id.FragmentMusicHome);
        ((RecyclerView) view(R.id.recycler_view_music)).getChildAt(0).performClick();
        assertEquals(0, playingTrack());

        start();
        assertEquals(0, playingTrack());
    }
}
