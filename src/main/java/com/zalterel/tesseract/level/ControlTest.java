/*
 * Builds the enemy rows for a level the same way as the base loader: each template row becomes a
 * list holding one enemy per UFO, ALIEN or UFOT cell, and any other cell is skipped.
 */
package com.zalterel.tesseract.level;

import android.content.res.Resources;

import com.zalterel.tesseract.sprite.Alien;
import com.zalterel.tesseract.sprite.Enemy;
import com.zalterel.tesseract.sprite.Sprite;
import com.zalterel.tesseract.sprite.SpriteItem;
import com.zalterel.tesseract.sprite.Ufo;
import com.zalterel.tesseract.sprite.UfoT;

import java.util.ArrayList;
import java.util.List;

public class ControlTest extends Controller {

	public ControlTest(GameView gameView, Resources resources, short[][] templ) {
		super(gameView, resources, templ);
	}
	
	@Override
	protected void load () {
		clean ();
		
		invs = new ArrayList<List<SpriteItem>> (templ.getSize());
		
		for (int y = 0; y < templ.getSize(); y++) {
			List<SpriteItem> lst = new ArrayList<SpriteItem> ();
			for (int x = 0; x < templ.getWidth(); x++) {
				switch (templ.get(y, x)) {
				case UFO:
					// The column index becomes the sprite's side, and count grows by one per enemy
					// so the controller can tell when every enemy has been deactivated.
					Enemy ufo = new Ufo (gameView, Sprite.decodeResource(resources, templ.get(y, x).getResource()));
					ufo.setSide(x);
					lst.add(ufo);
					count ++;
					break;
				case ALIEN:
					Alien alien = new Alien (gameView, Sprite.decodeResource(resources, templ.get(y, x).getResource()));
					alien.setSide(x);
					lst.add(alien);
					count ++;
					break;
				case UFOT:
					Enemy ufot = new UfoT (gameView, Sprite.decodeResource(resources, templ.get(y, x).getResource()));
					ufot.setSide(x);
					lst.add(ufot);
					count ++;
					break;
				default:
					break;
				}
			}
			invs.add(lst);
		}
	}
}
