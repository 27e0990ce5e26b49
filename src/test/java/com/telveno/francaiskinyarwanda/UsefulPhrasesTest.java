package com.telveno.francaiskinyarwanda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer.State;

public class UsefulPhrasesTest extends AppTestBase {

    @Test
    public void listsThePhrasesAndPlaysTheTappedOne() throws Exception {
        UsefulPhrases activity = open(UsefulPhrases.class);
        ListView list = activity.findViewById(R.id.list);
        assertEquals(8, list.getAdapter().getCount());
        View row = row(list, 1);
        assertEquals("Bienvenu", ((TextView) row.findViewById(R.id.txt_Engl)).getText().toString());
        assertEquals("Murakaza Neza", ((TextView) row.findViewById(R.id.txt_Kinya)).getText().toString());

        list.performItemClick(row, 1, 1);
        assertTrue(activity.mp2.isPlaying());
        assertEquals(R.raw.murakazaneza1, shadowOf(activity.mp2).getSourceResId());
    }

    @Test
    public void eachTapReleasesTheEarlierClipsAndLeavingReleasesTheLast() throws Exception {
        ActivityController<UsefulPhrases> screen = Robolectric.buildActivity(UsefulPhrases.class).setup();
        UsefulPhrases activity = screen.get();
        ListView list = activity.findViewById(R.id.list);
        list.performItemClick(row(list, 3), 3, 3);
        MediaPlayer fourth = activity.mp4;
        list.performItemClick(row(list, 0), 0, 0);
        MediaPlayer first = activity.mp1;
        list.performItemClick(row(list, 0), 0, 0);
        assertEquals(State.END, shadowOf(fourth).getState());
        assertEquals(State.END, shadowOf(first).getState());
        assertTrue(activity.mp1.isPlaying());

        screen.destroy();
        assertEquals(State.END, shadowOf(activity.mp1).getState());
    }
}
