/*
 * Tags passed to effects and walls to choose placement, animation row or notification.
 */
package com.zalterel.tesseract.sprite;

public enum Fade {
	ANY, 
	IN, 
	OUT, 
	LEFT, 
	RIGHT, 
	UP, 
	DOWN, 
	VERTICAL, 
	HORIZONTAL;
}
