package com.telveno.francaiskinyarwanda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** What each screen shows when the server has no rows, or can't be reached. */
public class ServerFailureTest extends AppTestBase {

    @Test
    public void emptyDataFilesLeaveEachScreenEmpty() throws Exception {
        String[] services = {"intro-lessons", "lessons-kinya-fr", "lessons-kinya-fr-voc"};
        byte[][] kept = new byte[services.length][];
        for (int i = 0; i < services.length; i++) {
            Path data = root.resolve("frenchkinya/webServices/" + services[i] + ".tsv");
            kept[i] = Files.readAllBytes(data);
            Files.write(data, new byte[0]);
        }
        try {
            assertEachScreenEmpty();
        } finally {
            for (int i = 0; i < services.length; i++) {
                Files.write(root.resolve("frenchkinya/webServices/" + services[i] + ".tsv"), kept[i]);
            }
        }
    }

    @Test
    public void anUnreachableServerLeavesEachScreenEmpty() throws Exception {
        stop();
        assertEachScreenEmpty();
    }

    private static void assertEachScreenEmpty() throws Exception {
        assertEquals(0, open(ListLessons.class).getListAdapter().getCount());

        assertEquals("", text(LessonIntroDetailTest.open("1"), R.id.lblContent));

        for (Class<? extends Activity> quiz : Arrays.asList(ExercicesActivity.class, Exerc_Images.class)) {
            Activity activity = open(quiz);
            assertEquals("", text(activity, R.id.radio1));
            assertFalse(activity.findViewById(R.id.bt_exercSuivant).isEnabled());
        }
        assertEquals("Image m'existe pas - Erreur réseau", ShadowToast.getTextOfLatestToast());
    }
}
