/*
 * Helpers for AlertDialogs titled with the app name. showAlert is static and shows a message with
 * a single accept button that runs nothing extra. showQuestion needs an instance, so callers
 * create an anonymous subclass whose acceptQuestion and calcelQuestion run from the positive and
 * negative buttons.
 */
package com.zalterel.tesseract;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public abstract class Message {
	
	/**
	 * Usable without a subclass, because the accept listener is empty and pressing the button only
	 * closes the dialog.
	 */
	public static void showAlert(Context context, CharSequence alertInfo)
	{
		AlertDialog alert = new AlertDialog.Builder(context).create();
		alert.setTitle(context.getResources().getText(R.string.app_name));
		alert.setMessage(alertInfo);
		alert.setIcon(R.drawable.ic_launcher);
        //Asigna booton
        alert.setButton(context.getResources().getText(R.string.accept),	new DialogInterface.OnClickListener()
        {
                 public void onClick(DialogInterface dialog, int which)
                 {
                 }
           }); 
        alert.setIcon(R.drawable.ic_launcher);
        //Muestra
        alert.show(); 
	}
	
	/**
	 * Only the two buttons call back into the subclass. Any other way of closing the dialog calls
	 * neither method.
	 */
	public void showQuestion(Context context, CharSequence alertInfo)
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(context); 
        alert.setTitle(context.getResources().getText(R.string.app_name)); 
        alert.setMessage(alertInfo); 
        alert.setIcon(R.drawable.ic_launcher);
        //Asigna boton positivo
        alert.setPositiveButton(context.getResources().getText(R.string.accept), 
        
           new DialogInterface.OnClickListener() 
           { 
                 public void onClick(DialogInterface dialog, int button) 
                 { 
                	// Runs on the dialog's click thread after the positive button is pressed.
                	acceptQuestion();
                 } 
            });
        alert.setNegativeButton(context.getResources().getText(R.string.cancel),
            new DialogInterface.OnClickListener() 
            { 
                public void onClick(DialogInterface dialog, int boton) 
                { 
                	calcelQuestion();
                } 
            }); 
        //Crea el dialogo
        AlertDialog dialog = alert.create();
        dialog.setIcon(R.drawable.ic_launcher);
        //Muestra
        dialog.show(); 
	}

	/**
	 * The anonymous subclass in Restart shows a typical implementation.
	 */
	public abstract void acceptQuestion();

	public abstract void calcelQuestion();

}
