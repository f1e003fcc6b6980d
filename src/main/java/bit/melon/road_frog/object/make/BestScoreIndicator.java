/*
 * Marker row showing the previous best score. Placing it with SetPos builds the centred white
 * text. Each draw repositions the text relative to the camera, so it scrolls with the world. It is
 * not a collidee, it reports itself as a brook, and update returns true once it is below the
 * screen bottom.
 */
package bit.melon.road_frog.object.make;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.object.Camera;
import bit.melon.road_frog.object.GameObject;
import bit.melon.road_frog.object.Road;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.StringDrawer_w;

public class BestScoreIndicator extends GameObject {
	@Override
	public boolean IsCollidee() {
		return false;
	}

	StringDrawer_w m_max_score_text = new StringDrawer_w();

	void init() {
		init_text();
	}

	void init_text() {
        m_max_score_text.set_w_font();
        m_max_score_text.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER);
        m_max_score_text.SetVertAlignType(StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER);
        m_max_score_text.CalcOffsetGab();
        m_max_score_text.SetScale(0.68F);
        m_max_score_text.set_draw_color(0xFFFFFFFF);
        m_max_score_text.SetPos(m_pos.x, m_pos.y - Camera.pos_y());
        m_max_score_text.SetText("Best Record " + ms_gameMode.get_prev_max_score());
	}

	@Override
	public boolean update(float delta_second) {
		if(is_under_screen_bottom()) {
			return true;
		}

		return false;
	}
	@Override
	public void draw(GameRenderer renderer) {
		m_max_score_text.SetPos(m_pos.x, m_pos.y - Camera.pos_y());
		m_max_score_text.draw(renderer);
	}

	@Override
	public void SetPos(float x, float y) {
		// This must run before init, since the text reads m_pos; each SetPos call rebuilds the
		// text with the current previous best score.
		super.SetPos(x, y);

		init();
		make_obstacles();
	}

	@Override
	public OBJ_TYPE GetObjType() {
		return OBJ_TYPE.OBJ_TYPE_MAX_SCORE_INDICATOR;
	}

	void make_obstacles() {

	}

	@Override
	public boolean IsBrook() {
		return true;
	}

	@Override
	public float getCollisionWidth() {
		// The box is 580 wide with half 290, and one road row tall.
		return 580.0f;
	}

	@Override
	public float getCollisionHeight() {
		return Road.s_road_size;
	}

	@Override
	public float getCollHalfWidth() {
		return 290.0f;
	}

	@Override
	public float getCollHalfHeight() {
		return Road.s_road_size * 0.5f;
	}
}
