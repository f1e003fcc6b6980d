package bit.melon.road_frog.object;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import bit.melon.road_frog.object.GestureCalc.MOVE_TYPE;

import org.junit.Test;

public class GestureComboTest
{
	static MOVE_TYPE released(float dx, float dy)
	{
		GestureCalc gesture = new GestureCalc();
		gesture.OnButtonDown(100, 100);
		gesture.OnButtonUp(100 + dx, 100 + dy);
		return gesture.must_move() ? gesture.get_move_type() : null;
	}

	/** On release the longer axis in inches moves at 0.0646 in or more; a tap, a shorter move or a tie goes by the vertical rule. */
	@Test
	public void releaseMovesByMinDragInInches()
	{
		GestureCalc.s_x_pixel_to_inch = GestureCalc.s_y_pixel_to_inch = 0.01f;
		assertEquals(MOVE_TYPE.MOVE_TYPE_FORWARD, released(0, 0));
		assertEquals(MOVE_TYPE.MOVE_TYPE_RIGHT, released(6.5f, 1));
		assertEquals(MOVE_TYPE.MOVE_TYPE_LEFT, released(-6.5f, -1));
		assertEquals(MOVE_TYPE.MOVE_TYPE_FORWARD, released(-6.4f, 1));
		assertEquals(MOVE_TYPE.MOVE_TYPE_BACK, released(1, 6.5f));
		assertEquals(MOVE_TYPE.MOVE_TYPE_FORWARD, released(-1, -6.5f));
		assertEquals(MOVE_TYPE.MOVE_TYPE_FORWARD, released(1, 6.4f));
		assertEquals(MOVE_TYPE.MOVE_TYPE_BACK, released(-7, 7));
		GestureCalc.s_y_pixel_to_inch = 0.02f;
		assertEquals(MOVE_TYPE.MOVE_TYPE_BACK, released(5, 4));
	}

	/** While held, a move is chosen once the longer axis reaches 0.24 in, and stays until end_move; nothing moves without a press. */
	@Test
	public void dragMovesAtMaxDragAndLatches()
	{
		GestureCalc.s_x_pixel_to_inch = GestureCalc.s_y_pixel_to_inch = 0.01f;
		GestureCalc gesture = new GestureCalc();
		gesture.OnButtonMove(200, 100);
		gesture.OnButtonUp(200, 100);
		assertFalse(gesture.must_move());
		MOVE_TYPE[] expected = { MOVE_TYPE.MOVE_TYPE_LEFT, MOVE_TYPE.MOVE_TYPE_RIGHT, MOVE_TYPE.MOVE_TYPE_FORWARD, MOVE_TYPE.MOVE_TYPE_BACK, MOVE_TYPE.MOVE_TYPE_FORWARD };
		float[][] drags = { { -24.1f, 5 }, { 24.1f, -5 }, { 5, -24.1f }, { -5, 24.1f }, { 24.1f, -24.1f } };
		for(int i = 0; i < drags.length; ++i)
		{
			gesture.OnButtonDown(100, 100);
			gesture.OnButtonMove(100 + drags[i][0] * 0.99f, 100 + drags[i][1] * 0.99f);
			assertFalse(gesture.must_move());
			gesture.OnButtonMove(100 + drags[i][0], 100 + drags[i][1]);
			gesture.OnButtonMove(100 - drags[i][0], 100 - drags[i][1]);
			gesture.OnButtonUp(100 - drags[i][0], 100 - drags[i][1]);
			assertEquals(expected[i], gesture.must_move() ? gesture.get_move_type() : null);
			gesture.end_move();
			assertFalse(gesture.must_move());
		}
	}

	/** Scores 0.6 s apart or closer chain up; a longer gap drops the count to 0 and the next score is 1 again. */
	@Test
	public void comboChainsWithinCoolTime()
	{
		ComboCalc combo = new ComboCalc();
		combo.update(1f);
		assertEquals(0, combo.get_combo_count());
		assertEquals(1, combo.add_score());
		combo.update(0.5f);
		assertEquals(2, combo.add_score());
		combo.update(0.3f);
		combo.update(0.29f);
		assertEquals(2, combo.get_combo_count());
		combo.update(0.02f);
		assertEquals(0, combo.get_combo_count());
		assertEquals(1, combo.add_score());
	}
}
