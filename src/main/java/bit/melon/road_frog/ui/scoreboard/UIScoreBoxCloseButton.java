/*
 * Close button at the foot of the high score page: two tile boxes with a centred Close label, and
 * a click plays the button sound and starts the page's hide animation.
 */
package bit.melon.road_frog.ui.scoreboard;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.R;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.StringDrawer_w;
import bit.melon.road_frog.ui.core.TileBoxDrawer;
import bit.melon.road_frog.ui.core.UIBox2Button;

public class UIScoreBoxCloseButton extends UIBox2Button
{
	StringDrawer_w m_button_text=new StringDrawer_w();
	
	public UIScoreBoxCloseButton()
	{
		InitText();
	}
	
	private void InitText()
	{
		m_button_text.set_w_font();
		m_button_text.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER);
		m_button_text.SetVertAlignType(StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER);
		m_button_text.CalcOffsetGab();
		m_button_text.SetScale(0.4f);
		m_button_text.set_draw_color(0xffffffff);
		m_button_text.SetText("Close");
	}

	@Override
	public void set_attr()
	{
		m_size.Set(190, 60);
		// x = (580-190)/2 = 195 centres the 190 by 60 button; y 748 sits below the score list.
		m_pos.Set((580-m_size.x)*0.5f, 748);
		// Both boxes share position, size and the four inset values, differing only in the clip
		// bitmap.
		m_box1 = new TileBoxDrawer(ms_bitmap_mgr.get_clip_bitmap("box_12"), m_pos, m_size, 18, 17, 53, 49, 1.0f, 0xffffffff);
		m_box2 = new TileBoxDrawer(ms_bitmap_mgr.get_clip_bitmap("box_3"), m_pos, m_size, 18, 17, 53, 49, 1.0f, 0xffffffff);
	}

	@Override
	public void draw(GameRenderer renderer)
	{
		super.draw(renderer);
		draw_button_text(renderer);
	}

	public void draw_button_text(GameRenderer renderer)
	{
		// The label is placed at the box centre on each draw, so it follows any change to m_pos.
		m_button_text.SetPos(m_pos.x+m_size.x*0.5f, m_pos.y+m_size.y*0.5f);
		m_button_text.draw(renderer);
	}

	@Override
	public void OnClicked()
	{
		ms_gameApp.PlaySound(R.raw.ui_button);
		// Relies on UIHighScorePage already existing; the page is what adds this button, after
		// storing its instance.
		UIHighScorePage.get().do_hide_ani();
	}
}
