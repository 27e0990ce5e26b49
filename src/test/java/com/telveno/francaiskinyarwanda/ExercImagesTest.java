package com.telveno.francaiskinyarwanda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ExercImagesTest extends AppTestBase {

    private static final String QUESTION = "- Identifiez l'image suivante:";
    private Exerc_Images activity;

    private void open() throws InterruptedException {
        activity = open(Exerc_Images.class);
    }

    @Test
    public void showsThePictureAndTheRightChoiceEnablesNext() throws Exception {
        open();
        BitmapDrawable picture = (BitmapDrawable) ((ImageView) activity.findViewById(R.id.my_image)).getDrawable();
        assertEquals(64, picture.getBitmap().getWidth());
        assertEquals("1" + QUESTION, text(activity, R.id.question_reponse));
        assertEquals("umutuku", text(activity, R.id.radio1));
        assertEquals("umweru", text(activity, R.id.radio4));

        tap(activity, R.id.radio2);
        assertEquals("Mauvaise Réponse", text(activity, R.id.RepConfirmImg));
        assertFalse(activity.findViewById(R.id.bt_exercSuivant).isEnabled());
        tap(activity, R.id.radio1);
        assertEquals("Bonne Réponse", text(activity, R.id.RepConfirmImg));
        assertTrue(activity.findViewById(R.id.bt_exercSuivant).isEnabled());
    }

    @Test
    public void nextAndPreviousStepOneExerciseAtATime() throws Exception {
        open();
        tap(activity, R.id.radio1);
        tap(activity, R.id.bt_exercSuivant);
        assertEquals("2" + QUESTION, text(activity, R.id.question_reponse));
        tap(activity, R.id.radio2);
        tap(activity, R.id.bt_exercSuivant);
        assertEquals("3" + QUESTION, text(activity, R.id.question_reponse));

        tap(activity, R.id.bt_exercPrecent);
        assertEquals("2" + QUESTION, text(activity, R.id.question_reponse));
        assertTrue(activity.findViewById(R.id.bt_exercPrecent).isEnabled());
        tap(activity, R.id.bt_exercPrecent);
        assertEquals("1" + QUESTION, text(activity, R.id.question_reponse));
        assertFalse(activity.findViewById(R.id.bt_exercPrecent).isEnabled());
    }

    @Test
    public void theLimitedNoticeComesAfterTheEleventhExercise() throws Exception {
        open();
        go(activity, R.id.sp_chercheImgLecon, R.id.btnImgSubmit, 11);
        assertLimitedNotice();
        assertEquals("1" + QUESTION, text(activity, R.id.question_reponse));
        go(activity, R.id.sp_chercheImgLecon, R.id.btnImgSubmit, 10);
        assertNoLimitedNotice();
        assertEquals("11" + QUESTION, text(activity, R.id.question_reponse));
        tap(activity, R.id.radio1);
        tap(activity, R.id.bt_exercSuivant);
        assertLimitedNotice();
        assertEquals("1" + QUESTION, text(activity, R.id.question_reponse));
    }

    @Test
    public void aMissingPictureShowsTheNetworkNoticeAndKeepsThePreviousExercise() throws Exception {
        Path picture = root.resolve("frenchkinya/images/pict-voc/bleu.png");
        byte[] kept = Files.readAllBytes(picture);
        Files.delete(picture);
        try {
            open();
            Object shown = ((ImageView) activity.findViewById(R.id.my_image)).getDrawable();
            tap(activity, R.id.radio1);
            tap(activity, R.id.bt_exercSuivant);
            assertEquals("Image m'existe pas - Erreur réseau", ShadowToast.getTextOfLatestToast());
            assertEquals("1" + QUESTION, text(activity, R.id.question_reponse));
            assertEquals("umutuku", text(activity, R.id.radio1));
            assertSame(shown, ((ImageView) activity.findViewById(R.id.my_image)).getDrawable());
        } finally {
            Files.write(picture, kept);
        }
    }
}
