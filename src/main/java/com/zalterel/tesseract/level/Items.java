/*
 * Maps the short codes stored in level templates to item kinds, each carrying drawable resources
 * that can be picked at random.
 */
package com.zalterel.tesseract.level;

import com.zalterel.tesseract.Generator;
import com.zalterel.tesseract.R;

public enum Items {
	ANY((short)0, -1),
	RESET((short)-1, -2),
	UFO((short)1, R.drawable.ufo1_img, R.drawable.ufo2_img, R.drawable.ufo3_img, R.drawable.ufo4_img, R.drawable.ufo5_img, R.drawable.ufo6_img, R.drawable.ufo7_img, R.drawable.ufo8_img, R.drawable.ufo9_img, R.drawable.ufo10_img),
	ALIEN((short)2, R.drawable.alien_img),
	UFOT((short)3, R.drawable.ufo1_img, R.drawable.ufo2_img, R.drawable.ufo3_img, R.drawable.ufo4_img, R.drawable.ufo5_img, R.drawable.ufo6_img, R.drawable.ufo7_img, R.drawable.ufo8_img, R.drawable.ufo9_img, R.drawable.ufo10_img);
	
	protected short id = 0;
	private Integer[] imgs = null;
	
	private Items(short id, Integer ... imgs) 
    {
		this.id = id;
        this.imgs = imgs;
    }
	
	/**
	 * Linear search over values(); any unknown code falls back to ANY instead of failing.
	 */
	public static Items get(short id) {
		for (Items i : values())
			if (id == i.id)
				return i;
		return ANY;
	}
	
	public int getResource() {
		// Uniform random pick: UFO and UFOT choose among ten images, while ALIEN always returns
		// its single image.
		return imgs[Generator.getInstance().nextInt(imgs.length)];
	}
	
	public int getID() {
		return id;
	}
}
