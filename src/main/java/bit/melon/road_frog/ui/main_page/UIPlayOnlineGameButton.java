/*
 * Main-page button that draws a tiled box with two stacked labels, "Online" above "Play", and on
 * click plays the button sound and asks the game app to start a game with invited players. The
 * constructor builds both labels once from m_pos and m_size. set_attr fixes the box geometry. draw
 * paints the box through the superclass and then the labels.
 */
package bit.melon.road_frog.ui.main_page;

import android.graphics.Color;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.R;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.StringDrawer_w;
import bit.melon.road_frog.ui.core.StringDrawer_w_init;
import bit.melon.road_frog.ui.core.TileBoxDrawer;
import bit.melon.road_frog.ui.core.UIBoxButton;

//////////////////////////////////////////////////////////////////////////

public class UIPlayOnlineGameButton extends UIBoxButton
{	StringDrawer_w_init m_button_text_0	= new StringDrawer_w_init();
	StringDrawer_w		m_button_text	= new StringDrawer_w();
	
	/**
	 * Each label's centre sits this far from the box centre, one on each side, so the two lines
	 * end up 29 units apart.
	 */
	static final float s_text_offset_y = 14.5f;
	
	//////////////////////////////////////////////////////////////////////
	
	public UIPlayOnlineGameButton()
	{	Init_text_0(); 
		InitText(); 
	}
	
	private void Init_text_0()
	{	
		// Builds the upper line at the box centre minus s_text_offset_y. With set_attr's box (190,
		// 565, 200x80) that is (290, 590.5).
		m_button_text_0.init
		(	StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER, 
			StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER, 
			0.37f, 
			Color.WHITE, 
			"Online", 
			m_pos.x+m_size.x*0.5f, 
			m_pos.y+m_size.y*0.5f - s_text_offset_y);
	}
	
	private void InitText()
	{	String text = "Play";
	
		m_button_text.set_w_font();
		
		m_button_text.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER);
		m_button_text.SetVertAlignType(StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER);
		
		m_button_text.CalcOffsetGab();
		m_button_text.SetScale(0.37f);
		m_button_text.set_draw_color(Color.WHITE);
		
		m_button_text.SetText (text);
		// Builds the lower line, offset the other way from the same centre. With the same box it
		// lands at (290, 619.5).
		m_button_text.SetPos(m_pos.x+m_size.x*0.5f, m_pos.y+m_size.y*0.5f+s_text_offset_y);
	}
	
	//////////////////////////////////////////////////////////////////////
	
	@Override public void set_attr()
	{	m_size.Set(200, 80);
	
		// Puts the box in the third slot of a column centred on x 290 that steps 95 (height 80
		// plus a 15 gap) per slot. That gives y = 960 - 80 - 125 - 95*2 = 565 and x = 290 - 100 =
		// 190.
		m_pos.Set
		(	290 - m_size.x*0.5f, 
			960 - m_size.y - 125 - (m_size.y+15)*2
		);
		
		m_box = new TileBoxDrawer
		(	ms_bitmap_mgr.get_clip_bitmap("box_11"), 
			m_pos, 
			m_size );
	}
	
	//////////////////////////////////////////////////////////////////////
	
	@Override public void draw(GameRenderer renderer)
	{	super.draw (renderer);

		// The labels are drawn after super.draw, so they follow the box in draw order.
		draw_button_text (renderer);
	}
	
	public void draw_button_text(GameRenderer renderer)
	{	m_button_text_0.draw(renderer);
		m_button_text.draw(renderer);
	}
	
	//////////////////////////////////////////////////////////////////////
	
	@Override public void OnClicked()
	{	ms_gameApp.PlaySound(R.raw.ui_button);
		ms_gameApp.start_game_with_invite_players();
	}
	
}
