/*
 * Shows a one-column, six-row power bar in the top-right corner; goNext moves down one row per
 * call.
 */
package com.zalterel.tesseract.sprite;

import android.content.res.Resources;

import com.zalterel.tesseract.R;
import com.zalterel.tesseract.level.GameView;

public class PowerBar extends Component{

	public PowerBar(GameView gV, Resources res) {
		super(gV, decodeResource(res, R.drawable.power_bar));
		x = gV.getWidth() - width;
		y = 2;
	}
	
	@Override
	protected int getNumCols(){
		return 1;
	}
	
	@Override
	protected int getNumRows(){
		return 6;
	}
	
	@Override
	public void goNext(){
		// Stays on the last row, which isEmpty reports as the empty bar.
		if (getNumRows()-1 == currentRow) return;
		currentRow++;
	}
	
	public boolean isEmpty(){
		return (currentRow == getNumRows()-1);
	}
	
}
