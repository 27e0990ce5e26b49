package com.telveno.francaiskinyarwanda;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

public class QuitTest extends AppTestBase {

    @Test
    public void quitterFinishesEachScreen() throws Exception {
        for (Class<? extends Activity> screen : Arrays.asList(ListLessons.class, LessonIntroDetail.class,
                ExercicesActivity.class, Exerc_Images.class, UsefulPhrases.class)) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", "1");
            Activity activity = open(screen, intent);
            Menu menu = new RoboMenu(activity);
            assertTrue(activity.onCreateOptionsMenu(menu));
            MenuItem quitter = menu.findItem(R.id.quitter);
            assertTrue(activity.onOptionsItemSelected(quitter));
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }
}
