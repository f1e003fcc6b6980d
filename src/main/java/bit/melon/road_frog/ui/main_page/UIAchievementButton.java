/*
 * A main-menu button that opens the achievements screen. It draws a tiled box with a centred icon
 * on top. Its "Achievement" caption is kept in a separate text drawer that draw() does not paint.
 * Clicking it plays the UI button sound and then asks the app to show achievements.
 */
package bit.melon.road_frog.ui.main_page;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.R;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.StringDrawer_w;
import bit.melon.road_frog.ui.core.TileBoxDrawer;
import bit.melon.road_frog.ui.core.UIBoxButton;

public class UIAchievementButton extends UIBoxButton
{
	StringDrawer_w m_button_text = new StringDrawer_w();
	BitmapMgrCore.ClipTexture m_icon_bitmap = ms_bitmap_mgr.get_clip_bitmap("achievement_icon");

	public UIAchievementButton()
	{
		super();
		// InitText centres the caption on m_pos and m_size as they stand when it runs, so the box
		// geometry must already be set by this point.
		InitText();
	}

	private void InitText()
	{
		m_button_text.set_w_font();
		m_button_text.SetAlignType(
				StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER);
		m_button_text.SetVertAlignType(
				StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER);
		m_button_text.CalcOffsetGab();
		m_button_text.SetScale(0.40f);
		m_button_text.set_draw_color(0xffffffff);
		m_button_text.SetPos(m_pos.x + m_size.x * 0.5f, m_pos.y + m_size.y * 0.5f);

		m_button_text.SetText("Achievement");
	}

	@Override
	public void set_attr()
	{
		m_size.Set(100.00f, 65.00f);
		// Buttons are stacked in 75-unit slots (10 gap plus 65 height) counted up from 825. Slot 4
		// gives 825 - 75*4 = 525, one slot above the leaderboard button at 600.
		m_pos.Set(5.00f, 825-(10.00f+m_size.y)*4);
		m_box = new TileBoxDrawer(ms_bitmap_mgr.get_clip_bitmap("box_3"), m_pos, m_size);
	}

	@Override
	public void draw(GameRenderer game_renderer)
	{
		// The icon is drawn after the box so it sits on top, centred on the box and scaled to
		// 0.84.
		super.draw(game_renderer);

		// draw achievement icon
		drawBitmap(game_renderer, m_icon_bitmap, m_pos.x + 0.50f * m_size.x, 
			m_pos.y + 0.50f * m_size.y, 0.84f, 0.84f, 0);
	}

	/**
	 * draw() does not paint the caption, so it appears only when a caller invokes this method.
	 */
	public void draw_button_text(GameRenderer game_renderer)
	{
		m_button_text.draw(game_renderer);
	}

	public void OnClicked()
	{
		// The click sound is requested before the achievements screen is shown.
		ms_gameApp.PlaySound(R.raw.ui_button);
		ms_gameApp.Show_achievement();
	}

}
