/*
 * Drawn while a target screen's queued resources load one per frame. Once the queue is empty, it
 * calls the target's loadResource and switches to the target with disposal on, which removes and
 * disposes this loading screen. CustomGame sets the target after this screen is shown.
 */
package com.lorralor.libgdx;

public class LoadingScreen extends CustomScreen {
	private CustomScreen mNextScreen; 
	
	public LoadingScreen(CustomGame aGame) {
		super(aGame);
	}
	 
	
	public void setNextScreen(CustomScreen nextScreen) {
		mNextScreen = nextScreen;
	}
	
	@Override
	public void update(float delta) {
		if(mNextScreen != null) {
			// A frame of 0.1 s or longer loads nothing, so a slow frame is not lengthened further
			// by loading.
			if(delta < 0.1) {
				mNextScreen.updateLoadingResource();
			}
		}
		super.update(delta);
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		
		if(mNextScreen != null) {
			if(mNextScreen.isResourceLoaded()) {
				mNextScreen.loadResource();
				// The target is already cached by CustomGame, so this switches to that instance
				// without building another.
				changeScreen(mNextScreen.getClass(), true);
			}
		}
	}
	
	@Override
	public void dispose() {
		// The reference is cleared so a disposed loading screen no longer refers to the target.
		mNextScreen = null;
		super.dispose();
	}
}
