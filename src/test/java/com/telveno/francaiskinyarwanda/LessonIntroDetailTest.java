package com.telveno.francaiskinyarwanda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class LessonIntroDetailTest extends AppTestBase {

    static LessonIntroDetail open(String id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LessonIntroDetail.class).putExtra("id", id);
        return open(LessonIntroDetail.class, intent);
    }

    @Test
    public void showsTheLessonAndItsKeyWords() throws Exception {
        LessonIntroDetail activity = open("2");
        String content = text(activity, R.id.lblContent).replaceAll("\\s+", " ").trim();
        assertTrue(content.startsWith("Leçon 2: Se présenter Comment t'appelles-tu ? Witwa nde? Je m'appelle Marie"));
        assertTrue(content.endsWith("Enchanté Nishimiye kukumenya Voici mon ami Uyu ni inshuti yanjye"));

        activity.findViewById(R.id.bt_exercice).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String keyWords = ((TextView) dialog.findViewById(R.id.textDialog)).getText().toString();
        assertEquals("le nom: izina\nl'ami: inshuti\nl'étudiant: umunyeshuri\nl'enseignant: umwarimu\n"
                + "les années: imyaka\nRwandais: Umunyarwanda\nFrançais: Umufaransa\nle français: igifaransa",
                keyWords.replaceAll(" +", " ").replaceAll(" \n", "\n").trim());
        dialog.findViewById(R.id.declineButton).performClick();
        assertFalse(dialog.isShowing());
    }

    /** The connections are counted where they are opened, through the JVM's proxy selector. */
    @Test
    public void theLessonIsFetchedOffTheMainThread() throws Exception {
        Set<Thread> fetchers = ConcurrentHashMap.newKeySet();
        ProxySelector selector = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                fetchers.add(Thread.currentThread());
                return List.of(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            assertTrue(text(open("1"), R.id.lblContent).startsWith("Leçon 1"));
        } finally {
            ProxySelector.setDefault(selector);
        }
        assertFalse(fetchers.isEmpty());
        assertFalse(fetchers.contains(Looper.getMainLooper().getThread()));
    }

    @Test
    public void playsPausesAndStopsTheLessonClip() throws Exception {
        LessonIntroDetail activity = open("3");
        View play = activity.findViewById(R.id.bt_Ecouter);
        View pause = activity.findViewById(R.id.bt_Pause);
        View stop = activity.findViewById(R.id.bt_Stop);
        assertEquals(View.GONE, play.getVisibility());

        activity.findViewById(R.id.bt_lblEcouter).performClick();
        MediaPlayer first = player();
        activity.findViewById(R.id.bt_lblEcouter).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        MediaPlayer player = player();
        ShadowMediaPlayer shadow = shadowOf(player);
        assertEquals(DataSource.toDataSource("https://lessons.example/frenchkinya/sounds/lecon3.wav"), shadow.getDataSource());
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadow.getState());
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.VISIBLE, pause.getVisibility());
        assertEquals(View.VISIBLE, stop.getVisibility());

        play.performClick();
        assertTrue(player.isPlaying());
        pause.performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadow.getState());
        stop.performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadow.getState());
        assertNull(player());
        assertEquals(View.GONE, play.getVisibility());
        assertEquals(View.GONE, pause.getVisibility());
        assertEquals(View.GONE, stop.getVisibility());
    }

    private static MediaPlayer player() throws ReflectiveOperationException {
        Field field = LessonIntroDetail.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(null);
    }
}
