/*
 * Builds and updates a results panel inside a scene2d Group. The constructor loads the button and
 * number textures, creates every actor at a fixed position, and fills in the stage and part
 * numbers. Each number is drawn one digit per AnimationActor, and each actor is paused on the
 * frame for its digit. After construction, callers pass the final score to setMyScore, which picks
 * the pass or fail banner and the buttons, and pass counts to setServingNumber and setLeaveNumber.
 * The button arrays are handed out through the getters.
 */
package com.lorralor.game.teabardash;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.lorralor.libgdx.scene2d.AnimationActor;
import com.lorralor.libgdx.scene2d.CustomImage;
import com.lorralor.libgdx.utils.AniUtils;

public class ScoreGroup {
	/**
	 * Six digit slots for the final score; they join the group only when setMyScore runs.
	 */
	private AnimationActor[] mScore;
	/**
	 * Two digit slots each for the serving and leave counts, drawn from one shared tile set.
	 */
	private AnimationActor[] servingAniActor;
	private AnimationActor[] leaveAniActor;

	/**
	 * One slot for the stage digit and two for the part number, drawn from one shared tile set.
	 */
	private AnimationActor[] stageAniActor;
	private AnimationActor[] partAniActor;

	private Group group;
	/**
	 * Both thresholds come from Assets and are compared against the score in setMyScore.
	 */
	private int targetScore;
	private int targetTopScore;
	/**
	 * Chooses which level limit checkCanNextStage uses.
	 */
	private boolean bLite;
	private TextureRegion scoreStageReg;
	private CustomImage scoreStageImg;
	private TextureRegion scoreStageFailReg;
	private CustomImage scoreStageFailImg;
	private CustomImage[] againImg;
	/**
	 * Scratch region, reassigned for each button texture loaded in the constructor.
	 */
	private TextureRegion tempReg;
	private CustomImage[] nextImg;
	private CustomImage[] menuImg;
	private TextureRegion mScoreTexReg;
	private TextureRegion[] mScoreTexRegAy;
	private TextureRegion servingReg;
	private TextureRegion stageReg;

	private TextureRegion dashReg;
	private Image dashImg;

	/**
	 * nowStage gets a single slot, so only its last digit shows (12 shows 2); nowPart gets two
	 * slots.
	 */
	public ScoreGroup(Assets assets, Group group,
			int nowStage, int nowPart, boolean bLite) {
		mScore = new AnimationActor[6];
		servingAniActor = new AnimationActor[2];
		leaveAniActor = new AnimationActor[2];
		stageAniActor = new AnimationActor[1];
		partAniActor = new AnimationActor[2];
		this.group = group;
		targetScore = assets.getStageScore();
		targetTopScore = assets.getStageTopScore();
		this.bLite = bLite;
		scoreStageReg = assets
				.transformTextureRegion("data/graphics/UI001_271.png");
		scoreStageImg = new CustomImage("scoreStageImg", scoreStageReg);
		scoreStageImg.setX(0);
		scoreStageImg.setY(0);
		scoreStageImg.setVisible(false);
		group.addActor(scoreStageImg);

		scoreStageFailReg = assets
				.transformTextureRegion("data/graphics/UI001_297.png");
		scoreStageFailImg = new CustomImage("scoreStageFailImg",
				scoreStageFailReg);
		scoreStageFailImg.setX(0);
		scoreStageFailImg.setY(0);
		scoreStageFailImg.setVisible(false);
		group.addActor(scoreStageFailImg);

		againImg = new CustomImage[2];
		tempReg = assets
				.transformTextureRegion("data/graphics/BTN000_24.png");
		// split cuts the texture into 174x71 tiles, and the first two flattened tiles become two
		// frames stacked at one spot, so visibility decides which frame shows.
		TextureRegion[] reg = AniUtils.change2DTexRgnAyTo1D(tempReg.split(174,
				71));
		for (int i = 0; i < againImg.length; i++) {
			againImg[i] = new CustomImage("againImg" + i, reg[i]);
			againImg[i].setX(461);
			againImg[i].setY(98);
			againImg[i].setVisible(false);
			group.addActor(againImg[i]);
		}
		againImg[0].setVisible(true);

		nextImg = new CustomImage[2];
		tempReg = assets
				.transformTextureRegion("data/graphics/BTN000_25.png");
		reg = AniUtils.change2DTexRgnAyTo1D(tempReg.split(163, 62));
		for (int i = 0; i < nextImg.length; i++) {
			nextImg[i] = new CustomImage("nextImg" + i, reg[i]);
			nextImg[i].setX(662);
			nextImg[i].setY(113);
			nextImg[i].setVisible(false);
			group.addActor(nextImg[i]);
		}

		menuImg = new CustomImage[2];
		tempReg = assets
				.transformTextureRegion("data/graphics/BTN000_21.png");
		reg = AniUtils.change2DTexRgnAyTo1D(tempReg.split(162, 62));
		for (int i = 0; i < menuImg.length; i++) {
			menuImg[i] = new CustomImage("menuImg" + i, reg[i]);
			menuImg[i].setX(269);
			menuImg[i].setY(113);
			menuImg[i].setVisible(false);
			group.addActor(menuImg[i]);
		}
		againImg[0].setVisible(true);
		menuImg[0].setVisible(true);
		// mScore
		mScoreTexReg = assets
				.transformTextureRegion("data/graphics/UI000_04.png");
		mScoreTexRegAy = AniUtils.change2DTexRgnAyTo1D(mScoreTexReg.split(41,
				55));
		// Slot i starts at x 410 plus i actor widths, so the digits sit side by side.
		for (int i = 0; i < mScore.length; i++) {
			mScore[i] = new AnimationActor("mScore", 1, mScoreTexRegAy);
			mScore[i].setX(410 + (i * mScore[i].width));
			mScore[i].setY(300);

			mScore[i].getAni().pause(1);// 初始是0
		}
		// serving
		servingReg = assets
				.transformTextureRegion("data/graphics/UI000_06.png");
		// mScoreTexRegAy is reassigned here, and the leave digits below reuse this same serving
		// tile set.
		mScoreTexRegAy = AniUtils.change2DTexRgnAyTo1D(servingReg.split(27, 35));
		for (int i = 0; i < servingAniActor.length; i++) {
			servingAniActor[i] = new AnimationActor("servingAniActor", 1,
					mScoreTexRegAy);
			servingAniActor[i].setX(576 + (i * servingAniActor[i].width));
			servingAniActor[i].setY(242);

			servingAniActor[i].getAni().pause(1);// 初始是0
		}

		// leave
		for (int i = 0; i < leaveAniActor.length; i++) {
			leaveAniActor[i] = new AnimationActor("leaveAniActor", 1,
					mScoreTexRegAy);
			leaveAniActor[i].setX(576 + (i * leaveAniActor[i].width));
			leaveAniActor[i].setY(190);

			leaveAniActor[i].getAni().pause(1);// 初始是0
		}
		// stage
		stageReg = assets
				.transformTextureRegion("data/graphics/UI000_05.png");
		// The stage and part digits share these tiles.
		mScoreTexRegAy = AniUtils
				.change2DTexRgnAyTo1D(stageReg.split(41, 52));
		for (int i = 0; i < stageAniActor.length; i++) {
			stageAniActor[i] = new AnimationActor("stageAniActor", 1,
					mScoreTexRegAy);
			stageAniActor[i].setX(550 + (i * stageAniActor[i].width));
			stageAniActor[i].setY(525);

			stageAniActor[i].getAni().pause(1);// 初始化
			group.addActor(stageAniActor[i]);
		}
		for (int i = 0; i < partAniActor.length; i++) {
			partAniActor[i] = new AnimationActor("partAniActor", 1,
					mScoreTexRegAy);
			partAniActor[i].setX(610 + (i * partAniActor[i].width));
			partAniActor[i].setY(525);

			partAniActor[i].getAni().pause(1);// 初始化
			group.addActor(partAniActor[i]);
		}
		// The dash sits at x 580, between the stage digit at 550 and the part digits starting at
		// 610.
		dashReg = assets.transformTextureRegion("data/graphics/UI000_07.png");
		dashImg = new Image("dashImg", dashReg);
		dashImg.x = 580;
		dashImg.y = 521;
		group.addActor(dashImg);
		// These calls need the stage and part actors to exist already, because both setters index
		// those arrays.
		setStageNumber(nowStage);
		setPartNumber(nowPart);
	}

	public CustomImage[] getAgainImg() {
		return againImg;
	}

	public CustomImage[] getMenuImg() {
		return menuImg;
	}

	public CustomImage[] getNextImg() {
		return nextImg;
	}

	/**
	 * Resets the buttons so only again[0] and menu[0] show, fills the score slots, then shows
	 * either the pass banner (and possibly next) or the fail banner.
	 */
	public void setMyScore(int level, int aScore) {
		int Num = aScore;
		againImg[0].setVisible(true);
		againImg[1].setVisible(false);
		menuImg[0].setVisible(true);
		menuImg[1].setVisible(false);
		nextImg[0].setVisible(false);
		nextImg[1].setVisible(false);

		// Digits are taken from the right: 4075 gives slots 5 down to 0 the digits 5, 7, 0, 4, 0,
		// 0, so leading slots show 0 and any digit past the sixth is dropped.
		for (int i = (mScore.length - 1); i >= 0; i--) {
			int NumKind = Num % 10;
			mScore[i].getAni().pause(NumKind + 1);
			Num = Num / 10;
		}

		// mScore
		for (int i = 0; i < mScore.length; i++) {
			mScore[i].setVisible(true);
			group.addActor(mScore[i]);
		}
		// The top-score branch and the plain pass branch act alike, so any aScore of at least
		// targetScore reaches the pass banner.
		if (aScore >= targetTopScore) {
			checkCanNextStage(level);
			scoreStageFailImg.setVisible(false);
			scoreStageImg.setVisible(true);
		} else if (aScore >= targetScore && aScore < targetTopScore) {
			checkCanNextStage(level);
			scoreStageFailImg.setVisible(false);
			scoreStageImg.setVisible(true);
		} else {
			scoreStageImg.setVisible(false);
			scoreStageFailImg.setVisible(true);
		}
	}

	/**
	 * next[0] appears only when level is below 9 in lite mode or below 29 otherwise; at or above
	 * that limit only again and menu stay visible.
	 */
	private void checkCanNextStage(int level) {
		if (bLite) {
			if (level < 9) {
				nextImg[0].setVisible(true);
			}
		} else {
			if (level < 29) {
				nextImg[0].setVisible(true);
			}
		}
	}

	/**
	 * With one slot, only the last decimal digit of the value is shown.
	 */
	private void setStageNumber(int aScore) {
		int Num = aScore;

		for (int i = (stageAniActor.length - 1); i >= 0; i--) {
			int NumKind = Num % 10;
			stageAniActor[i].getAni().pause(NumKind + 1);
			Num = Num / 10;
		}
		for (int i = 0; i < stageAniActor.length; i++) {
			stageAniActor[i].setVisible(true);
			group.addActor(stageAniActor[i]);
		}
	}

	/**
	 * Example: 7 puts 0 in the tens slot and 7 in the ones slot, then the tens slot is hidden and
	 * the ones slot moves to the tens x, 610; 12 shows both slots in place.
	 */
	private void setPartNumber(int aScore) {
		int Num = aScore;
		for (int i = (partAniActor.length - 1); i >= 0; i--) {
			int NumKind = Num % 10;
			partAniActor[i].getAni().pause(NumKind + 1);
			Num = Num / 10;
		}
		if (aScore >= 10) {
			for (int i = 0; i < partAniActor.length; i++) {
				partAniActor[i].setVisible(true);
				group.addActor(partAniActor[i]);
			}
		} else {
			// single digit: hide the tens place and shift the ones digit left
			partAniActor[0].setVisible(false);
			partAniActor[1].setVisible(true);
			partAniActor[1].setX(partAniActor[0].getX());
		}
	}

	/**
	 * With two slots, values above 99 keep only their last two digits, and 5 shows as 05 because
	 * the leading slot stays visible.
	 */
	public void setServingNumber(int aScore) {
		int Num = aScore;
		for (int i = (servingAniActor.length - 1); i >= 0; i--) {
			int NumKind = Num % 10;
			servingAniActor[i].getAni().pause(NumKind + 1);
			Num = Num / 10;
		}
		for (int i = 0; i < servingAniActor.length; i++) {
			servingAniActor[i].setVisible(true);
			group.addActor(servingAniActor[i]);
		}
	}

	/**
	 * Works the same way as setServingNumber, but on the lower row of slots at y 190.
	 */
	public void setLeaveNumber(int aScore) {
		int Num = aScore;
		for (int i = (leaveAniActor.length - 1); i >= 0; i--) {
			int NumKind = Num % 10;
			leaveAniActor[i].getAni().pause(NumKind + 1);
			Num = Num / 10;
		}
		for (int i = 0; i < leaveAniActor.length; i++) {
			leaveAniActor[i].setVisible(true);
			group.addActor(leaveAniActor[i]);
		}
	}
}
