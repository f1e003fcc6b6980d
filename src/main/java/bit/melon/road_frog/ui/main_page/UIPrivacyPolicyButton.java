/*
 * Main-page button showing one centred "Privacy Policy" label on a tiled box tinted with
 * s_button_color. A click plays the button sound and asks the game app to open the privacy policy.
 * The constructor places the label once from m_pos and m_size, while set_attr supplies the box
 * geometry and the colour passed to its TileBoxDrawer.
 */
package bit.melon.road_frog.ui.main_page;

import android.graphics.Color;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.R;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.StringDrawer_w;
import bit.melon.road_frog.ui.core.TileBoxDrawer;
import bit.melon.road_frog.ui.core.UIBoxButton;

//////////////////////////////////////////////////////////////////////////

public class UIPrivacyPolicyButton extends UIBoxButton
{	StringDrawer_w	m_button_text	= new StringDrawer_w();
	
	//////////////////////////////////////////////////////////////////////
	
	public static final int s_button_color = 0xffe07e48;
	
	//////////////////////////////////////////////////////////////////////
	
	public UIPrivacyPolicyButton()
	{	InitText(); 
	}
	
	private void InitText()
	{	String text = "Privacy Policy";
	
		m_button_text.set_w_font();
		
		m_button_text.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER);
		m_button_text.SetVertAlignType(StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER);
		
		m_button_text.CalcOffsetGab();
		m_button_text.SetScale(0.4f);
		m_button_text.set_draw_color(Color.WHITE);
		
		m_button_text.SetText (text);
		// A single line sits exactly on the box centre. With set_attr's box (150, 460, 280x65)
		// that is (290, 492.5).
		m_button_text.SetPos(m_pos.x+m_size.x*0.5f, m_pos.y+m_size.y*0.5f);
	}

	//////////////////////////////////////////////////////////////////////
	
	@Override public void set_attr()
	{	m_size.Set(280, 65);
	
		// (580 - 280)*0.5 = 150 centres the box in a 580 width. y is the Rate button's expression,
		// 960 - 65 - 405 - 115 = 375, plus one row of 65 + 20, giving 460.
		m_pos.Set
		(	(580 - m_size.x)*0.5f, 
			960 - m_size.y - 405 - (40+75) + (m_size.y+20)
		);
		
		// Unlike the untinted boxes, this constructor call also takes the colour as a fourth
		// argument.
		m_box = new TileBoxDrawer
		(	ms_bitmap_mgr.get_clip_bitmap("box_15"), 
			m_pos, 
			m_size,
			s_button_color
		);
	}
	
	//////////////////////////////////////////////////////////////////////
	
	@Override public void draw(GameRenderer renderer)
	{	super.draw (renderer);

		draw_button_text (renderer);
	}
	
	public void draw_button_text(GameRenderer renderer)
	{	m_button_text.draw(renderer);
	}
	
	//////////////////////////////////////////////////////////////////////
	
	@Override public void OnClicked()
	{	ms_gameApp.PlaySound(R.raw.ui_button);
		ms_gameApp.OpenPrivacyPolicy();
	}
	
}
