/*
 * Same spawning scheme as LeftCarMaker but for FastCarToLeft cars: cars are 600 apart and get a
 * random extra speed of up to 50. The spawn interval is m_gab_to_car divided by
 * FastCarToLeft.ms_speed plus the lane's extra speed.
 */
package bit.melon.road_frog.object.make;

import bit.melon.road_frog.object.GameObject;
import bit.melon.road_frog.object.obstacle.FastCarToLeft;

public class LeftFastCarMaker extends GameObject {
	@Override
	public float getCollisionWidth() {
		// The int cast trims 67.2 to 67.0, while the half sizes stay at 33.6.
		return (int)ms_road_width;
	}

	@Override
	public float getCollisionHeight() {
		return (int)ms_road_width;
	}


	@Override
	public float getCollHalfWidth() {
		return ms_road_width * 0.5f;
	}

	@Override
	public float getCollHalfHeight() {
		return ms_road_width * 0.5f;
	}

	static final float ms_add_speed = 50.0F;
	static final float ms_random_add_max_speed = 50.0F;
	static float ms_road_width = 67.2F;
	
	float	m_make_gab_second = 2;
	float	m_gab_to_car = 600;

	float		m_make_second = 0;
	float		m_offset_x = 0;
	float		m_delta_speed = 0.0f;

	void init() {
		float base = Math.min( ms_gameMode.expected_score(m_pos.y) * ms_add_speed / ObstacleGenerator.ms_max_score, ms_add_speed);
		// A roll of 0 to 100 maps to 0 to 50 extra; e.g. a base of 50 and a roll of 100 give the
		// highest extra of 100.
		m_delta_speed = base + ms_gameApp.get_rand0().nextInt(100+1) * ms_random_add_max_speed / 100;

		m_make_gab_second = m_gab_to_car / (FastCarToLeft.ms_speed + m_delta_speed);
	}

	@Override
	public boolean update(float delta_second) {
		if(is_under_screen_bottom()) {
			return true;
		}

		m_make_second += delta_second;
		if(m_make_second >= m_make_gab_second) {
			// Leftover time carries over, so spawns stay evenly spaced.
			m_make_second -= m_make_gab_second;
			MakeCar(m_pos.x + m_offset_x, m_pos.y);
		}

		return false;
	}

	@Override
	public void SetPos(float x, float y) {
		super.SetPos(x, y);

		init();
		make_cars();
	}

	void make_cars() {
		// The offset of 0 to 240 sets where the first car starts; the other three sit 600, 1200
		// and 1800 further left.
		m_offset_x = ms_gameApp.get_rand0().nextInt(241);
		MakeCar(m_pos.x + m_offset_x, m_pos.y);
		MakeCar(m_pos.x + m_offset_x - m_gab_to_car * 1.0f, m_pos.y);
		MakeCar(m_pos.x + m_offset_x - m_gab_to_car * 2.0f, m_pos.y);
		MakeCar(m_pos.x + m_offset_x - m_gab_to_car * 3.0f, m_pos.y);
	}

	void MakeCar(float x, float y) {
		FastCarToLeft obj = (FastCarToLeft)ms_gameApp.AddObject( OBJ_TYPE.OBJ_TYPE_FAST_CAR_TO_LEFT);
		if( obj != null ) {
			obj.SetPos(x,y);
			obj.set_delta_speed(m_delta_speed);
		}
	}

	@Override
	public OBJ_TYPE GetObjType() {
		return OBJ_TYPE.OBJ_TYPE_LEFT_FAST_CAR_MAKER;
	}
}
