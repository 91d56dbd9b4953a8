/*
 * Asks whether to play again. Accepting closes this screen and opens PreLevel with no extras, so
 * the game restarts at level 1 with score 0. Cancelling just closes it.
 */
package com.zalterel.tesseract;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class Restart extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.repeat_level);
		
		TextView tv = findViewById(R.id.textView2);
		tv.setTypeface(ResourcesCompat.getFont(this, R.font.cursedtimer));
		
		// The anonymous subclass connects the dialog buttons to this activity's finish and
		// startActivity calls.
		new Message()
		{
			 public void calcelQuestion()
			 {
				 finish();
			 }
			
			 public void acceptQuestion()
			 {
				 finish();
				 // Restart.this is needed because this here refers to the anonymous Message.
				 startActivity(new Intent(Restart.this, PreLevel.class));
				 
			 }
		}.showQuestion(this, this.getResources().getText(R.string.question));
		
	
	}

	

}
