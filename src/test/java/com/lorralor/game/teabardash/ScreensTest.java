/*
 * Drives the real activity through its screens with GameDriver on a 1024x600 landscape
 * configuration: the logo into the main menu, the menu's start button into stage select, and then
 * stage select's parts, stages, records, back button and lite-version market offer. Progress is
 * saved through the Android private file handler before the driver starts, so stage select can
 * show it when it opens. Screen state is read from private fields by name, so renaming such a
 * field breaks these tests.
 */
package com.lorralor.game.teabardash;

import static com.lorralor.game.teabardash.GameDriver.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.lorralor.libgdx.scene2d.AnimationActor;
import com.lorralor.libgdx.scene2d.CustomGroup;
import com.lorralor.libgdx.scene2d.CustomImage;
import com.lorralor.libgdx.utils.AndroidPrivateFileHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class ScreensTest {

	/**
	 * levelScores holds pairs of level index and score; scores are loaded first and then the stage
	 * string and each pair are saved.
	 */
	private static void save(String stage, int... levelScores) {
		Assets assets = new Assets(new AndroidPrivateFileHandler(RuntimeEnvironment.getApplication()));
		assets.loadUserScore();
		assets.saveStageInfo(stage);
		// Steps two at a time over the pairs; an odd count would read past the end of the array.
		for (int i = 0; i < levelScores.length; i += 2) {
			assets.saveUserScore(levelScores[i], levelScores[i + 1]);
		}
	}

	/**
	 * Waits up to 6 s for the menu, then taps (511, 300), which lies inside the 171x112 start
	 * button at (426, 244), and runs one more frame so stage select can settle.
	 */
	private static GameDriver stageSelect() throws Exception {
		GameDriver driver = new GameDriver();
		assertTrue(driver.runUntil(MainMenu.class, 6));
		driver.tap(511, 300);
		assertTrue(driver.screen() instanceof MainStageScreen);
		driver.run(0.1f);
		return driver;
	}

	@Test
	public void logoFadesInAndOutThenOpensTheMainMenu() throws Exception {
		GameDriver driver = new GameDriver();
		Stage stage = field(driver.screen(), "stage");
		// The logo screen names its image actor "actor".
		Image logo = (Image) stage.findActor("actor");
		assertEquals(1024, logo.width, 0);
		// The logo starts fully transparent and as wide as the 1024-pixel stage.
		assertEquals(0, logo.color.a, 0);
		// At 2.1 s it is fading in, at 3.1 s it is fully shown at scale 1, and by 4 s it is fading
		// out again.
		driver.run(2.1f);
		assertTrue(logo.color.a > 0 && logo.color.a < 1);
		driver.run(1);
		assertEquals(1, logo.color.a, 0);
		assertEquals(1, logo.scaleX, 0);
		driver.run(0.9f);
		assertTrue(logo.color.a > 0 && logo.color.a < 1);
		assertTrue(driver.runUntil(MainMenu.class, 1));
	}

	@Test
	public void theMainMenuStartButtonOpensStageSelect() throws Exception {
		GameDriver driver = new GameDriver();
		assertTrue(driver.runUntil(MainMenu.class, 6));
		// (100, 100) lies outside the button's x range of 426 to 597, so the menu stays.
		driver.tap(100, 100);
		assertTrue(driver.screen() instanceof MainMenu);
		driver.tap(511, 300);
		assertTrue(driver.screen() instanceof MainStageScreen);
	}

	@Test
	public void stageSelectShowsTheSaveAndPlaysThePartTouched() throws Exception {
		// Unlocks stage 1 up to part 3, with 600 for level 0 and 400 for level 1.
		save("stage=1-3", 0, 600, 1, 400);
		GameDriver driver = stageSelect();
		MainStageScreen screen = (MainStageScreen) driver.screen();
		CustomImage[] partCloseImg = field(screen, "partCloseImg");
		CustomImage[] partOpenImg = field(screen, "partOpenImg");
		for (int i = 0; i < 10; i++) {
			// Parts 0 to 2 are open, and parts 3 to 9 show their closed images.
			assertEquals(i >= 3, partCloseImg[i].isVisible());
		}
		CustomImage[] goldImg = field(screen, "goldImg");
		CustomImage[] silverImg = field(screen, "silverImg");
		// 600 shows gold, 400 shows silver only, and level 2, which has no score, shows no medal.
		assertTrue(goldImg[0].isVisible());
		assertTrue(silverImg[1].isVisible() && !goldImg[1].isVisible());
		assertFalse(silverImg[2].isVisible() || goldImg[2].isVisible());

		AnimationActor car = field(screen, "carAni");
		// The car starts under part index 2, the highest open part, at 98 pixels per part.
		assertEquals(2 * 98, car.getX(), 0);
		// Touching an open part moves the car to it and opens its record, which here shows silver.
		driver.tapActor(partOpenImg[1]);
		assertEquals(98, car.getX(), 0);
		CustomGroup record = field(screen, "userRecordGroup");
		assertTrue(record.isVisible());
		UserRecord userRecord = field(screen, "userRecord");
		assertTrue(((CustomImage) field(userRecord, "silverImg")).isVisible());
		driver.tapActor(userRecord.getBackImg()[0]);
		assertFalse(record.isVisible());

		// Touching a closed part neither moves the car nor opens a record.
		driver.tapActor(partCloseImg[6]);
		assertEquals(98, car.getX(), 0);
		assertFalse(record.isVisible());

		// Play starts the part under the car; part index 1 is reported as part 2, so part numbers
		// count from 1.
		driver.tapActor(((CustomImage[]) field(screen, "playImg"))[0]);
		driver.run(0.1f);
		TeaBarDashStage part = (TeaBarDashStage) driver.screen();
		assertEquals(1, (int) field(part, "nowStage"));
		assertEquals(2, (int) field(part, "nowPart"));
	}

	@Test
	public void touchingAnOpenStageReskinsItsPartsAndBackReturnsToTheMenu() throws Exception {
		save("stage=2-4");
		GameDriver driver = stageSelect();
		MainStageScreen screen = (MainStageScreen) driver.screen();
		CustomImage[] partCloseImg = field(screen, "partCloseImg");
		CustomImage[] partOpenImg = field(screen, "partOpenImg");
		CustomImage[] stageOpenImg = field(screen, "stageOpenImg");
		// The skin texture of stage 2's parts, kept to tell the stage skins apart.
		Object stage2Skin = partOpenImg[0].getTextureRegion().getTexture();
		// Touching stage 2's animation shows parts 0 to 3 open, as saved.
		driver.tapActor(((AnimationActor[]) field(screen, "stageAni"))[1]);
		for (int i = 0; i < 10; i++) {
			assertEquals(i >= 4, partCloseImg[i].isVisible());
		}
		// Stage 1 is fully passed, so all of its parts are open and use a different skin.
		driver.tapActor(stageOpenImg[0]);
		assertNotSame(stage2Skin, partOpenImg[0].getTextureRegion().getTexture());
		for (int i = 0; i < 10; i++) {
			assertFalse(partCloseImg[i].isVisible());
		}
		driver.tapActor(stageOpenImg[1]);
		assertEquals(stage2Skin, partOpenImg[0].getTextureRegion().getTexture());
		for (int i = 0; i < 10; i++) {
			assertEquals(i >= 4, partCloseImg[i].isVisible());
		}
		// The back button returns to the main menu.
		driver.tapActor(((CustomImage[]) field(screen, "backImg"))[0]);
		assertTrue(driver.screen() instanceof MainMenu);
	}

	@Test
	public void inTheLiteGameALockedStageOffersTheMarket() throws Exception {
		GameDriver driver = new GameDriver();
		// Set before the menu opens stage select, so the screen is built in lite mode.
		driver.game.bLite = true;
		assertTrue(driver.runUntil(MainMenu.class, 6));
		driver.tap(511, 300);
		driver.run(0.1f);
		MainStageScreen screen = (MainStageScreen) driver.screen();
		// Stage index 2 is locked, so touching it shows the buy offer instead of its parts.
		driver.tapActor(((CustomImage[]) field(screen, "stageCloseImg"))[2]);
		CustomGroup buyInfoGroup = field(screen, "buyInfoGroup");
		assertTrue(buyInfoGroup.isVisible());
		BuyInfo buyInfo = field(screen, "buyInfo");
		driver.tapActor(buyInfo.getBuyButtonImg()[0]);
		Intent market = shadowOf(driver.activity).getNextStartedActivity();
		// The buy button must start an activity with the game's market address.
		assertEquals("market://details?id=com.lorralor.game.teabardash", market.getDataString());
	}
}
