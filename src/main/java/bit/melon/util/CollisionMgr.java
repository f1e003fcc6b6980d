package bit.melon.util;

import java.util.ArrayList;
import java.util.HashMap;

import bit.melon.road_frog.object.GameObject;

import lib.melon.util.Point2;

/**
 * Broad phase: a loose grid with one level per size. An object is filed at the lowest level whose
 * cell size (ms_cell_size_0 doubled once per level) is at least its larger extent, in the cell that
 * holds its center, so its box reaches at most half a cell past that cell. The world scrolls
 * without end in y, so each level keeps its cells in a hash map and drops a cell once it is empty.
 * The level and cell of an object are kept on the object; level -1 means not filed.
 */
public class CollisionMgr {
	static final float ms_cell_size_0 = 64f;

	// per level: cell key (x index in the high 32 bits, y index in the low 32) -> objects in it
	ArrayList<HashMap<Long, HashMap<GameObject, GameObject>>> m_levels = new ArrayList<HashMap<Long, HashMap<GameObject, GameObject>>>();

	static Long Key(int x, int y) {
		return ((long)x << 32) | (y & 0xffffffffL);
	}

	public void Reset() {
		for (HashMap<Long, HashMap<GameObject, GameObject>> cells : m_levels) {
			for (HashMap<GameObject, GameObject> cell : cells.values()) {
				for (GameObject obj : cell.values()) {
					obj.SetCollisionMapLevel(-1);
				}
			}
		}
		m_levels.clear();
	}

	public void RemoveObject(GameObject obj) {
		int level = obj.GetCollisionMapLevel();
		if (level < 0) {
			return;
		}
		HashMap<Long, HashMap<GameObject, GameObject>> cells = m_levels.get(level);
		Long key = Key(obj.GetCollisionMapXIndex(), obj.GetCollisionMapYIndex());
		HashMap<GameObject, GameObject> cell = cells.get(key);
		cell.remove(obj);
		if (cell.isEmpty()) {
			cells.remove(key);
		}
		obj.SetCollisionMapLevel(-1);
		obj.SetCollisionMapIndex(-1, -1);
	}

	/**
	 * Level and cell are worked out again from the current position and size; the object is moved
	 * only when one of them changed.
	 */
	public void UpdateCollisionMap(GameObject obj) {
		float extent = Math.max(obj.getCollisionWidth(), obj.getCollisionHeight());
		float cell_size = ms_cell_size_0;
		int level = 0;
		while (cell_size < extent) {
			cell_size *= 2f;
			++level;
		}
		Point2 pos = obj.GetPos();
		int x = (int)Math.floor(pos.x / cell_size);
		int y = (int)Math.floor(pos.y / cell_size);
		if (level == obj.GetCollisionMapLevel() && x == obj.GetCollisionMapXIndex() && y == obj.GetCollisionMapYIndex()) {
			return;
		}

		RemoveObject(obj);
		while (m_levels.size() <= level) {
			m_levels.add(new HashMap<Long, HashMap<GameObject, GameObject>>());
		}
		HashMap<Long, HashMap<GameObject, GameObject>> cells = m_levels.get(level);
		Long key = Key(x, y);
		HashMap<GameObject, GameObject> cell = cells.get(key);
		if (cell == null) {
			cell = new HashMap<GameObject, GameObject>();
			cells.put(key, cell);
		}
		cell.put(obj, obj);
		obj.SetCollisionMapLevel(level);
		obj.SetCollisionMapIndex(x, y);
	}

	/**
	 * Every filed object whose box could overlap obj's: at each level, the cells obj's box touches
	 * plus one ring around them (a filed box reaches only half a cell out of its own cell). A new
	 * map on each call.
	 */
	public HashMap<GameObject, GameObject> GetUsualSuspectCollidee(GameObject obj) {
		HashMap<GameObject, GameObject> suspects = new HashMap<GameObject, GameObject>();
		Point2 pos = obj.GetPos();
		float half_w = obj.getCollisionWidth() * 0.5f;
		float half_h = obj.getCollisionHeight() * 0.5f;
		float cell_size = ms_cell_size_0;
		for (HashMap<Long, HashMap<GameObject, GameObject>> cells : m_levels) {
			if (!cells.isEmpty()) {
				int x0 = (int)Math.floor((pos.x - half_w) / cell_size) - 1;
				int x1 = (int)Math.floor((pos.x + half_w) / cell_size) + 1;
				int y0 = (int)Math.floor((pos.y - half_h) / cell_size) - 1;
				int y1 = (int)Math.floor((pos.y + half_h) / cell_size) + 1;
				for (int x = x0; x <= x1; ++x) {
					for (int y = y0; y <= y1; ++y) {
						HashMap<GameObject, GameObject> cell = cells.get(Key(x, y));
						if (cell != null) {
							suspects.putAll(cell);
						}
					}
				}
			}
			cell_size *= 2f;
		}
		return suspects;
	}
}
