/*
 * Routes the end of a level: a win starts PreLevel with the next level number and the score, and a
 * loss starts GameOver.
 */
package com.zalterel.tesseract.level;

import android.content.Intent;
import android.os.Bundle;

import com.zalterel.tesseract.GameOver;
import com.zalterel.tesseract.PreLevel;

public abstract class GameDisplayLevel extends GameDisplay {
	protected abstract int getLevel ();
	
	protected int getNextLevel () {
		// Example: from level 3 the level passed on is 4.
		return (getLevel ()+1);
	}
	
	@Override
	protected void processGameWin (int score) {
        Bundle b = new Bundle ();           
        b.putInt("level", getNextLevel());
        b.putInt("score", score);
        startActivity (new Intent (this, PreLevel.class).putExtras (b));
	}
	
	@Override
	protected void processGameOver () {
		startActivity (new Intent (this, GameOver.class));
	}
}
