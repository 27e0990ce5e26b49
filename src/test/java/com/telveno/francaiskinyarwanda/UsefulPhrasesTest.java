package com.telveno.francaiskinyarwanda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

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
}
