/*
 * Callbacks that hand a listener a sprite, and in one case also a Fade.
 */
package com.zalterel.tesseract.sprite;

public interface SpriteOutListener {
	void goOut(Sprite s);

	void goChange(Sprite s);

	void notifyEffectFinish(Sprite s);

	void notifyEffectFadeFinish(Sprite sprite,Fade fade);
}
