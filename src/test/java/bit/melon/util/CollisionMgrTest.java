package bit.melon.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.junit.Test;

import bit.melon.road_frog.object.GameObject;

import lib.melon.util.util;

/**
 * The obstacles take their size from loaded bitmaps, so the collidees here are plain boxes with
 * the game's sizes, driven through the calls ObjectMgr makes.
 */
public class CollisionMgrTest {
	static class Box extends GameObject {
		float m_w, m_h;

		Box(float x, float y, float w, float h) {
			SetPos(x, y);
			m_w = w;
			m_h = h;
		}
		@Override public float getCollisionWidth() { return m_w; }
		@Override public float getCollisionHeight() { return m_h; }
		@Override public boolean IsCollidee() { return true; }
	}

	// player, car, train (1411.2 long) and log maker (2320 wide) sizes
	static final float[][] SIZES = { { 50f, 50f }, { 110f, 50.4f }, { 1411.2f, 67.2f }, { 2320f, 67.2f }, { 2f, 2f } };

	static Box player(float x, float y) {
		return new Box(x, y, 50f, 50f);
	}

	static boolean suspects(CollisionMgr mgr, GameObject who, GameObject what) {
		return mgr.GetUsualSuspectCollidee(who).containsKey(what);
	}

	@Test
	public void normalizeRangeFoldsIntoRange() {
		assertEquals(10f, util.NormalizeRange(10f, 67.2f), 1e-4f);
		assertEquals(10f, util.NormalizeRange(77.2f, 67.2f), 1e-4f);
		assertEquals(57.2f, util.NormalizeRange(-10f, 67.2f), 1e-4f);
		assertEquals(57.2f, util.NormalizeRange(-77.2f, 67.2f), 1e-4f);
		assertEquals(0.06f, util.NormalizeRange(-0.06f, 0.12f), 1e-6f);
		// exact multiples, either sign, give 0
		assertEquals(0f, util.NormalizeRange(0f, 67.2f), 0f);
		assertEquals(0f, util.NormalizeRange(134.4f, 67.2f), 0f);
		assertEquals(0f, util.NormalizeRange(-67.2f, 67.2f), 0f);
		assertEquals(0f, util.NormalizeRange(-134.4f, 134.4f), 0f);
		// a negative value too small to show next to the range still lands below the range
		float tiny = util.NormalizeRange(-1e-6f, 67.2f);
		assertTrue(tiny >= 0f && tiny < 67.2f);
	}

	@Test
	public void neverMissesAnOverlap() {
		CollisionMgr mgr = new CollisionMgr();
		Random random = new Random(7);
		ArrayList<Box> boxes = new ArrayList<Box>();
		for (int i = 0; i < 400; ++i) {
			float[] size = SIZES[i % SIZES.length];
			// x around the 580 wide screen and past it, y up to far up the endless scroll
			Box box = new Box(random.nextFloat() * 3000f - 1200f, -random.nextFloat() * 100000f, size[0], size[1]);
			boxes.add(box);
			mgr.UpdateCollisionMap(box);
		}
		int hits = 0;
		for (int i = 0; i < 2000; ++i) {
			// next to a box, so that many queries overlap something
			Box near = boxes.get(random.nextInt(boxes.size()));
			GameObject query = player(near.GetPos().x + (random.nextFloat() - 0.5f) * (near.m_w + 60f),
					near.GetPos().y + (random.nextFloat() - 0.5f) * 130f);
			HashMap<GameObject, GameObject> suspects = mgr.GetUsualSuspectCollidee(query);
			for (Box box : boxes) {
				if (query.checkCollision(box)) {
					++hits;
					assertTrue(suspects.containsKey(box));
				}
			}
		}
		assertTrue(hits > 1000);

		// the far ends of a train and a log maker, whose centers are cells away
		Box train = new Box(2100f, -335f, 1411.2f, 67.2f);
		Box logs = new Box(-800f, -500f, 2320f, 67.2f);
		mgr.UpdateCollisionMap(train);
		mgr.UpdateCollisionMap(logs);
		assertTrue(suspects(mgr, player(2100f - 705.6f - 24f, -335f), train));
		assertTrue(suspects(mgr, player(-800f + 1160f + 24f, -500f + 58f), logs));
		// nothing comes back from where nothing is
		assertTrue(mgr.GetUsualSuspectCollidee(player(290f, 500000f)).isEmpty());
	}

	@Test
	public void followsMovesRemovalsAndResizes() {
		CollisionMgr mgr = new CollisionMgr();
		Box car = new Box(100f, 100f, 110f, 50.4f);
		Box other = new Box(100f, 100f, 110f, 50.4f);
		assertEquals(-1, car.GetCollisionMapLevel());
		mgr.UpdateCollisionMap(car);
		mgr.UpdateCollisionMap(other);
		assertTrue(car.GetCollisionMapLevel() >= 0);
		assertTrue(suspects(mgr, player(100f, 100f), car));

		// moved cells: found at the new place, gone from the old one
		car.SetPos(2000f, -5000f);
		mgr.UpdateCollisionMap(car);
		assertTrue(suspects(mgr, player(2000f, -5000f), car));
		assertFalse(suspects(mgr, player(100f, 100f), car));
		assertTrue(suspects(mgr, player(100f, 100f), other));

		// removed: gone, and unfiled
		mgr.RemoveObject(other);
		assertFalse(suspects(mgr, player(100f, 100f), other));
		assertEquals(-1, other.GetCollisionMapLevel());

		// grown in place, then filed again as ObjectMgr.AllpySizeChangeToCollisionMgr does: its far
		// end is found
		car.m_w = 2320f;
		mgr.RemoveObject(car);
		car.SetCollisionMapLevel(-1);
		mgr.UpdateCollisionMap(car);
		assertTrue(suspects(mgr, player(2000f + 1100f, -5000f), car));
		// grown without being taken out first: the next frame's update refiles it as well
		other.SetPos(0f, 0f);
		mgr.UpdateCollisionMap(other);
		other.m_w = 1411.2f;
		mgr.UpdateCollisionMap(other);
		assertTrue(suspects(mgr, player(680f, 0f), other));

		// reset: nothing left, everything unfiled, and filing again works
		mgr.Reset();
		assertTrue(mgr.GetUsualSuspectCollidee(player(2000f, -5000f)).isEmpty());
		assertEquals(-1, car.GetCollisionMapLevel());
		mgr.UpdateCollisionMap(car);
		assertTrue(suspects(mgr, player(2000f, -5000f), car));
	}
}
