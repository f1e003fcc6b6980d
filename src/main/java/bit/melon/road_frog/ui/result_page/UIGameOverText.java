/*
 * Draws the game-over title bitmap scaled to a fixed 336 by 70.56 size at (290, 307), optionally
 * under a zoom modulator. The animation does not start on its own: a caller must invoke
 * do_show_ani. After that, update advances the modulator and draw installs it in UIView.ms_mod
 * until it reports finished.
 */
package bit.melon.road_frog.ui.result_page;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore;
import bit.melon.road_frog.ui.core.UIView;
import bit.melon.road_frog.ui.core.modulator.Modulator;
import bit.melon.road_frog.ui.core.modulator.ModulatorZoom;

public class UIGameOverText extends UIView {
	
	final static float mod_ani_speed = 1.2f;

	Modulator m_mod = null;
	
	public final static float ms_size_x = 336;
	public final static float ms_size_y = 70.56f;

	float m_zoom_x = 1.0f;
	float m_zoom_y = 1.0f;

	BitmapMgrCore.ClipTexture m_bitmap;

	public UIGameOverText() {
		m_pos.Set(290, 307);
		m_size.Set(10, 10);

		m_bitmap = ms_bitmap_mgr.get_clip_bitmap("game_over_text");
		// Each scale factor turns the bitmap's own size into the fixed display size; a
		// 672-pixel-wide bitmap, for example, gets m_zoom_x = 0.5.
		m_zoom_x = ms_size_x / m_bitmap.getWidth();
		m_zoom_y = ms_size_y / m_bitmap.getHeight();

		init();
	}

	public void do_show_ani()
	{
		m_mod = new ModulatorZoom(m_pos.x, m_pos.y, 0.495f, true);
	}

	@Override
	public boolean update(float delta) {
		update_modulator(delta);

		// Returns false on every call and, unlike the animated groups, never calls super.update.
		return false;
	}

	void update_modulator(float delta) {
		if(m_mod != null) {
			if(m_mod.update(delta))
			{
				m_mod.is_hide_ani();
				m_mod = null;
			}
		}
	}

	@Override
	public void draw(GameRenderer renderer) {
		if(m_mod != null) {
			Modulator org = UIView.ms_mod;
			UIView.ms_mod = m_mod;

			draw_this(renderer);

			UIView.ms_mod = org;

		}
		else draw_this(renderer);
	}

	void draw_this(GameRenderer renderer) {
		drawBitmapColor(renderer, m_bitmap, m_pos.x, m_pos.y, m_zoom_x * 1.0f, m_zoom_y * 1.0f, 0, 0xFFFFFFFF);
	}

	private void init() {
	}  
}
