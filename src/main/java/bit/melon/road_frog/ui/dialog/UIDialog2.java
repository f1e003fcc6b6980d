/*
 * A dialog with a second title line drawn above the first. The base constructor finishes first, so
 * m_pos and m_size are already set when InitText2 runs. InitText2 then places the new line and
 * moves the base title down, and draw_title_text draws both lines.
 */
package bit.melon.road_frog.ui.dialog;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.StringDrawer_w;

public class UIDialog2 extends UIDialog{
	
	
	StringDrawer_w m_title_drawer2 = new StringDrawer_w();
	String   m_title_text2; // 요구사항 2 문구
	

	public UIDialog2(Result_listener p_result_listener, String p_title_text2, float p_scale2, String p_title_text, float p_scale,
			String p_ok_text, String p_cancel_text, boolean p_dark_background) 
	{
		super(p_result_listener, p_title_text, p_scale, p_ok_text, p_cancel_text, p_dark_background);

		m_title_text2 = p_title_text2;
		InitText2(p_scale2);
	}
	
	private void InitText2(float p_scale)
	{
		m_title_drawer2.set_w_font();
		m_title_drawer2.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER);
		m_title_drawer2.SetVertAlignType(StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER);
		m_title_drawer2.CalcOffsetGab();
		m_title_drawer2.SetScale(p_scale);
		m_title_drawer2.set_draw_color(-1);
		m_title_drawer2.SetPos(m_pos.x + m_size.x * 0.5f, m_pos.y + m_size.y * 0.5f - 35);
		m_title_drawer2.SetText(m_title_text2);
		
		// This moves the base title from 20 above center to 15 below, at y 495, so the two lines
		// do not overlap.
		m_title_drawer.SetPos(m_pos.x + m_size.x * 0.5f, m_pos.y + m_size.y * 0.5f + 15);
	}
	
	@Override
	public void draw_title_text(GameRenderer p_renderer)
	{
		super.draw_title_text(p_renderer);
		m_title_drawer2.draw(p_renderer);
	}

}
