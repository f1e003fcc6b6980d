/*
 * The bottom-left "Exit Game" button. Its two-line caption is stacked around the box centre using
 * a fixed vertical offset. The first click, while the shared GameApp flag is set, clears the flag
 * and asks the app to show a rate dialog instead of quitting. Any later click quits the app.
 */
package bit.melon.road_frog.ui.main_page;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.frame.GameApp;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.StringDrawer_w;
import bit.melon.road_frog.ui.core.StringDrawer_w_init;
import bit.melon.road_frog.ui.core.TileBoxDrawer;
import bit.melon.road_frog.ui.core.UIBoxButton;

public class UIExitGameButton extends UIBoxButton
{
	/**
	 * The half-gap between the two caption lines. In the 80-unit box, "Exit" sits 14.5 above
	 * centre and "Game" 14.5 below, so the lines are 29 apart.
	 */
	static final float s_text_offset_y = 14.50f;
	StringDrawer_w_init m_button_text_0 = new StringDrawer_w_init();
	StringDrawer_w m_button_text = new StringDrawer_w();

	public UIExitGameButton()
	{
		super();
		InitText0();
		InitText();
	}

	private void InitText0()
	{
		// Sets alignment, scale 0.37, opaque white, text and position in one call. This line is
		// drawn slightly smaller than the 0.40 "Game" line.
		m_button_text_0.init(
				StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER,
				StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER,
				0.37f, 0xffffffff, "Exit", m_pos.x + m_size.x * 0.5f, m_pos.y + m_size.y * 0.5f - s_text_offset_y);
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
		m_button_text.SetText("Game");
		m_button_text.SetPos(m_pos.x + m_size.x * 0.5f, m_pos.y + m_size.y * 0.5f + s_text_offset_y);
	}

	@Override
	public void set_attr()
	{
		m_size.Set(130.00f, 80.00f);
		// y = 960 - 80 - 10 - 0 = 870. The *0 term is stacking slot 0, the bottom row, level with
		// the Play button.
		m_pos.Set(5.00f, 960.00f -m_size.y-10 - (10.00f+m_size.y)*0);
		m_box = new TileBoxDrawer(ms_bitmap_mgr.get_clip_bitmap("box_14"), m_pos, m_size);
	}

	@Override
	public void draw(GameRenderer game_renderer)
	{
		super.draw(game_renderer);
		draw_button_text(game_renderer);			
	}

	public void draw_button_text(GameRenderer game_renderer)
	{
		m_button_text_0.draw(game_renderer);
		m_button_text.draw(game_renderer);
	}

	public void OnClicked()
	{
		if(GameApp.ms_onetime_show_rate_dialog == true)
		{
			// The static flag is cleared before the request, so the rate dialog is offered only
			// once while it stays false. After that the next click goes to Quit.
			GameApp.ms_onetime_show_rate_dialog = false;
			ms_gameApp.request_show_rate_dialog();
		}else{
			ms_gameApp.Quit();
		}
	}

}
