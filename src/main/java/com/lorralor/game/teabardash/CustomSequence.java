package com.lorralor.game.teabardash;

import java.util.Arrays;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Sequence;

/**
 * A Sequence made new on each call, so that a held action is never shared with another.
 */
public class CustomSequence extends Sequence
{
	/**
	 * Actions run in the order given; calling with no actions gives a sequence with nothing to
	 * run.
	 */
	public static CustomSequence $_2(Action... actions)
	{
		CustomSequence sequence = new CustomSequence();
		sequence.actions.addAll(Arrays.asList(actions));
		return sequence;
	}
}
