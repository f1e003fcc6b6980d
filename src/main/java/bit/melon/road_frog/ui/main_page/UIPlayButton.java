/*
 * The large centred "Play" button at the bottom of the main menu. Its caption is centred on the
 * box. A click asks the app for the fade transition into gameplay and plays the button sound,
 * unless a fade-out is already running.
 */
package bit.melon.road_frog.ui.main_page;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.R;
import bit.melon.road_frog.frame.GameApp;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.StringDrawer_w;
import bit.melon.road_frog.ui.core.TileBoxDrawer;
import bit.melon.road_frog.ui.core.UIBoxButton;

public class UIPlayButton extends UIBoxButton
{
	StringDrawer_w m_button_text = new StringDrawer_w();
	public UIPlayButton()
	{
		super();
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
		// The caption uses scale 0.50, larger than the 0.40 of the smaller menu buttons.
		m_button_text.SetScale(0.50f);
		m_button_text.set_draw_color(0xffffffff);
		m_button_text.SetText("Play");
		m_button_text.SetPos(m_pos.x + m_size.x * 0.5f, m_pos.y + m_size.y * 0.5f);
	}

	@Override
	public void set_attr()
	{
		m_size.Set(240.00f, 80.00f);
		// x = (580 - 240) * 0.5 = 170 centres the 240-wide box. y = 960 - 80 - 10 = 870 puts it on
		// the same bottom row as the exit button, which ends at x = 135.
		m_pos.Set((580 - m_size.x)*0.5f, 960-m_size.y-10.00f);
		m_box = new TileBoxDrawer(ms_bitmap_mgr.get_clip_bitmap("box_11"), m_pos, m_size);

	}

	@Override
	public void draw(GameRenderer game_renderer)
	{
		super.draw(game_renderer);
		draw_button_text(game_renderer);			
	}

	public void draw_button_text(GameRenderer game_renderer)
	{
		m_button_text.draw(game_renderer);
	}

	public void OnClicked()
	{
		// While a fade-out is in progress the click is ignored, so repeated taps do not issue the
		// play request twice.
		if(ms_gameApp.is_fading_out()) return ;
		ms_gameApp.request(GameApp.REQUEST.FADE_MODE_PLAY_GAME);
		ms_gameApp.PlaySound(R.raw.ui_button);
	}

}
