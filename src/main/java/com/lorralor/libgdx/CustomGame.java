/*
 * A libgdx Game that keeps a cache of screens, at most one per class, builds missing screens
 * reflectively and can dispose the outgoing screen on a switch. changeScreenWithBkLoading builds
 * the target, has it queue its resources, and shows a LoadingScreen that loads them and then
 * switches to the target. The game also holds the fixed virtual size given at construction and the
 * real window size read in create. It holds optional platform handlers for ads, market and private
 * files; showAd and goToMarket do nothing while their handler is null.
 */
package com.lorralor.libgdx;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.lorralor.libgdx.utils.IActivityRequestHandler;
import com.lorralor.libgdx.utils.IMarketHandler;
import com.lorralor.libgdx.utils.IPrivateFileHandler;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Iterator;

public class CustomGame extends Game { 
	private int mScreenWidth; 
	private int mScreenHeight; 
	private int mRealScreenWidth;
	private int mRealScreenHeight;
	private IActivityRequestHandler mAdHandler;
	private IMarketHandler mMarketHandler;
	private IPrivateFileHandler mPackageFileHandler;
	/**
	 * Both change methods search this list before building a screen, so a class is added only when
	 * it is absent.
	 */
	private ArrayList<CustomScreen> mScreens = new ArrayList<CustomScreen>();
	
	public CustomGame(int screenWidth, int screenHeight) {
		mScreenWidth = screenWidth;
		mScreenHeight = screenHeight;
	} 
	@Override
	public void create() {		
		// The real size is read only here, so the getters return 0 before create runs.
		mRealScreenWidth = Gdx.graphics.getWidth();
		mRealScreenHeight = Gdx.graphics.getHeight();
	}

	@Override
	public void dispose() {
		// Screens already disposed by disposePrevScreen have been removed from the list, so they
		// are not disposed a second time here.
		int iLength = mScreens.size();
		for(int i=0 ; i<iLength ; i++) {
			mScreens.get(i).dispose();
		}
	}
	
	public void changeScreen(Class<? extends CustomScreen> aScreenClass) {
		changeScreen(aScreenClass, false);
	}
	
	/**
	 * Asking for the current screen's class does nothing. A cached screen is re-initialised;
	 * otherwise one is made through its public constructor that takes a CustomGame, and a
	 * GdxRuntimeException is thrown if that fails.
	 */
	public void changeScreen(Class<? extends CustomScreen> aScreenClass, boolean isDispose) {
		if(getScreen()!= null)
			if(getScreen().getClass().equals(aScreenClass)) return;
		
		Iterator<CustomScreen> iterator = mScreens.iterator();
		while(iterator.hasNext()) {
			CustomScreen aScreen = iterator.next();
			if(aScreen.getClass().equals(aScreenClass)) {
				// The old screen is disposed before the new one is initialised. With isDispose
				// true, libgdx's setScreen then calls hide on a screen that is already disposed.
				disposePrevScreen(isDispose);
				aScreen.init();
				setScreen(aScreen);
				return;
			}
		}
		
		try {
			// getConstructor finds only a public constructor that takes exactly a CustomGame.
			Constructor<? extends CustomScreen> aCtor = aScreenClass.getConstructor(CustomGame.class);
			CustomScreen newScreen = aCtor.newInstance(this); 
			mScreens.add(newScreen);
			disposePrevScreen(isDispose);
			newScreen.init();
			setScreen(newScreen);
			return;
		} catch(Exception e) {
			throw new GdxRuntimeException("can't create screen: " + aScreenClass.getName(), e);
		}
	}
	
	/**
	 * Builds the target and queues its resources, then shows the loading screen, which loads them
	 * frame by frame. If the target cannot be built, a GdxRuntimeException is thrown and the
	 * current screen stays.
	 */
	public void changeScreenWithBkLoading(Class<? extends CustomScreen> aScreenClass, 
		Class<? extends LoadingScreen> aBkLoadingScreenClass, boolean isDispose) {
		if(getScreen()!= null)
			if(getScreen().getClass().equals(aScreenClass)) return;
		
		Iterator<CustomScreen> iterator = mScreens.iterator();
		while(iterator.hasNext()) {
			CustomScreen aScreen = iterator.next();
			if(aScreen.getClass().equals(aScreenClass)) {
				disposePrevScreen(isDispose);
				aScreen.init();
				setScreen(aScreen);
				return;
			}
		}

		try {
			Constructor<? extends CustomScreen> aCtor = aScreenClass.getConstructor(CustomGame.class);
			CustomScreen newScreen = aCtor.newInstance(this); 
			// This only queues the target's resources; LoadingScreen.update loads them one per
			// frame.
			newScreen.prepareBkLoadResource();
			// isDispose applies only to the screen being replaced by the loading screen.
			// LoadingScreen later switches to the target with disposal on, so the loading screen
			// itself is removed and disposed.
			changeScreen(aBkLoadingScreenClass, isDispose);
			// A target that is already cached skips the loading screen entirely, through the loop
			// above.
			mScreens.add(newScreen);
			((LoadingScreen)getScreen()).setNextScreen(newScreen);
		} catch(Exception e) {
			throw new GdxRuntimeException("can't create screen: " + aScreenClass.getName(), e);
		}
	}

	public int getRealScreenWidth() {
		return mRealScreenWidth;
	}

	public int getRealScreenHeight() {
		return mRealScreenHeight;
	}

	public int getFixScreenWidth() {
		return mScreenWidth;
	}

	public int getFixScreenHeight() {
		return mScreenHeight;
	}
	
	/**
	 * A text-input dialog serves as a message box; whatever the user types is discarded.
	 */
	public void showMessage(String message) {
		Gdx.input.getTextInput(new Input.TextInputListener() {
			@Override
			public void input(String text) {
			}

			@Override
			public void cancled() {
			}
			
		}, message, "");
	}
	
	private void disposePrevScreen(boolean isDispose) {
		if(isDispose) {
			Screen prevScreen = getScreen();
			if(prevScreen != null) {
				// The screen is removed from the cache, so a later change to its class builds a
				// fresh instance.
				mScreens.remove(prevScreen);
				prevScreen.dispose();
			}
		}
	}
	
	public void setPackageFileHandler(IPrivateFileHandler fileHandler) {
		mPackageFileHandler = fileHandler;
	}
	
	public IPrivateFileHandler getPackageFileHandler() {
		return mPackageFileHandler;
	}
	
	public void setAdHandler(IActivityRequestHandler adHandler) {
		mAdHandler = adHandler;
	}
	
	public void showAd(boolean visible) {
		if(mAdHandler != null) {
			mAdHandler.showAds(visible);
		}
	}
	
	public void setMarketHandler(IMarketHandler handler) {
		mMarketHandler = handler;
	}
	
	public void goToMarket() {
		if(mMarketHandler != null) {
			try {
				mMarketHandler.goToMarket();
			} catch(Exception e) {
				// A failure from the market handler is shown to the user and not rethrown.
				showMessage("Error occurred when connecting to market. " + e.getMessage());
			}
		}
	}
}
