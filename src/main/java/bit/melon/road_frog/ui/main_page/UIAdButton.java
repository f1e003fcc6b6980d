/*
 * An "AD" button that stays invisible and ignores touches until the app reports its interstitial
 * ad has finished loading. Once the ad is loaded, update() raises an alpha factor each frame and
 * pushes the resulting ARGB colour to both the box and the caption, fading them in. Clicking it
 * notifies the app and resets the fade, so the button fades in again the next time the ad is
 * ready.
 */
package bit.melon.road_frog.ui.main_page;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.R;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.StringDrawer_w;
import bit.melon.road_frog.ui.core.TileBoxDrawer;
import bit.melon.road_frog.ui.core.UIBoxButton;
import bit.melon.road_frog.ui.core.UIView;

public class UIAdButton extends UIBoxButton
{
	StringDrawer_w m_button_text = new StringDrawer_w();
	/**
	 * Fade progress from 0 to 1, which maps onto the alpha byte of m_button_color.
	 */
	float m_fade_alpha_factor = 0;
	/**
	 * 0xffffff is white with a zero alpha byte, so the button starts fully transparent.
	 */
	int m_button_color = 0xffffff;

	public UIAdButton()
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
		m_button_text.SetScale(0.40f);
		m_button_text.set_draw_color(0xffffff);
		m_button_text.SetText("AD");

		m_button_text.SetPos(m_pos.x + m_size.x * 0.5f, m_pos.y + m_size.y * 0.5f);
	}

	@Override
	public UIView HitTest(float x, float y)
	{
		// Returning null makes touches pass through the button while the ad is not loaded.
		if(ms_gameApp.get_inter_ad_load_finished() == false)
		{
			return null;
		}
		return super.HitTest(x, y);
	}

	@Override
	public void set_attr()
	{
		m_size.Set(80.00f, 80.00f);
		// With an 80-unit box, x = 580 - 80 - 5 = 495 and y = 960 - 90*3 = 690, near the right
		// edge.
		m_pos.Set(580-m_size.x-5, 960-(10.00f+m_size.y)*3);
		// The box starts with the same zero-alpha colour as the caption, so both fade together.
		m_box = new TileBoxDrawer(ms_bitmap_mgr.get_clip_bitmap("box_11"), m_pos, m_size, 0xffffff);
	}

	@Override
	public boolean update(float delta_time)
	{
		if(ms_gameApp.get_inter_ad_load_finished() == true)
		{
			if(m_fade_alpha_factor < 1)
			{
				// At 2.5 per second the fade finishes in 0.4 s. For example, a 0.1 s frame gives
				// 0.25, (int)(0.25*255) = 63, and a colour of 0x3fffffff.
				m_fade_alpha_factor += 2.5f * delta_time;
				if(m_fade_alpha_factor >= 1) 
				{
					// Once the factor reaches 1 the colour is pinned to opaque white instead of
					// computing an alpha from a factor above 1.
					m_button_color = 0xffffffff;
				}else{
					m_button_color = (int)(m_fade_alpha_factor*255) << 24 | 0xffffff;
				}
				m_button_text.set_draw_color(m_button_color);
				m_box.set_color(m_button_color);
			}
		}

		return super.update(delta_time);
	}

	@Override
	public void draw(GameRenderer game_renderer)
	{
		if(ms_gameApp.get_inter_ad_load_finished() == false)
		{
			return ;
		}
		super.draw(game_renderer);

		draw_button_text(game_renderer);			
	}

	public void draw_button_text(GameRenderer game_renderer)
	{
		m_button_text.draw(game_renderer);
	}

	public void OnClicked()
	{
		ms_gameApp.PlaySound(R.raw.ui_button);
		ms_gameApp.on_ad_button_clicked();

		// Only the fields are reset here. The transparent colour reaches the text and box on the
		// next update() that sees the ad loaded.
		this.reset_button_alpha();
	}

	void reset_button_alpha()
	{
		m_fade_alpha_factor = 0;
		m_button_color = 0xffffff;
	}

}
