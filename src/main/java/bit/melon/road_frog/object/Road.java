/*
 * Scrolling floor background whose texture is chosen by the game mode's road type; update derives
 * a vertical offset from the camera, and draw places the texture at x 290 shifted by that offset.
 */
package bit.melon.road_frog.object;

import app.melon.gl2drenderer.GL2DRenderer;

import bit.melon.road_frog.GameRenderer;

import lib.melon.util.util;

public class Road extends Entity {
	public static final float ms_pixel_zoom = 0.84F;
	public static final float ms_zoom = 1.68F;
	public static final float s_road_size = 67.2F;
	public static final float s_half_road_size = 33.6F;
	public static final float ms_range = 134.4F;
	GL2DRenderer.GLTexture m_floor_bitmap = null;
	float m_floor_zoom;
	float m_offset_y;
	float m_fake_camera_y = 0.0F;
	public Road() {
		select_bitmap();
		this.m_floor_zoom = 0.42F;
		this.m_offset_y = 0.0F;
	}

	public void Reset() {
		m_offset_y = 0.0F;
		select_bitmap();
	}

	/**
	 * Types 1 and 2 pick their own texture; any other value falls back to floor_vert_10.
	 */
	void select_bitmap() {
		switch(ms_gameMode.get_road_type()) {
		case 1:
			m_floor_bitmap = ms_bitmap_mgr.get_bitmap("tex/floor_vert_11.png");
			break;
		case 2:
			m_floor_bitmap = ms_bitmap_mgr.get_bitmap("tex/floor_vert_12.png");
			break;
		default:
			m_floor_bitmap = ms_bitmap_mgr.get_bitmap("tex/floor_vert_10.png");
		}
	}

	public void update(float delta_second) {
		// Uses RoadLoby.ms_range, which holds the same 134.4 as this class's ms_range.
		this.m_offset_y = util.NormalizeRange(Camera.pos_y() +m_fake_camera_y,
				RoadLoby.ms_range);
	}

	public void draw(GameRenderer renderer) {
		// The vertical position is half the texture height times m_floor_zoom, minus the offset;
		// e.g. a 640-pixel texture at zoom 0.42 sits at 134.4 minus the offset.
		drawBitmap(renderer, this.m_floor_bitmap, 290.0F,
				this.m_floor_bitmap.getHeight() * 0.5F
						* this.m_floor_zoom - this.m_offset_y, this.m_floor_zoom,
				this.m_floor_zoom, 0.0F);
	}
}
