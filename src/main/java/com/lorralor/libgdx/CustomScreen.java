/*
 * The base screen for the framework. Each instance owns its own texture, font, music, sound and
 * animation managers, a Stage sized to the game's fixed dimensions, a background colour cleared
 * every frame, and a queue of resources for background loading. Subclasses override
 * prepareBkLoadResource to queue resources, loadResource to use them once they are loaded, init to
 * run each time the screen is entered, and handleKeyDown/handleKeyUp to handle keys. The stage
 * routes its key events to those handlers. Navigation and ad and market calls are passed to the
 * owning CustomGame.
 */
package com.lorralor.libgdx;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.lorralor.libgdx.graphics.g2d.Shape;
import com.lorralor.libgdx.resource.AniManager;
import com.lorralor.libgdx.resource.BitmapFontResource;
import com.lorralor.libgdx.resource.FontManager;
import com.lorralor.libgdx.resource.IResource;
import com.lorralor.libgdx.resource.MusicManager;
import com.lorralor.libgdx.resource.MusicResource;
import com.lorralor.libgdx.resource.Resource;
import com.lorralor.libgdx.resource.SoundManager;
import com.lorralor.libgdx.resource.SoundResource;
import com.lorralor.libgdx.resource.TextureManager;
import com.lorralor.libgdx.resource.TextureRegionResource;

import java.util.LinkedList;
import java.util.Queue;

public class CustomScreen implements Screen {
	protected final TextureManager mTexMgr = new TextureManager();
	protected final FontManager mFontMgr = new FontManager();
	protected final MusicManager mMusicMgr = new MusicManager();
	protected final SoundManager mSoundMgr = new SoundManager();
	/**
	 * Built on this screen's texture manager, and disposed before it in dispose.
	 */
	protected final AniManager mAniMgr;
	protected final Queue<IResource> mLoadingResourceQueue = new LinkedList<IResource>();
	protected final Stage mStage;
	protected final CustomGame mOwner;
	
	protected final Color mBkColor = new Color(1.0f, 1.0f, 1.0f, 1.0f);
	/**
	 * Static, so they are shared by all screens and overwritten by each construction; the
	 * coordinate helpers below read them.
	 */
	private static int mScreenWidth;
	private static int mScreenHeight; 

	
	public CustomScreen(final CustomGame aGame) { 
		mOwner = aGame; 
		mAniMgr = new AniManager(mTexMgr);
		mStage = new Stage(mOwner.getFixScreenWidth()  , mOwner.getFixScreenHeight(), false) { 
	    	@Override
	    	public boolean keyDown(int keycode) {
	    		return handleKeyDown(keycode);
	    	}
	    	
	    	@Override
	    	public boolean keyUp(int keycode) {
	    		return handleKeyUp(keycode);	
	    	}
	    };
	    mScreenWidth  = mOwner.getFixScreenWidth()  ;
	    mScreenHeight = mOwner.getFixScreenHeight(); 
	    // Shape is set up by every screen and torn down by every dispose; show sets it up again, so
	    // the screen shown after a disposed one still draws lines and rectangles.
	    Shape.init();  
	 
	}
	
	public void update(float delta) {
		mStage.act(delta);
	}

	@Override 
	public void render(float delta) { 
		// act runs before the clear and draw, so each frame draws the state after this frame's
		// update. LoadingScreen hooks into update to load resources.
		update(delta);
		Gdx.gl.glClearColor(mBkColor.r, mBkColor.g, mBkColor.b, mBkColor.a);
			
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		mStage.draw();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		// Only the shown screen's stage receives input, and hide releases it.
		Gdx.input.setInputProcessor(mStage);
		Shape.init();
	}

	@Override
	public void hide() {
		Gdx.input.setInputProcessor(null);
	}

	@Override
	public void pause() {}

	@Override
	public void resume() {}
	
	@Override
	public void dispose() {
		mStage.dispose();
		mAniMgr.dispose();
		mTexMgr.dispose();
		mFontMgr.dispose();
		mMusicMgr.dispose();
		mSoundMgr.dispose();	
		Shape.destroy(); 
	}
	 
	public static int getScreenWidth() {
		return mScreenWidth;
	}
	
	public static int getScreenHeight() {
		return mScreenHeight;
	}
	public void init() {}
	
	public void showMessage(String message) {
		mOwner.showMessage(message);
	}
	
	protected void updateLoadingResource() {
		if(!mLoadingResourceQueue.isEmpty()) {
			// One resource per call. A failed load is logged and dropped, so the queue still
			// empties and isResourceLoaded turns true even if a resource failed.
			IResource aRes = mLoadingResourceQueue.poll();
			try {
				aRes.load();
			} catch(Exception e) {
				Gdx.app.log(CustomScreen.class.getSimpleName(), e.getMessage());
			}
		}
	}
	
	public boolean isResourceLoaded() {
		return mLoadingResourceQueue.isEmpty();
	}
	
	protected void prepareBkLoadResource() {
	}
	
	protected void loadResource() {
	}
	
	/**
	 * This overload, which takes only a name, queues nothing.
	 */
	protected void addBkLoadResource(String name) {
	}
	
	protected <T> void addBkLoadResource(Resource<T> aRes) {
		mLoadingResourceQueue.offer(aRes);
	}
	
	protected void addBkLoadTexRegResource(String filename) {
		addBkLoadResource(new TextureRegionResource(mTexMgr, filename));
	}
	
	protected void addBkLoadFontResource(String fontFileName, String imgFilename, boolean isFlip) {
		addBkLoadResource(new BitmapFontResource(mFontMgr, fontFileName, imgFilename, isFlip));
	}
	
	protected void addBkLoadMusicResource(String filename) {
		addBkLoadResource(new MusicResource(mMusicMgr, filename));
	}
	
	protected void addBkLoadSoundResource(String filename) {
		addBkLoadResource(new SoundResource(mSoundMgr, filename));
	}
	
	public void changeScreen(Class<? extends CustomScreen> aScreenClass) {
		mOwner.changeScreen(aScreenClass, false);
	}
	
	public void changeScreen(Class<? extends CustomScreen> aScreenClass, boolean isDispose) {
		mOwner.changeScreen(aScreenClass, isDispose);
	}
	 
	public void changeScreenWithBkLoading(Class<? extends CustomScreen> aScreenClass, 
		Class<? extends LoadingScreen> aBkLoadingScreenClass, boolean isDispose) {
		mOwner.changeScreenWithBkLoading(aScreenClass, aBkLoadingScreenClass, isDispose);
	}
	
	public void setBkColor(float r, float g, float b, float a) {
		mBkColor.set(r, g, b, a);
	}
	
	public void showAd(boolean visible) {
		mOwner.showAd(visible);
	}

	
	public void goToMarket() {
		mOwner.goToMarket();
	}
	
	/**
	 * Returning false reports the key as not handled; subclasses add cases.
	 */
	protected boolean handleKeyDown(int keycode) {
		switch (keycode) { 
		default: 
		    return false; 
		}
	}	
	
	protected boolean handleKeyUp(int keycode) {
		switch (keycode) { 
		default: 
		    return false; 
		}
	}

	
	/**
	 * Converts a top-left-origin y to bottom-left. For example, with height 480, y=0 becomes 479
	 * and y=479 becomes 0. The height is 0 until any screen has been constructed.
	 */
	public static float transformFromLeftTopToLeftDownY (float y) {
		return mScreenHeight - 1 - y; 
	}
	
	public static Vector2 transformFromLeftTopToLeftDown(float x, float y) {
		return new Vector2(x, mScreenHeight - 1 - y);
	}
	
	public static void transformFromLeftTopToLeftDown(float x, float y, Vector2 out) {
		out.x = x;
		out.y = mScreenHeight - 1 - y;
	}
}
