/*
 * Drives the tea bar stage end to end through GameDriver, which advances the running game in fixed
 * time steps and taps screen points or actors, while the assertions read the stage's private state
 * by name through field(...). The helpers build on each other. playFromStageSelect or
 * startGuidePart sets driver and part. followTheGuide clears the tutorial and serves its one
 * order, openThePart then taps the open sign, and playToTheScorePage keeps serving red tea until
 * time runs out. Every helper after the first reads part, so a stage must be set before them, and
 * a restart must reassign part.
 */
package com.lorralor.game.teabardash;

import static com.lorralor.game.teabardash.GameDriver.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.lorralor.libgdx.scene2d.CustomGroup;
import com.lorralor.libgdx.scene2d.CustomImage;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class TeaBarDashStageTest {
	/**
	 * Both fields are set by playFromStageSelect or startGuidePart, and every other helper uses
	 * them as they are.
	 */
	private GameDriver driver;
	private TeaBarDashStage part;

	/** From the main menu through stage select's play button into the part the save is at. */
	private void playFromStageSelect() throws Exception {
		driver = new GameDriver();
		assertTrue(driver.runUntil(MainMenu.class, 6));
		// The tap near the centre of the main menu brings up the screen that holds playImg, and
		// the 0.1 s run lets the switch take effect before that field is read.
		driver.tap(511, 300);
		driver.run(0.1f);
		driver.tapActor(((CustomImage[]) field(driver.screen(), "playImg"))[0]);
		driver.run(0.1f);
		part = (TeaBarDashStage) driver.screen();
	}

	/**
	 * Polls the boolean array named by flags at index seat every 0.1 s of game time, checking
	 * before each step, so a flag already set returns true without advancing the game; 10 seconds
	 * gives 100 checks, and false comes back if the flag never turns on.
	 */
	private boolean waitFor(String flags, int seat, float seconds) throws Exception {
		for (int i = 0; i < seconds * 10; i++) {
			if (((boolean[]) field(part, flags))[seat]) {
				return true;
			}
			driver.run(0.1f);
		}
		return false;
	}

	/** Taps through the guide pages, then touches each actor the arrow points at. */
	private void followTheGuide() throws Exception {
		// Guide pages advance one tap at a time, and the cap of 10 taps stops the loop even if
		// bGuide never clears.
		for (int i = 0; i < 10 && (boolean) field(part, "bGuide"); i++) {
			driver.tap(512, 300);
		}
		// Seat 0 must show its order before the arrow steps can be served.
		assertTrue(waitFor("showReq", 0, 10));
		for (Actor step : (Actor[]) field(part, "gActor")) {
			// A step that is a Group is not tapped itself: the seat 0 square is tapped in its
			// place. Each tap is followed by 4 s of game time before the next step.
			driver.tapActor(step instanceof Group ? ((Actor[]) field(part, "squareImg"))[0] : step);
			driver.run(4);
		}
	}

	/** Makes a red tea for each seat that asks for one, for the given seconds of play. */
	private void serveRedTea(float seconds) throws Exception {
		Actor[] makings = field(part, "milkTeaMakingsImg");
		Actor[] squares = field(part, "squareImg");
		// Two rounds per second of play, each followed by 0.5 s, so 30 seconds gives 60 rounds.
		// Tapping makings[1] then makings[0] puts a red tea in hand, as the first test checks
		// through serving, and the square tap hands it to that seat.
		for (int i = 0; i < seconds * 2; i++) {
			for (int seat = 0; seat < 3; seat++) {
				if (((boolean[]) field(part, "showReq"))[seat]
						&& "redTea".equals(((String[]) field(part, "tmpOrderString"))[seat])) {
					driver.tapActor(makings[1]);
					driver.tapActor(makings[0]);
					driver.tapActor(squares[seat]);
				}
			}
			driver.run(0.5f);
		}
	}

	/** Part 1: the guide, then the open sign that starts the play. */
	private void openPartOne() throws Exception {
		playFromStageSelect();
		openThePart();
	}

	private void openThePart() throws Exception {
		followTheGuide();
		// The guide serves exactly one order, so servingCount is 1 when play opens.
		assertEquals(1, (int) field(part, "servingCount"));
		CustomImage open = field(part, "openImg");
		// The open sign is checked only after 4 s of game time.
		driver.run(4);
		assertTrue(open.isVisible());
		driver.tapActor(open);
		assertTrue(field(part, "isOpenOK"));
	}

	/** Part 1 played until time is up and the score page shows. */
	private void playPartOne() throws Exception {
		openPartOne();
		playToTheScorePage();
	}

	private void playToTheScorePage() throws Exception {
		serveRedTea(30);
		// After 30 s of serving the score must pass 300; the loop then gives the clock up to 150
		// s, in 1 s steps, to reach gameState 1.
		assertTrue((int) field(part, "score") > 300);
		for (int i = 0; i < 150 && (int) field(part, "gameState") != 1; i++) {
			driver.run(1);
		}
		// gameState 1 is also the pause state, so bTimeup confirms the stop came from the clock.
		assertTrue((boolean) field(part, "bTimeup"));
	}

	@Test
	public void partOneRunsFromTheGuideThroughPlayToTheScorePage() throws Exception {
		openPartOne();
		Actor[] makings = field(part, "milkTeaMakingsImg");
		// Makings 1 then 0 give a red tea in hand, and the trash empties the hand to an empty
		// string.
		driver.tapActor(makings[1]);
		driver.tapActor(makings[0]);
		assertEquals("redTea", field(part, "serving"));
		driver.tapActor(field(part, "trashImg"));
		assertEquals("", field(part, "serving"));
		driver.tapActor(makings[1]);
		driver.tapActor(makings[0]);
		// defMilkTeaImg[3] moves the tea onto the tray, whose string ends each item with a comma.
		driver.tapActor(((Actor[]) field(part, "defMilkTeaImg"))[3]);
		assertEquals("redTea,", field(part, "trayServing"));
		playToTheScorePage();
		assertEquals(90, ((Assets) field(part, "assets")).getGameTime());
		assertTrue((int) field(part, "leaveCount") > 0);
		assertTrue(((CustomGroup) field(part, "finalscoreGroup")).isVisible());
		assertEquals(1, (int) field(part, "gameState"));
		ScoreGroup scores = field(part, "scoreGroupOther");
		// Play again builds a new stage instead of reusing this one, and the new screen's nowPart
		// is 1.
		driver.tapActor(scores.getAgainImg()[0]);
		driver.run(0.1f);
		assertNotSame(part, driver.screen());
		assertEquals(1, (int) field(driver.screen(), "nowPart"));
	}

	@Test
	public void aPassedPartUnlocksTheNextAndKeepsTheBestScore() throws Exception {
		playPartOne();
		int score = field(part, "score");
		ScoreGroup scores = field(part, "scoreGroupOther");
		driver.tapActor(scores.getMenuImg()[0]);
		driver.run(0.1f);
		MainStageScreen stageSelect = (MainStageScreen) driver.screen();
		// Once part one is passed, partCloseImg[1] is hidden and the best score is kept under
		// index 0.
		assertFalse(((CustomImage[]) field(stageSelect, "partCloseImg"))[1].isVisible());
		assertTrue(((CustomImage[]) field(stageSelect, "goldImg"))[0].isVisible());
		assertEquals(score, ((Assets) field(stageSelect, "assets")).getUserScore(0));
	}

	/** Opens a part as stage select does, in the running game. */
	private void startGuidePart(int stage, int partNumber) throws Exception {
		// Reuses the running driver when a test already has one, and sets the stage without going
		// through the menus.
		if (driver == null) {
			driver = new GameDriver();
		}
		driver.game.setScreen(new TeaBarDashStage(driver.game, stage, partNumber));
		part = (TeaBarDashStage) driver.screen();
	}

	@Test
	public void toastHotDrinksAndFriedFoodAreMadeAndServedAlongTheArrows() throws Exception {
		// Each pair is a stage and a part number, and each of these guides ends after serving one
		// order.
		int[][] guideParts = {{1, 7}, {2, 1}, {3, 1}};
		for (int[] guidePart : guideParts) {
			startGuidePart(guidePart[0], guidePart[1]);
			followTheGuide();
			assertEquals(1, (int) field(part, "servingCount"));
		}
	}

	@Test
	public void aFullTrayKeepsTheFinishedHotDrinkAndAServedOrderScoresAsItself() throws Exception {
		startGuidePart(2, 2);
		// One tap clears this part's guide, and the 4 s run comes before the open sign is tapped.
		driver.run(0.1f);
		driver.tap(512, 300);
		driver.run(4);
		driver.tapActor(field(part, "openImg"));
		Actor[] makings = field(part, "milkTeaMakingsImg");
		// Ten red teas put on the tray fill the tray list to 10 items.
		for (int i = 0; i < 10; i++) {
				driver.tapActor(makings[1]);
			driver.tapActor(makings[0]);
			driver.tapActor(((Actor[]) field(part, "defMilkTeaImg"))[3]);
		}
		assertEquals(10, ((List<?>) field(part, "trayList")).size());
		// With the tray full, the finished hot tea is tapped and stays in arenaGroup[2] with
		// hotTeaCupState 1.
		driver.tapActor(((Actor[]) field(part, "cookTypeImg"))[2]);
		driver.tapActor(((Actor[]) field(part, "hotMakingsImg"))[0]);
		driver.run(1.5f);
		Actor hotTea = ((Actor[]) field(part, "hotCupImg"))[1];
		driver.tapActor(hotTea);
		assertEquals(1, (int) field(part, "hotTeaCupState"));
		assertTrue(((CustomGroup[]) field(part, "arenaGroup"))[2].getActors().contains(hotTea));

		// A cream toast served while a shaken pearl milk tea waits scores the toast's cook score.
		setField("serving", "shake_pearlMilkTea");
		setField("toastServing", "creamToast,");
		((int[]) field(part, "clock"))[0] = 0;
		int score = field(part, "score");
		// calScore is private, so it is called through reflection with seat 0 and the order name.
		Method calScore = TeaBarDashStage.class.getDeclaredMethod("calScore", int.class, String.class);
		calScore.setAccessible(true);
		calScore.invoke(part, 0, "creamToast");
		assertEquals(score + ((Assets) field(part, "assets")).getCookScore(4), (int) field(part, "score"));
	}

	private void setField(String name, Object value) throws Exception {
		// Writes a private field of part by reflection; a value of the wrong type fails only when
		// set is called.
		Field field = TeaBarDashStage.class.getDeclaredField(name);
		field.setAccessible(true);
		field.set(part, value);
	}

	@Test
	public void theNewProductGuideHandsOverToTheCustomerGuideWhichThenEnds() throws Exception {
		driver = new GameDriver();
		// The guide is built on its own, outside any stage. displayGuideGroup gives true for
		// n1BlackbgImg, which hands over, and false for n3BlackbgCustomImg, which ends the guide.
		GuildLine guide = new GuildLine(new Assets(driver.game.fh), new CustomGroup("guide"), "UI001_411.png", "",
				"zerg2.png,UI001_090.png");
		assertTrue(guide.displayGuideGroup(field(guide, "n1BlackbgImg")));
		assertFalse(guide.displayGuideGroup(field(guide, "n3BlackbgCustomImg")));
	}

	@Test
	public void shakingThePhoneShakesAPearlMilkTea() throws Exception {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer is added to the shadow sensor manager before the stage is created.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		startGuidePart(1, 5);
		for (int i = 0; i < 10 && (boolean) field(part, "bGuide"); i++) {
			driver.tap(512, 300);
		}
		assertTrue(waitFor("showReq", 0, 10));
		Actor[] makings = field(part, "milkTeaMakingsImg");
		// Makings 1, 0, 4 and 5, in this order, bring up the shake mode group.
		for (int making : new int[] {1, 0, 4, 5}) {
			driver.tapActor(makings[making]);
		}
		driver.run(0.1f);
		CustomGroup shakeMode = field(part, "shakeModeGroup");
		assertTrue(shakeMode.isVisible());
		Actor pearl = shakeMode.findActor("Pearl");
		float pearlX = pearl.x;
		for (int i = 0; i < 40 && !(boolean) field(part, "isShakeOk"); i++) {
			// tilt cycles through 0, 5 and 10, and the middle axis takes the opposite sign.
			// Timestamps rise with i, and up to 40 events are sent 0.1 s apart.
			float tilt = i % 3 * 5;
			shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
					.setSensor(accelerometer).setTimestamp(i).setValues(new float[] {tilt, -tilt, tilt}).build());
			driver.run(0.1f);
		}
		assertTrue(field(part, "isShakeOk"));
		// The pearl must have moved more than 1 unit along x, and the 1 s run afterwards lets the
		// shaken drink reach the hand.
		assertNotEquals(pearlX, pearl.x, 1);
		driver.run(1);
		assertEquals("shake_pearlMilkTea", field(part, "serving"));
		driver.tapActor(((Actor[]) field(part, "squareImg"))[0]);
		assertEquals(1, (int) field(part, "servingCount"));
	}

	@Test
	public void pauseGivesResumeRestartAndMenu() throws Exception {
		openPartOne();
		CustomImage[] pause = field(part, "pauseImg");
		// Pausing sets gameState to 1 and freezes mainTime exactly, so 2 s of running leave it
		// unchanged.
		driver.tapActor(pause[0]);
		assertEquals(1, (int) field(part, "gameState"));
		float time = field(part, "mainTime");
		driver.run(2);
		assertEquals(time, (float) field(part, "mainTime"), 0);
		driver.tapActor(((CustomImage[]) field(part, "resumeImg"))[0]);
		assertEquals(0, (int) field(part, "gameState"));
		driver.tapActor(pause[0]);
		// Restart replaces the screen, so part is reassigned and the new part is opened again
		// before the menu button is tried.
		driver.tapActor(((CustomImage[]) field(part, "restartImg"))[0]);
		driver.run(0.1f);
		assertNotSame(part, driver.screen());
		part = (TeaBarDashStage) driver.screen();
		openThePart();
		pause = field(part, "pauseImg");
		driver.tapActor(pause[0]);
		driver.tapActor(((CustomImage[]) field(part, "menuImg"))[0]);
		driver.run(0.1f);
		assertTrue(driver.screen() instanceof MainStageScreen);
	}
}
