package com.telveno.francaiskinyarwanda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.RadioButton;

import org.junit.Test;

public class ExercicesActivityTest extends AppTestBase {

    private ExercicesActivity activity;

    private void open() throws InterruptedException {
        activity = open(ExercicesActivity.class);
    }

    @Test
    public void showsTheFirstExerciseAndTheRightChoiceLeadsToTheNext() throws Exception {
        open();
        assertEquals("Les salutations", text(activity, R.id.Exerc_title));
        assertEquals("1-Muraho : en français ?", text(activity, R.id.question_reponse));
        assertEquals("Bonjour", text(activity, R.id.radio1));
        assertEquals("Merci", text(activity, R.id.radio2));
        assertEquals("Au revoir", text(activity, R.id.radio3));
        assertEquals("Oui", text(activity, R.id.radio4));
        assertFalse(activity.findViewById(R.id.bt_exercSuivant).isEnabled());

        tap(activity, R.id.radio1);
        assertEquals("Bonne Réponse", text(activity, R.id.RepConfirm));
        tap(activity, R.id.bt_exercSuivant);
        assertEquals("2-Murakoze : en français ?", text(activity, R.id.question_reponse));
        assertEquals("", text(activity, R.id.RepConfirm));
        assertFalse(((RadioButton) activity.findViewById(R.id.radio1)).isChecked());
        assertFalse(activity.findViewById(R.id.bt_exercSuivant).isEnabled());
    }

    @Test
    public void aWrongChoiceTurnsNextOff() throws Exception {
        open();
        tap(activity, R.id.radio1);
        tap(activity, R.id.radio2);
        assertEquals("Mauvaise Réponse", text(activity, R.id.RepConfirm));
        assertFalse(activity.findViewById(R.id.bt_exercSuivant).isEnabled());
    }

    @Test
    public void previousStopsAtTheFirstExercise() throws Exception {
        open();
        assertFalse(activity.findViewById(R.id.bt_exercPrecent).isEnabled());
        tap(activity, R.id.radio1);
        tap(activity, R.id.bt_exercSuivant);
        tap(activity, R.id.bt_exercPrecent);
        assertEquals("1-Muraho : en français ?", text(activity, R.id.question_reponse));
        assertFalse(activity.findViewById(R.id.bt_exercPrecent).isEnabled());
    }

    @Test
    public void goLoadsTheChosenExerciseUpToTheLimitedNotice() throws Exception {
        open();
        go(activity, R.id.sp_cherchelecon, R.id.btnSubmit, 9);
        assertEquals("10-Amazi : en français ?", text(activity, R.id.question_reponse));
        assertNoLimitedNotice();
        go(activity, R.id.sp_cherchelecon, R.id.btnSubmit, 10);
        assertLimitedNotice();
        assertEquals("1-Muraho : en français ?", text(activity, R.id.question_reponse));
    }

    @Test
    public void nextAfterTheEleventhExerciseShowsTheLimitedNotice() throws Exception {
        open();
        go(activity, R.id.sp_cherchelecon, R.id.btnSubmit, 9);
        tap(activity, R.id.radio4);
        tap(activity, R.id.bt_exercSuivant);
        assertEquals("11-Umugati : en français ?", text(activity, R.id.question_reponse));
        assertNoLimitedNotice();
        tap(activity, R.id.radio1);
        tap(activity, R.id.bt_exercSuivant);
        assertLimitedNotice();
        assertEquals("1-Muraho : en français ?", text(activity, R.id.question_reponse));
    }
}
