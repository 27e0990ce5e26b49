package com.telveno.francaiskinyarwanda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class ListLessonsTest extends AppTestBase {

    @Test
    public void listsTheLessonsAndOpensOne() throws Exception {
        ListLessons activity = open(ListLessons.class);
        ListView list = activity.getListView();
        assertEquals(6, list.getAdapter().getCount());
        View row = row(list, 1);
        assertEquals("2", ((TextView) row.findViewById(R.id.lessonId)).getText().toString());
        assertEquals("Se présenter", ((TextView) row.findViewById(R.id.title)).getText().toString());

        list.performItemClick(row, 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LessonIntroDetail.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("id"));
        assertNoLimitedNotice();
    }

    @Test
    public void lessonFiveAndUpShowTheLimitedNotice() throws Exception {
        ListLessons activity = open(ListLessons.class);
        ListView list = activity.getListView();
        list.performItemClick(row(list, 4), 4, 4);
        assertLimitedNotice();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
