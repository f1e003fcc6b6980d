/*
 * A box-style button with a text label, placed in the lower right of the dialog box, that passes
 * its click to the parent dialog's cancel handler. The label is centered on the button again at
 * every draw, so it follows any later change to m_pos or m_size.
 */
package bit.melon.road_frog.ui.dialog;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.StringDrawer_w;
import bit.melon.road_frog.ui.core.TileBoxDrawer;
import bit.melon.road_frog.ui.core.UIBoxButton;

public class UIDialogCancelButton extends UIBoxButton
{
	StringDrawer_w m_button_text = new StringDrawer_w();
	UIDialog m_parent;
	
	public UIDialogCancelButton(UIDialog p_parent, String p_button_text)
	{
		
		m_parent = p_parent;
		InitText(p_button_text);
	}

	@Override
	public void set_attr()
	{

		m_size.Set(150, 70);
		// With a size of 150x70 this gives x 310 and y 555. The button spans 310 to 460, which is
		// 30 inside the box's right edge at 490, and its bottom at 625 is 30 above the box's
		// bottom at 655.
		m_pos.Set(490 - m_size.x - 30, 625 - m_size.y);

		m_box = new TileBoxDrawer(ms_bitmap_mgr.get_clip_bitmap("box_3"), m_pos, m_size, 18, 17, 53, 49, 1, -1);

	}
	
	private void InitText(String p_text)
	{
		m_button_text.set_w_font();
		m_button_text.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER);
		m_button_text.SetVertAlignType(StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER);
		m_button_text.CalcOffsetGab();
		m_button_text.SetScale(0.4f);
		m_button_text.set_draw_color(-1);
		m_button_text.SetText(p_text);
	}
	
	@Override
	public void draw(GameRenderer p_renderer)
	{
		super.draw(p_renderer);
		draw_button_text(p_renderer);
	}
	
	public void draw_button_text(GameRenderer p_renderer)
	{
		// The label is placed at the button center, (385, 590) with the default layout.
		m_button_text.SetPos(m_pos.x + m_size.x * 0.5f, m_pos.y + m_size.y * 0.5f);
		m_button_text.draw(p_renderer);
	}
	

	@Override
	public void OnClicked()
	{
		
		// The parent dialog calls the listener's On_cancel and then plays its hide animation.
		m_parent.on_cancel_clicked();
	}

}
