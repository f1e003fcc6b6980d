/*
 * Lane spawner for left-moving cars. init picks one extra speed for the lane and the spawn
 * interval that keeps cars m_gab_to_car apart. make_cars seeds four cars spaced 300 apart, to the
 * left of a random offset. update then adds one car at the same x each interval and returns true
 * once below the screen bottom.
 */
package bit.melon.road_frog.object.make;

import bit.melon.road_frog.object.GameObject;
import bit.melon.road_frog.object.obstacle.CarToLeft;

public class LeftCarMaker extends GameObject {
	@Override
	public float getCollisionWidth() {
		return 67 - 0;
	}

	@Override
	public float getCollisionHeight() {
		return 67 - 0;

	}


	@Override
	public float getCollHalfWidth() {
		return 33.6f;
	}

	@Override
	public float getCollHalfHeight() {
		return 33.6f;
	}

	static final float ms_add_speed = 50.0F;
	static final float ms_random_add_max_speed = 35.0F;
	static final float ms_road_width = 67.2F;
	
	float	m_make_gab_second = 5;
	float	m_gab_to_car = 300;
	

	float		m_make_second = 0;
	float		m_offset_x = 0;
	float		m_delta_speed = 0.0f;

	void init() {
		// The base grows with the expected score at this y and is capped at 50, and the random
		// part adds 0 to 35 in steps of 0.35; e.g. a score of half ms_max_score and a roll of 40
		// give 25 + 14 = 39.
		float base = Math.min(ms_gameMode.expected_score(m_pos.y) * ms_add_speed / ObstacleGenerator.ms_max_score, ms_add_speed);
		m_delta_speed = base + ms_gameApp.get_rand0().nextInt(100+1) * ms_random_add_max_speed / 100;

		m_make_gab_second = m_gab_to_car / (CarToLeft.ms_speed + m_delta_speed);
	}

	@Override
	public boolean update(float delta_second) {
		if(is_under_screen_bottom()) {
			return true;
		}

		m_make_second += delta_second;
		if(m_make_second >= m_make_gab_second) {
			// Subtracting keeps the leftover time, so intervals do not drift; at most one car is
			// added per update.
			m_make_second -= m_make_gab_second;
			MakeCar(m_pos.x + m_offset_x, m_pos.y);
		}

		return false;
	}

	@Override
	public void SetPos(float x, float y) {
		super.SetPos(x, y);

		// init reads m_pos and make_cars uses m_delta_speed, so this order is required.
		init();
		make_cars();
	}

	void make_cars() {
		m_offset_x = ms_gameApp.get_rand0().nextInt(241);
		MakeCar(m_pos.x + m_offset_x, m_pos.y);
		MakeCar(m_pos.x + m_offset_x - m_gab_to_car * 1.0f, m_pos.y);
		MakeCar(m_pos.x + m_offset_x - m_gab_to_car * 2.0f, m_pos.y);
		MakeCar(m_pos.x + m_offset_x - m_gab_to_car * 3.0f, m_pos.y);
	}

	void MakeCar(float x, float y) {
		CarToLeft obj = (CarToLeft)ms_gameApp.AddObject( OBJ_TYPE.OBJ_TYPE_CAR_TO_LEFT);
		if( obj != null ) {
			obj.SetPos(x, y);
			obj.set_delta_speed(m_delta_speed);
		}
	}

	@Override
	public OBJ_TYPE GetObjType() {
		return OBJ_TYPE.OBJ_TYPE_LEFT_CAR_MAKER;
	}
}
