/*
 * Shows a modal alert telling the user they have a limited version, with a fixed French title and
 * message and a single OK button that only closes it. Each call builds and shows a new dialog from
 * the given Context, so nothing is kept between calls.
 */
package com.telveno.francaiskinyarwanda;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AppelleDialog
{
    private static String message= "Vous utilisez une version limitée. Si vous aimez cette application, vous" +
            " pouvez contribuer à son développement en achetant sa version complète. " +
            "  Dans la version complète,  vous aurez accès à des phrases utiles en mode " +
            "HORS CONNEXION.  Vous aurez également accès à des centaines d'exercices" +
            " et leçons interactives et à leur mise à jour régulière. Merci";
    private static String titre=  "Version Limitée";

/** Fonction AfficheDialog: Pour afficher une boite de dialogue après l'atteinte d'un certain niveau
 * de progression de l'utilisateur.*/
    public void AfficheDialog(Context context){
        // The Context must be able to host a window, as the calling Activity does.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setMessage(message);
        builder.setTitle(titre);
        builder.setPositiveButton("OK",new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which){
                dialog.dismiss();
            }
        });

        AlertDialog alert= builder.create();
        alert.show();
    }
}
