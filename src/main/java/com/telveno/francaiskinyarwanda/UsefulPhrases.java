/*
 * Shows French phrases paired with Kinyarwanda equivalents in a list and plays a recorded clip
 * when a row is tapped. Thirty-seven string pairs feed two parallel arrays. onCreate pairs the
 * first eight of them into PhraseItem objects for a CustomBaseAdapter and makes the activity the
 * list's click listener. onItemClick maps the tapped position to one of thirty-seven MediaPlayer
 * fields and raw clips, releasing existing players before it creates and starts the new one, and
 * records in per-player flags which ones were started. A menu item ends the activity, and
 * onDestroy releases every player made so far.
 */
package com.telveno.francaiskinyarwanda;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the screen and as the click listener of its own list, so taps on list rows arrive
 * in onItemClick below.
 */
public class UsefulPhrases extends Activity implements AdapterView.OnItemClickListener
{
    /**
     * One player per phrase: mpN plays the clip for list position N-1 and stays null until that
     * position is first tapped. A released player keeps its reference here, so a non-null field
     * does not mean the player can still play.
     */
    MediaPlayer mp1, mp2, mp3, mp4, mp5, mp6, mp7, mp8, mp9, mp10, mp11, mp12, mp13,
            mp14, mp15, mp16, mp17, mp18, mp19, mp20, mp21, mp22, mp23, mp24, mp25,
            mp26, mp27, mp28, mp29, mp30, mp31, mp32, mp33, mp34, mp35, mp36, mp37;
    /**
     * mpNStarted turns true only after mpN has been created and its start call has returned
     * without throwing. Nothing in onItemClick sets it back to false, so it stays true after its
     * player is released.
     */
    boolean mp1Started=false,mp2Started=false,mp3Started=false,mp4Started=false,
            mp5Started=false,mp6Started=false,mp7Started=false,mp8Started=false,
            mp9Started=false,mp10Started=false,mp11Started=false,mp12Started=false,
            mp13Started=false,mp14Started=false,mp15Started=false,mp16Started=false,
            mp17Started=false,mp18Started=false,mp19Started=false,mp20Started=false,
            mp21Started=false,mp22Started=false,mp23Started=false,mp24Started=false,
            mp25Started=false,mp26Started=false,mp27Started=false,mp28Started=false,
            mp29Started=false,mp30Started=false,mp31Started=false,mp32Started=false,
            mp33Started=false,mp34Started=false,mp35Started=false,mp36Started=false,
            mp37Started=false;

    /**
     * Built in onCreate from the parallel arrays below and passed, as this same list object, to
     * the CustomBaseAdapter constructor.
     */
    List<PhraseItem> phraseItems;
    ListView listView;

    /**
     * Each French string StrX is paired with StrXEquiv. Lettered names such as 7a or 27b are extra
     * pairs between the numbered ones and take their own array slots, so the number in a name is
     * not its array index.
     */
    String Str1 = "Bonjour";
    String Str1Equiv = "Uraho?";
    String Str2 = "Bienvenu";
    String Str2Equiv = "Murakaza Neza";
    String Str3 = "Qu'est-ce que tu fais?";
    String Str3Equiv = "Uri gukora iki?";
    String Str4 = "Viens ici";
    String Str4Equiv = "Ngwino hano";
    String Str5 = "Comment ça va?";
    String Str5Equiv = "Amakuru ki? Bite?";
    String Str6 = "Ça va bien";
    String Str6Equiv = "Ni meza";
    String Str7 = "Quel est ton nom?";
    String Str7Equiv = "Witwa nde?";
    String Str7a = "Mon nom est";
    String Str7aEquiv = "Nitwa";
    String Str8 = "Ça fait beaucoup de temps sans te voir";
    String Str8Equiv = "Hashize igihe ntakubona";
    String Str9 = "D'où venez vous?";
    String Str9Equiv = "Muturuka he?";
    String Str10 = "Ça me fait plaisir de vous connaître";
    String Str10Equiv = "Nishimiye kubamenya";
    String Str11 = "Bonjour (le matin)";
    String Str11Equiv = "Mwaramutse";
    String Str12 = "Bon après-midi";
    String Str12Equiv = "Mwiriwe";
    String Str13 = "Bonsoir";
    String Str13Equiv = "Mwiriwe";
    String Str14 = "Bonne nuit";
    String Str14Equiv = "Muramuke";
    String Str15 = "Au revoir";
    String Str15Equiv = "Murabeho";
    String Str16 = "Bonne journée";
    String Str16Equiv = "Umunsi mwiza";
    String Str17 = "Bon appetit";
    String Str17Equiv = "Muryoherwe";
    String Str18 = "Bon voyage";
    String Str18Equiv = "Urugendo rwiza";
    String Str19 = "Je ne comprends pas";
    String Str19Equiv = "Simbyumva";
    String Str19a = "Je comprends";
    String Str19aEquiv = "Ndabyumva";
    String Str20 = "Je ne sais pas";
    String Str20Equiv = "Simbizi";
    String Str21 = "Parlez-vous français?";
    String Str21Equiv = "(Mu)Uvuga igifaransa?";
    String Str22 = "Excusez-moi";
    String Str22Equiv = "Mbabarira";
    String Str23 = "Désolé";
    String Str23Equiv = "Ihangane";
    String Str24 = "Merci";
    String Str24Equiv = "Urakoze";
    String Str25 = "Je t'aime";
    String Str25Equiv = "Ndagukunda";
    String Str25a = "Tu me manques";
    String Str25aEquiv = "Ndagukumbuye";
    String Str26 = "Laisse moi tranquille";
    String Str26Equiv = "Mvaho";
    String Str27 = "Joyeux anniversaire";
    String Str27Equiv = "Isabukuru nziza";
    String Str27a = "Bonne année";
    String Str27aEquiv = "Umwaka mushya";
    String Str27b = "Joyeux Noël";
    String Str27bEquiv = "Noheli nziza";
    String Str28 = "Appelle la Police";
    String Str28Equiv = "Hamagara Polisi";
    String Str29 = "Arrête";
    String Str29Equiv = "Hagarara";
    String Str29a = "Feu";
    String Str29aEquiv = "Umuliro";
    String Str29b = "Aide";
    String Str29bEquiv = "Ubufasha";
    String Str30 = "J'ai besoin d'aide";
    String Str30Equiv = "Nshaka ubufasha";

    /**
     * Instance field initializers run in textual order, so every Str field above is already set
     * when this array is built. It holds 37 entries, and phrases[i] lines up with phrasesKinya[i],
     * with case i in onItemClick and with player mp(i+1). Example: index 7 is Str7a, so index 8 is
     * Str8, which plays hashizigihe through mp9.
     */
    String[] phrases = {Str1, Str2, Str3, Str4, Str5, Str6, Str7, Str7a, Str8, Str9,
            Str10, Str11, Str12, Str13, Str14, Str15, Str16, Str17, Str18, Str19,
            Str19a, Str20, Str21, Str22, Str23, Str24, Str25, Str25a, Str26, Str27,
            Str27a, Str27b, Str28, Str29, Str29a, Str29b, Str30
    };
    /**
     * Must keep the same length and order as phrases. onCreate reads both arrays at the same
     * index, so adding a pair to only one of them would shift every later pairing.
     */
    String[] phrasesKinya = {Str1Equiv, Str2Equiv, Str3Equiv, Str4Equiv, Str5Equiv, Str6Equiv, Str7Equiv,
            Str7aEquiv, Str8Equiv, Str9Equiv, Str10Equiv, Str11Equiv, Str12Equiv, Str13Equiv, Str14Equiv, Str15Equiv,
            Str16Equiv, Str17Equiv, Str18Equiv, Str19Equiv, Str19aEquiv, Str20Equiv, Str21Equiv, Str22Equiv, Str23Equiv,
            Str24Equiv, Str25Equiv, Str25aEquiv, Str26Equiv, Str27Equiv, Str27aEquiv, Str27bEquiv, Str28Equiv, Str29Equiv,
            Str29aEquiv, Str29bEquiv, Str30Equiv
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // super.onCreate has to run before setContentView and findViewById, as Activity requires.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useful_phrases);

        // A new list is made on each onCreate, so a recreated activity rebuilds its rows from the
        // arrays instead of keeping earlier items.
        phraseItems = new ArrayList<>();

        // Pairs phrases[i] with phrasesKinya[i] for i from 0 to 7, so the list gets the first
        // eight pairs, ending with Str7a. The bound may not exceed 37, the length of both arrays,
        // or the lookup throws ArrayIndexOutOfBoundsException.
        for (int i=0; i<8; i++)
        {
            PhraseItem item = new PhraseItem(phrases[i], phrasesKinya[i]);
            phraseItems.add(item);
        }

        // The view with id list in activity_useful_phrases must be a ListView or the cast throws
        // ClassCastException. If the id is missing, findViewById yields null and the calls below
        // throw NullPointerException.
        listView = (ListView) findViewById(R.id.list);
        CustomBaseAdapter adapter = new CustomBaseAdapter(this, phraseItems);
        listView.setAdapter(adapter);
        // Registers this activity, so each tap calls onItemClick with the tapped row's position,
        // and that position selects the switch case.
        listView.setOnItemClickListener(this);

        // Resets every start flag to false. A flag turns true only in onItemClick, and the
        // per-case release checks there read it.
        mp1Started=false;
        mp1Started=false;
        mp2Started=false;
        mp3Started=false;
        mp4Started=false;
        mp5Started=false;
        mp6Started=false;
        mp7Started=false;
        mp8Started=false;
        mp9Started=false;
        mp10Started=false;
        mp11Started=false;
        mp12Started=false;
        mp13Started=false;
        mp14Started=false;
        mp15Started=false;
        mp16Started=false;
        mp17Started=false;
        mp18Started=false;
        mp19Started=false;
        mp20Started=false;
        mp21Started=false;
        mp22Started=false;
        mp22Started=false;
        mp23Started=false;
        mp24Started=false;
        mp25Started=false;
        mp26Started=false;
        mp27Started=false;
        mp28Started=false;
        mp29Started=false;
        mp30Started=false;
        mp31Started=false;
        mp32Started=false;
        mp33Started=false;
        mp34Started=false;
        mp35Started=false;
        mp36Started=false;
        mp37Started=false;
    }

    /**
     * Called for each tap on a row of listView, with position counting rows from 0.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Each case plays the clip for one row. Every player made so far is released first, so
        // only one clip plays and no tap leaves an older player held; a case then also releases
        // the player of the position just before it again (case k releases mp k).
        releasePlayers();
        // Position p picks case p, which creates player mp(p+1) from one raw clip. Example:
        // tapping position 3 releases all existing players, then releases mp3 once more if
        // mp3Started is true, creates mp4 from ngwinohano, starts it and sets mp4Started.
        switch (position)
        {
            case 0:
            {
                // If start throws, mp1 already holds the new player but mp1Started keeps its old
                // value, because the flag is set only after start returns.
                try
                {
                    // Case 0 releases nothing itself; an earlier mp1 is already released above.
                    mp1 = MediaPlayer.create(this, R.raw.uraho);
                    // start begins playback and returns at once. The clip plays until it ends or
                    // until its player is released by a later tap or by onDestroy.
                    mp1.start();
                    mp1Started=true;
                }
                catch(IllegalStateException e)
                {
                    e.printStackTrace();
                }
                // This break sits outside the try, so it ends case 0 on both the normal path and
                // the exception path.
                break;
            }
            // Here, and in every later case except 5, both the try and the catch end with break,
            // so an IllegalStateException never falls through into the next case.
            case 1:
            {
                try
                {
                    if(mp1Started) mp1.release();
                    // create builds the player from the raw resource and prepares it, so start can
                    // follow at once without a separate prepare call.
                    mp2 = MediaPlayer.create(this, R.raw.murakazaneza1);
                    mp2.start();
                    // Setting the flag last means a flag is true only for a player whose start
                    // returned normally, and only such a player is released again by the next
                    // case's check.
                    mp2Started=true;
                    break;
                }
                catch(IllegalStateException e)
                {
                    e.printStackTrace();
                    break;
                }
            }
            case 2:
            {
                try
                {
                    if(mp2Started) mp2.release();
                    mp3 = MediaPlayer.create(this, R.raw.urigukoriki);
                    mp3.start();
                    mp3Started=true;
                    break;
                }
                catch(IllegalStateException e)
                {
                    e.printStackTrace();
                    break;
                }
            }
            case 3:
            {
                try
                {
                    if(mp3Started) mp3.release();
                    mp4 = MediaPlayer.create(this, R.raw.ngwinohano);
                    mp4.start();
                    mp4Started=true;
                    break;
                }
                catch(IllegalStateException e)
                {
                    e.printStackTrace();
                    break;
                }
            }
            case 4:
            {
                try
                {
                    if(mp4Started) mp4.release();
                    mp5 = MediaPlayer.create(this, R.raw.amakuruki);
                    mp5.start();
                    mp5Started=true;
                    break;
                }
                catch(IllegalStateException e)
                {
                    e.printStackTrace();
                    break;
                }
            }
            // Case 5 has no try block, so an IllegalStateException from release or start here
            // leaves onItemClick instead of being printed and swallowed.
            case 5:
            {
                if(mp5Started) mp5.release();
                mp6 = MediaPlayer.create(this, R.raw.nimeza);
                mp6.start();
                mp6Started=true;
                break;
            }
            case 6:
            {
                try
                {
                    if(mp6Started) mp6.release();
                    mp7 = MediaPlayer.create(this, R.raw.witwande);
                    mp7.start();
                    mp7Started=true;
                    break;
                }
                catch(IllegalStateException e)
                {
                    e.printStackTrace();
                    break;
                }
            }
            // Position 7 is Str7a, Mon nom est, so it plays nitwa through mp8. Each lettered pair
            // shifts the case numbers after it one further from the numbers in the string names.
            case 7:
            {
                try
                {
                    if(mp7Started) mp7.release();
                    mp8 = MediaPlayer.create(this, R.raw.nitwa);
                    mp8.start();
                    mp8Started=true;
                    break;
                }
                catch(IllegalStateException e)
                {
                    e.printStackTrace();
                    break;
                }
            }
            // Position 8 holds Str8, the first numbered pair after a lettered one, so its player
            // is mp9 and its clip is hashizigihe.
            case 8:
            {
                try
                {
                    if(mp8Started) mp8.release();
                    mp9 = MediaPlayer.create(this, R.raw.hashizigihe);
                    mp9.start();
                    mp9Started=true;
                    break;
                }
                catch(IllegalStateException e)
                {
                    e.printStackTrace();
                    break;
                }
            }
            case 9:
            {
                try
                {
                    if(mp9Started) mp9.release();
                    mp10 = MediaPlayer.create(this, R.raw.muturukahe);
                    mp10.start();
                    mp10Started=true;
                    break;
                }
                catch(IllegalStateException e)
                {
                    e.printStackTrace();
                    break;
                }
            }
            case 10:
            {
                try
                {
                    if(mp10Started) mp10.release();
                    mp11 = MediaPlayer.create(this, R.raw.nishimiye);
                    mp11.start();
                    mp11Started=true;
                    break;
                }
                catch(IllegalStateException e)
                {
                    e.printStackTrace();
                    break;
                }
            }
            case 11:
            {
                try
                {
                    if(mp11Started) mp11.release();
                    mp12 = MediaPlayer.create(this, R.raw.mwaramutse);
                    mp12.start();
                    mp12Started=true;
                    break;
                }
                catch(IllegalStateException e)
                {
                    e.printStackTrace();
                    break;
                }
            }
            case 12:
            {
                try
                {
                    if(mp12Started) mp12.release();
                    mp13 = MediaPlayer.create(this, R.raw.mwiriwe);
                    mp13.start();
                    mp13Started=true;
                    break;
                }
                catch(IllegalStateException e)
                {
                    e.printStackTrace();
                    break;
                }
            }
            case 13:
            {
                try
                {
                    if(mp13Started) mp13.release();
                    // mwiriwe1 is a separate resource from the mwiriwe clip of case 12, although
                    // Str12Equiv and Str13Equiv hold the same Kinyarwanda text.
                    mp14 = MediaPlayer.create(this, R.raw.mwiriwe1);
                    mp14.start();
                    mp14Started=true;
                    break;
                }
                catch(IllegalStateException e)
                {
                    e.printStackTrace();
                    break;
                }
            }
            case 14:
            {
                try
                {
                    if(mp14Started) mp14.release();
                    mp15 = MediaPlayer.create(this, R.raw.muramuke);
                    mp15.start();
                    mp15Started=true;
                    break;
                }
                catch(IllegalStateException e)
                {
                    e.printStackTrace();
                    break;
                }
            }
            case 15:
            {
                try
                {
                    if(mp15Started) mp15.release();
                    mp16 = MediaPlayer.create(this, R.raw.murabeho);
                    mp16.start();
                    mp16Started=true;
                    break;
                }
                catch(IllegalStateException e)
                {
                    e.printStackTrace();
                    break;
                }
            }
            case 16:
            {
                try
                {
                    if(mp16Started) mp16.release();
                    mp17 = MediaPlayer.create(this, R.raw.umunsimwiza);
                    mp17.start();
                    mp17Started=true;
                    break;
                }
                catch(IllegalStateException e)
                {
                    e.printStackTrace();
                    break;
                }
            }
            case 17:
            {
                try
                {
                    if(mp17Started) mp17.release();
                    mp18 = MediaPlayer.create(this, R.raw.muryoherwe);
                    mp18.start();
                    mp18Started=true;
                    break;
                }
                catch(IllegalStateException e)
                {
                    e.printStackTrace();
                    break;
                }
            }
            case 18:
            {
                try
                {
                    if(mp18Started) mp18.release();
                    mp19 = MediaPlayer.create(this, R.raw.urugendorwiza);
                    mp19.start();
                    mp19Started=true;
                    break;
                }
                catch(IllegalStateException e)
                {
                    e.printStackTrace();
                    break;
                }
            }
            case 19:
            {
                try
                {
                    if(mp19Started) mp19.release();
                    mp20 = MediaPlayer.create(this, R.raw.simbyumva);
                    mp20.start();
                    mp20Started=true;
                    break;
                }
                catch(IllegalStateException e)
                {
                    e.printStackTrace();
                    break;
                }
            }
            // Position 20 is Str19a, Je comprends, so this case plays ndabyumva through mp21.
            case 20:
            {
                try
                {
                    if(mp20Started) mp20.release();
                    mp21 = MediaPlayer.create(this, R.raw.ndabyumva);
                    mp21.start();
                    mp21Started=true;
                    break;
                }
                catch(IllegalStateException e)
                {
                    e.printStackTrace();
                    break;
                }
            }
            case 21:
            {
                try
                {
                    if(mp21Started) mp21.release();
                    mp22 = MediaPlayer.create(this, R.raw.simbizi);
                    mp22.start();
                    mp22Started=true;
                    break;
                }
                catch(IllegalStateException e)
                {
                    e.printStackTrace();
                    break;
                }
            }
            case 22:
            {
                try
                {
                    if(mp22Started) mp22.release();
                    mp23 = MediaPlayer.create(this, R.raw.uvugaigifransa);
                    mp23.start();
                    mp23Started=true;
                    break;
                }
                catch(IllegalStateException e)
                {
                    e.printStackTrace();
                    break;
                }
            }
            case 23:
            {
                try
                {
                    if(mp23Started) mp23.release();
                    mp24 = MediaPlayer.create(this, R.raw.mbabarira);
                    mp24.start();
                    mp24Started=true;
                    break;
                }
                catch(IllegalStateException e)
                {
                    e.printStackTrace();
                    break;
                }
            }
            case 24:
            {
                try
                {
                    if(mp24Started) mp24.release();
                    mp25 = MediaPlayer.create(this, R.raw.ihangane);
                    mp25.start();
                    mp25Started=true;
                    break;
                }
                catch(IllegalStateException e)
                {
                    e.printStackTrace();
                    break;
                }
            }
            case 25:
            {
                try
                {
                    if(mp25Started) mp25.release();
                    mp26 = MediaPlayer.create(this, R.raw.urakoze);
                    mp26.start();
                    mp26Started=true;
                    break;
                }
                catch(IllegalStateException e)
                {
                    e.printStackTrace();
                    break;
                }
            }
            case 26:
            {
                try
                {
                    if(mp26Started) mp26.release();
                    mp27 = MediaPlayer.create(this, R.raw.ndagukunda);
                    mp27.start();
                    mp27Started=true;
                    break;
                }
                catch(IllegalStateException e)
                {
                    e.printStackTrace();
                    break;
                }
            }
            // Position 27 is Str25a, the third lettered pair, so this case uses mp28 and the
            // ndagukumbuye clip.
            case 27:
            {
                try
                {
                    if(mp27Started) mp27.release();
                    mp28 = MediaPlayer.create(this, R.raw.ndagukumbuye);
                    mp28.start();
                    mp28Started=true;
                    break;
                }
                catch(IllegalStateException e)
                {
                    e.printStackTrace();
                    break;
                }
            }
            case 28:
            {
                try
                {
                    if(mp28Started) mp28.release();
                    mp29 = MediaPlayer.create(this, R.raw.mvaho);
                    mp29.start();
                    mp29Started=true;
                    break;
                }
                catch(IllegalStateException e)
                {
                    e.printStackTrace();
                    break;
                }
            }
            case 29:
            {
                try
                {
                    if(mp29Started) mp29.release();
                    mp30 = MediaPlayer.create(this, R.raw.isabukuru);
                    mp30.start();
                    mp30Started=true;
                    break;
                }
                catch(IllegalStateException e)
                {
                    e.printStackTrace();
                    break;
                }
            }
            // Positions 30 and 31 are the two lettered pairs Str27a and Str27b, which play
            // umwakamushya through mp31 and noheli through mp32.
            case 30:
            {
                try
                {
                    if(mp30Started) mp30.release();
                    mp31 = MediaPlayer.create(this, R.raw.umwakamushya);
                    mp31.start();
                    mp31Started=true;
                    break;
                }
                catch(IllegalStateException e)
                {
                    e.printStackTrace();
                    break;
                }
            }
            case 31:
            {
                try
                {
                    if(mp31Started) mp31.release();
                    mp32 = MediaPlayer.create(this, R.raw.noheli);
                    mp32.start();
                    mp32Started=true;
                    break;
                }
                catch(IllegalStateException e)
                {
                    e.printStackTrace();
                    break;
                }
            }
            case 32:
            {
                try
                {
                    if(mp32Started) mp32.release();
                    mp33 = MediaPlayer.create(this, R.raw.hamagara);
                    mp33.start();
                    mp33Started=true;
                    break;
                }
                catch(IllegalStateException e)
                {
                    e.printStackTrace();
                    break;
                }
            }
            case 33:
            {
                try
                {
                    if(mp33Started) mp33.release();
                    mp34 = MediaPlayer.create(this, R.raw.hagarara);
                    mp34.start();
                    mp34Started=true;
                    break;
                }
                catch(IllegalStateException e)
                {
                    e.printStackTrace();
                    break;
                }
            }
            // Positions 34 and 35 are Str29a and Str29b, so the umuliro and ubufasha clips sit
            // between Str29 and Str30.
            case 34:
            {
                try
                {
                    if(mp34Started) mp34.release();
                    mp35 = MediaPlayer.create(this, R.raw.umuliro);
                    mp35.start();
                    mp35Started=true;
                    break;
                }
                catch(IllegalStateException e)
                {
                    e.printStackTrace();
                    break;
                }
            }
            case 35:
            {
                try
                {
                    if(mp35Started) mp35.release();
                    mp36 = MediaPlayer.create(this, R.raw.ubufasha);
                    mp36.start();
                    mp36Started=true;
                    break;
                }
                catch(IllegalStateException e)
                {
                    e.printStackTrace();
                    break;
                }
            }
            // Position 36 is the last index of both arrays, Str30. Its player mp37 is also the
            // last field listed in releasePlayers, which covers all 37 players.
            case 36:
            {
                try
                {
                    if(mp36Started) mp36.release();
                    mp37 = MediaPlayer.create(this, R.raw.nshaka);
                    mp37.start();
                    mp37Started=true;
                    break;
                }
                catch(IllegalStateException e)
                {
                    e.printStackTrace();
                    break;
                }
            }
            // Taken for any position outside 0 to 36. It creates no player.
            default:
            {
                try
                {
                    // mp1 has already been released above. Calling start on a released player
                    // raises IllegalStateException, which lands in the catch below.
                    mp1.start();
                    break;
                }
                catch (IllegalStateException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Inflate the menu; this adds items to the action bar if it is present.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Only the quitter item ends the activity; any other item id leaves it running.
        if(item.getItemId() == R.id.quitter)
        {
            // finish ends this activity, and onDestroy then releases every player, which also
            // stops a clip that is still playing.
            finish();
        }
        // True is returned for every item, including items other than quitter, so each selection
        // counts as handled here.
        return true;
    }

    @Override
    protected void onDestroy()
    {
        // super.onDestroy runs first, and then every player is released, including one whose clip
        // may still be playing.
        super.onDestroy();
        releasePlayers();
    }

    /**
     * Releases every player made so far. A released player stays in its field, and releasing it
     * again does nothing.
     */
    private void releasePlayers()
    {
        // Builds a new array from the current field values on each call, so it includes players
        // created since an earlier call. Fields still null, for rows never tapped, are skipped.
        for (MediaPlayer mp : new MediaPlayer[]{mp1, mp2, mp3, mp4, mp5, mp6, mp7, mp8, mp9, mp10,
                mp11, mp12, mp13, mp14, mp15, mp16, mp17, mp18, mp19, mp20, mp21, mp22, mp23, mp24,
                mp25, mp26, mp27, mp28, mp29, mp30, mp31, mp32, mp33, mp34, mp35, mp36, mp37})
        {
            if (mp != null) mp.release();
        }
    }
}
