/*
 * A process-wide singleton, created when the class loads, holding the one SdkController and the
 * landscape flag, which is false until set.
 */
package com.bridetra.platform;

public class SdkCore {

	private static SdkCore instance = new SdkCore();
	private SdkController controller = new SdkController();
	private boolean landscape = false;

	public static SdkCore getInstance() {
		return instance;
	}

	public boolean isLandscape() {
		return landscape;
	}

	public void setLandscape(boolean landscape) {
		this.landscape = landscape;
	}

	public SdkController getController() {
		return controller;
	}
}
