/*
 * Shows a logo on its own stage, fading it in and out while it scales, and then hands control to
 * MainMenu. Ads are hidden when an ad handler exists. The completion listener removes the image,
 * switches screens and disposes the stage. present only draws while this screen is still current.
 */
package com.lorralor.game.teabardash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Delay;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.actions.Parallel;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.badlogic.gdx.scenes.scene2d.interpolators.DecelerateInterpolator;
import com.lorralor.libgdx.resource.TextureManager;

public class LogoScreen extends Screen implements OnActionCompleted
{
	private Stage stage = new Stage(TeaBarDash.GAME_WINDOW_WIDTH, TeaBarDash.GAME_WINDOW_HEIGHT, true);
	
	public LogoScreen(final TeaBarDash game)
	{
		super(game);
		
		if(game.androidAdHandler!=null)
		{
			game.androidAdHandler.showAds(false);
		}

		TextureManager textureManager = new TextureManager();
		// The shared static base path is set to empty before the logo texture is created from its
		// path.
		TextureManager.setPath("");

		final Image img = new Image("actor",
				textureManager.createTextureRegion("data/graphics/logo.png"));

		float duringTime = 1.0f;
		ScaleTo scaleCountdown = ScaleTo.$(1f, 1f, 1f);

		scaleCountdown.setInterpolator(DecelerateInterpolator.$(3f));
		// The scale runs for 1 s. Alongside it, the fade in waits 0.5 s and lasts 1.25 s, and then
		// the fade out waits 0.5 s and lasts 1.25 s, so the parallel takes 3.5 s.
		Parallel parallel = Parallel.$(
				scaleCountdown,
				Sequence.$(Delay.$(FadeIn.$(1.25f), duringTime / 2),
						Delay.$(FadeOut.$(1.25f), duringTime / 2)));

		// An extra 1 s delay comes first, so the logo finishes about 4.5 s after the screen
		// starts.
		Sequence cdAnim = Sequence.$(Delay.$(parallel, 1f));
		cdAnim.setCompletionListener(new OnActionCompleted() {
			@Override
			public void completed(Action action) {
				stage.removeActor(img);
				LogoScreen.this.game.setScreen(new MainMenu(game));
				dispose();
			}
		});
		img.action(cdAnim);


		this.stage.addActor(img);
	}

	@Override
	public void update(float deltaTime)
	{
	}

	@Override
	public void present(float deltaTime)
	{
		//清屏
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		//绘制游戏
		this.stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
		// The logo's end, inside act(), hands over to MainMenu and disposes the stage.
		if (game.screen == this)
			this.stage.draw();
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
		this.stage.dispose();
		// Asks the JVM to collect garbage once the stage's resources are released.
		System.gc();
	}

	@Override
	public void completed(Action action) 
	{

	}
}
