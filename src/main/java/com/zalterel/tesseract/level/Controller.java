/*
 * Schedules a level's enemies from a template: load turns each template row into a list of
 * sprites, and hasNext, polled with the current time, enables one row at a time once that row's
 * delay has passed. count tracks enemies still active and is lowered by lauchDeactivate. Once all
 * rows are out and count is zero, the controller moves to the next template and reloads, or fires
 * timeOut on the registered ITimeOut listeners if none is left.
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
import java.util.Iterator;
import java.util.List;

public class Controller {
	private static final int DELAY = 5000;
	
	protected Template templ = null;
	protected GameView gameView = null;
	protected Resources resources = null;
	protected List<List<SpriteItem>> invs = null;
	private int index = 0;
	/**
	 * Time of the last row release in milliseconds; both the per-row delay and the end-of-level
	 * pause are measured from it.
	 */
	private long lt = System.currentTimeMillis ();
	private List<ITimeOut> lst = null;
	
	protected int count = 0;
	
	public Controller (GameView gameView, Resources resources, short[][] templ) {
		this.index = 0;
		this.lst = new ArrayList<ITimeOut> ();
		this.templ = new Template (templ) {
		};
		
		this.gameView = gameView;
		this.resources = resources;
		
		// Runs inside the constructor, so an overriding load in a subclass executes before that
		// subclass's own field initializers.
		load ();
	}
	
	protected void clean () {
		if (invs!=null) {
			// Empties each row list and then the outer list, and resets the enemy count so the
			// next load counts from zero.
			for (int idx = 0; idx < templ.getSize(); idx++) {
				invs.get(idx).clear();				
			}
			
			invs.clear();
			count = 0;
		}
	}
	
	protected void load () {
		clean ();
		
		invs = new ArrayList<List<SpriteItem>> (templ.getSize());
		
		for (int y = 0; y < templ.getSize(); y++) {
			List<SpriteItem> lst = new ArrayList<SpriteItem> ();
			for (int x = 0; x < templ.getWidth(); x++) {
				switch (templ.get(y, x)) {
				case UFO:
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
	
	public void addITimeOut (ITimeOut listener) {
		lst.add(listener);
	}
	
	public void removeITimeOut (ITimeOut listener) {
		lst.remove(listener);
	}
	
	private void lauchTimeout () {
		// Walks a copy, since a listener may unregister itself from timeOut.
		Iterator<ITimeOut> it = new ArrayList<ITimeOut> (lst).iterator();
		while (it.hasNext()) {
			it.next().timeOut();
		}
	}
	
	private void lauchNewdisplay () {
		Iterator<ITimeOut> it = lst.iterator();
		while (it.hasNext()) {
			it.next().newDisplay();
		}
	}
	
	private boolean hasFinal (long actual) {
		// Example: with count at 0 and lt at 10000, a call at 15001 gives 5001, which is over
		// DELAY and ends the level; a call at 15000 keeps waiting.
		if (count==0 && ((actual-lt)>DELAY)) {
			if (templ.hasNext()) {
				templ.next ();
				load ();
				lauchNewdisplay ();
				// Restarting at row 0 lets hasNext release the newly loaded rows from the first
				// one.
				index = 0;
				return false;
			}
			
			return true;
		}
		
		return false;
	}
	
	public boolean hasNext (long actual) {
		if (index==invs.size() || templ.timeOut(index)) {
			if (hasFinal (actual)) {
				lauchTimeout ();	
			}
            
            return false;
		}
		
		// A row is released only after strictly more than its template time has passed since the
		// previous release.
		if ((actual-lt) <= templ.getTime(index)) {
			return false;
		}
		
		lt = actual;
		for (int x = 0; x < invs.get(index).size(); x++) {
			invs.get(index).get(x).setEnabled(true);
		}
		
		index++;
		
		return true;
	}
	
	public void next () {}
	
	public int size () {
		return invs.size();
	}
	
	public int size (int index) {
		return invs.get(index).size();
	}
	
	public SpriteItem get (int index, int pos) {
		return invs.get(index).get(pos);
	}
	
	public void lauchDeactivate (Sprite sprite) {
		count--;
	}
	
	public void setTimes (long[] times) {
		templ.setTimes(times);
	}
}
