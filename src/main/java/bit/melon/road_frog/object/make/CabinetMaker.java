/*
 * Row object that, once positioned, spawns CabinetWall obstacles along its y in one of two
 * randomly chosen layouts. It is a collidee and a brook with a box 2320 wide and one road tall,
 * and update returns true once it is below the screen bottom.
 */
package bit.melon.road_frog.object.make;

import bit.melon.road_frog.object.GameObject;
import bit.melon.road_frog.object.Road;
import bit.melon.road_frog.object.obstacle.CabinetWall;

public class CabinetMaker extends GameObject {
	public float get_slide_speed() {
		return 0.0F;
	}
	@Override
	public boolean IsCollidee() {
		return true;
	}

	@Override
	public float getCollisionWidth() {
		return 2320;
	}

	@Override
	public float getCollisionHeight() {
		return ms_road_width;
	}

	@Override
	public float getCollHalfWidth() {
		return 1160.0f;
	}
	@Override
	public float getCollHalfHeight() {
		return ms_road_width * 0.5f;
	}

	@Override
	public boolean IsBrook() {
		return true;
	}

	static float ms_road_width = Road.s_road_size;

	@Override
	public boolean update(float delta_second) {
		if(is_under_screen_bottom()) {
			return true;
		}

		return false;
	}

	@Override
	public void SetPos(float x, float y) {
		super.SetPos(x, y);

		// Walls depend on the stored m_pos.y, so they are made after super.SetPos, and again on
		// every SetPos call.
		make_walls();
	}

	void make_walls() {
		switch( ms_gameApp.get_rand0().nextInt(2) ) {
		case 0:
			make_walls_1();
			break;
		case 1:
			make_walls_2();
			break;
		}
	}
	void make_walls_1() {
		for(int i=0; i < 4;i++) {
			// Walls are two road widths (134.4) apart: 88.4, 222.8, 357.2 and 491.6.
			MakeWall((88.40001F) + i * 2 * Road.s_road_size, m_pos.y);
		}
	}
	void make_walls_2() {
		final int n = 5;
		for(int i=0; i < n;i++) {
			// Five walls, at 21.2, 155.6, 290.0, 424.4 and 558.8.
			MakeWall((21.200012F) + i * 2 * Road.s_road_size, m_pos.y);
		}
	}

	void MakeWall(float x, float y) {
		CabinetWall wall = (CabinetWall)ms_gameApp.AddObject(GameObject.OBJ_TYPE.OBJ_TYPE_CABINET_WALL);
		// When AddObject returns null, that wall is skipped without a retry.
		if( wall != null ) {
			wall.SetPos(x, y);
		}
	}

	@Override
	public OBJ_TYPE GetObjType() {
		return OBJ_TYPE.OBJ_TYPE_CABINET_MAKER;
	}
}
