/*
 * Floor background like Road but always using floor_vert_10; update reduces the camera position
 * with util.NormalizeRange against ms_range, and draw subtracts that from the texture's scaled
 * half height.
 */
package bit.melon.road_frog.object;

import app.melon.gl2drenderer.GL2DRenderer;

import bit.melon.road_frog.GameRenderer;

import lib.melon.util.util;

public class RoadLoby extends Entity {
	public static final float ms_zoom = 1.68F;
	public static final float ms_range = 134.4F;
	GL2DRenderer.GLTexture m_floor_bitmap = null;
	float m_floor_zoom;
	float m_offset_y;
	float m_fake_camera_y = 0.0F;

	public RoadLoby() {
		this.m_floor_bitmap = ms_bitmap_mgr
				.get_bitmap("tex/floor_vert_10.png");
		this.m_floor_zoom = 0.42F;
		this.m_offset_y = 0.0F;
	}

	/**
	 * Unlike Road.Reset, the texture is not reselected, because here it never depends on the game
	 * mode.
	 */
	public void Reset() {
		this.m_offset_y = 0.0F;
	}

	public void update(float delta_second) {
		this.m_offset_y = util.NormalizeRange(Camera.pos_y() +m_fake_camera_y,
				RoadLoby.ms_range);
	}

	public void draw(GameRenderer renderer) {
		drawBitmap(renderer, this.m_floor_bitmap, 290.0F,
				this.m_floor_bitmap.getHeight() * 0.5F
						* this.m_floor_zoom - this.m_offset_y, this.m_floor_zoom,
				this.m_floor_zoom, 0.0F);
	}
}
