/*
 * A pause button in the top-right corner that asks the app to enter pause mode as soon as a
 * pointer touches it, without waiting for release. It is 100x100 at x 471 (580 - 109) and y 12,
 * and is drawn at scale 0.84 around its center.
 */
package bit.melon.road_frog.ui.game;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.frame.GameApp;
import bit.melon.road_frog.ui.core.UIButton;

public class UIPauseButton extends UIButton
{

	public UIPauseButton()
	{
		m_click_bitmap = ms_bitmap_mgr.get_clip_bitmap("pause_button");
		m_normal_bitmap = ms_bitmap_mgr.get_clip_bitmap("pause_button");
		m_size.Set(100, 100);
		m_pos.Set(580f - (m_size.x + 9), 12);
	}

	@Override
	public void on_point_down(float p_x, float p_y)
	{
		ms_gameApp.request(GameApp.REQUEST.MODE_PAUSED);
	}

	@Override
	public void draw(GameRenderer p_renderer)
	{

		// The same bitmap is loaded for both states, so the button looks the same when pressed.
		drawBitmapColor(p_renderer, m_click_bitmap, m_pos.x + m_size.x * 0.5f, m_pos.y + m_size.y * 0.5f, 0.84f, 0.84f, 0.0f, -1);
	}
}
