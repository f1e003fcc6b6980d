/*
 * The "Close" button under the player list. It draws a tiled box and centred white text, and
 * clicking it plays the UI sound and starts the page's hide animation through the
 * UIPlayerSelectPage singleton. Its position is fixed in page coordinates, not inside the
 * scrolling list.
 */
package bit.melon.road_frog.ui.sel_player_page;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.R;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.StringDrawer_w;
import bit.melon.road_frog.ui.core.TileBoxDrawer;
import bit.melon.road_frog.ui.core.UIBox2Button;

public class UIPlayerPageCloseButton extends UIBox2Button
{
	StringDrawer_w m_button_text = new StringDrawer_w();

	public UIPlayerPageCloseButton()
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
		m_size.Set(190.0f, 60.0f);
		// x = (580 - 190) / 2 = 195 centres the button; y = 743.
		float x = (580.0f - m_size.x) / 2.0f;
		float y = 250.0f + 493.0f;
		m_pos.Set(x, y);

		BitmapMgrCore.ClipTexture clip_tex = ms_bitmap_mgr.get_clip_bitmap("box_12");
		// Plain TileBoxDrawer without vertical clipping, since the button sits outside the
		// scrolling list.
		m_box1 = new TileBoxDrawer(clip_tex, m_pos, m_size, 1.0f, 0xffffffff);

		clip_tex = ms_bitmap_mgr.get_clip_bitmap("box_11");
		m_box2 = new TileBoxDrawer(clip_tex, m_pos, m_size, 1.0f, 0xffffffff);
	}

	@Override
	public void draw(GameRenderer a_renderer)
	{
		super.draw(a_renderer);
		draw_button_text(a_renderer);
	}

	public void draw_button_text(GameRenderer a_renderer)
	{
		// The text is centred on the button, for example (195 + 95, 743 + 30) = (290, 773).
		m_button_text.SetPos(m_pos.x + m_size.x * 0.5f, m_pos.y + m_size.y * 0.5f);
		m_button_text.draw(a_renderer);
	}

	@Override
	public void OnClicked()
	{
		ms_gameApp.PlaySound(R.raw.ui_button);
		// Hiding does not take effect at once: the page stays visible until the hide modulator
		// finishes.
		UIPlayerSelectPage.get().do_hide_ani();
	}

}
