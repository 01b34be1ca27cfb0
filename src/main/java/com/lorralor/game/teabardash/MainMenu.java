/*
 * Shows the menu background and a two-frame start button on a fixed-size stage, turns the ad
 * banner on when the game has an ad handler, and sends raw touches to its own press and release
 * checks. A press on the normal frame makes the pressed frame visible above it, since that frame
 * is added later at the same spot. A release over the pressed frame switches the game to stage
 * select and then disposes this menu's stage and assets. update, pause and resume do nothing.
 */
package com.lorralor.game.teabardash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.lorralor.libgdx.scene2d.CustomImage;
import com.lorralor.libgdx.utils.AniUtils;

/**
 * Screen between the logo and stage select: a background and a start button that opens
 * MainStageScreen. The only screen that shows the ad banner.
 */
public class MainMenu extends Screen
{
	private Assets assets;
	private Stage stage = new Stage(TeaBarDash.GAME_WINDOW_WIDTH, TeaBarDash.GAME_WINDOW_HEIGHT, false);
	private CustomImage[] startImg;
	private Vector2 point = new Vector2();

	public MainMenu(Game game)
	{
		super(game);
		assets = new Assets(game.fh);
		stage.addActor(new Image("bgImg", assets.transformTextureRegion("data/graphics/mainmenu_bg.png")));

		// Frame 0 is the normal state and frame 1 the pressed state, as with MainStageScreen's play
		// button.
		startImg = new CustomImage[2];
		// split cuts the sheet into 171x112 cells and the 2D result is flattened, so region[0] and
		// region[1] are the two frames in row order.
		TextureRegion[] region = AniUtils.change2DTexRgnAyTo1D(
				assets.transformTextureRegion("data/graphics/mainmenu_start.png").split(171, 112));
		for (int i = 0; i < startImg.length; i++) {
			startImg[i] = new CustomImage("startImg" + i, region[i]);
			startImg[i].setX(426);
			startImg[i].setY(244);
			startImg[i].setVisible(false);
			stage.addActor(startImg[i]);
		}
		// Only the normal frame starts visible; nothing in this class hides the pressed frame
		// again once a press has shown it.
		startImg[0].setVisible(true);

		if (game.androidAdHandler != null) {
			game.androidAdHandler.showAds(true);
		}

		// The listener's coordinates are not used: both touch handlers read the pointer again
		// through Gdx.input in hitActor, and every handler returns false.
		Gdx.input.setInputProcessor(new InputProcessor() {
			@Override
			public boolean touchUp(int x, int y, int pointer, int button) {
				doTouchUp();
				return false;
			}

			@Override
			public boolean touchDown(int x, int y, int pointer, int button) {
				doTouchDown();
				return false;
			}

			@Override
			public boolean touchDragged(int screenX, int screenY, int pointer) {
				return false;
			}

			@Override
			public boolean touchMoved(int screenX, int screenY) {
				return false;
			}

			@Override
			public boolean scrolled(int amount) {
				return false;
			}

			@Override
			public boolean keyUp(int keycode) {
				return false;
			}

			@Override
			public boolean keyTyped(char c) {
				return false;
			}

			@Override
			public boolean keyDown(int keycode) {
				return false;
			}
		});
	}

	private Actor hitActor()
	{
		// Turns the y-down screen pointer into stage coordinates so the hit test matches the
		// actors' x and y, such as the button at (426, 244).
		stage.toStageCoordinates(Gdx.input.getX(), Gdx.input.getY(), point);
		return stage.hit(point.x, point.y);
	}

	private void doTouchDown()
	{
		if (hitActor() == startImg[0]) {
			startImg[1].setVisible(true);
		}
	}

	private void doTouchUp()
	{
		if (hitActor() == startImg[1]) {
			// The new screen is set before this one disposes itself, because Game.setScreen does
			// not dispose the screen it replaces.
			game.setScreen(new MainStageScreen(game));
			dispose();
		}
	}

	@Override
	public void update(float deltaTime)
	{
	}

	@Override
	public void present(float deltaTime)
	{
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// Game.render passes Gdx.graphics.getDeltaTime() as deltaTime, so this is the same value
		// as the argument.
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
	}

	@Override
	public void pause()
	{
	}

	@Override
	public void resume()
	{
	}

	@Override
	public void dispose()
	{
		stage.dispose();
		assets.dispose();
	}
}
