/*
 * Callbacks a level view registers with its Controller through addITimeOut.
 */
package com.zalterel.tesseract.level;

public interface ITimeOut {
	void timeOut();
    void newDisplay();
}
