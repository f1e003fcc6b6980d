/*
 * Main-page button with one centred "Select Player" label on a box_13 tile. A click plays the
 * button sound and toggles the player-select page: it hides the page if the main page reports it
 * visible, and otherwise asks the main page to show it. The constructor places the label from
 * m_pos and m_size, and set_attr fixes the box.
 */
package bit.melon.road_frog.ui.main_page;

import android.graphics.Color;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.R;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.StringDrawer_w;
import bit.melon.road_frog.ui.core.TileBoxDrawer;
import bit.melon.road_frog.ui.core.UIBoxButton;
import bit.melon.road_frog.ui.sel_player_page.UIPlayerSelectPage;

//////////////////////////////////////////////////////////////////////////

public class UISelectPlayerButton extends UIBoxButton
{	StringDrawer_w	m_button_text	= new StringDrawer_w();
	
	//////////////////////////////////////////////////////////////////////
	
	public UISelectPlayerButton()
	{	InitText(); 
	}
	
	private void InitText()
	{	String text = "Select Player";
	
		m_button_text.set_w_font();
		
		m_button_text.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER);
		m_button_text.SetVertAlignType(StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER);
		
		m_button_text.CalcOffsetGab();
		m_button_text.SetScale(0.4f);
		m_button_text.set_draw_color(Color.WHITE);
		
		m_button_text.SetText (text);
		// A single line on the box centre. With set_attr's box (162.5, 765, 255x70) that is (290,
		// 800).
		m_button_text.SetPos(m_pos.x+m_size.x*0.5f, m_pos.y+m_size.y*0.5f);
	}
	
	//////////////////////////////////////////////////////////////////////
	
	@Override public void set_attr()
	{	m_size.Set(255, 70);
	
		// (580 - 255)*0.5 = 162.5 centres the box. y = 960 - 70 - 125 - 0 = 765, the slot form of
		// the online buttons with no rows subtracted but with a 70 height.
		m_pos.Set
		(	(580 - m_size.x)*0.5f, 
			960 - m_size.y - 125-0
		);
		
		m_box = new TileBoxDrawer
		(	ms_bitmap_mgr.get_clip_bitmap("box_13"), 
			m_pos, 
			m_size );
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
	
		// The toggle asks UIMainPage for the current visibility. Hiding goes through the select
		// page's own animation, while showing goes through the main page. The sound plays in both
		// branches.
		if(UIMainPage.get().is_player_select_visible())
		{	UIPlayerSelectPage.get().do_hide_ani();
		}
		else
		{	UIMainPage.get().on_show_player_select();
		}
	}
	
}
