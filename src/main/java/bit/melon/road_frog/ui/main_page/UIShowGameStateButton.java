/*
 * Main-page button labelled "Game" over "State" on a box_11 tile in the left column. A click plays
 * the button sound and toggles the game-state page. The constructor builds both labels once from
 * m_pos and m_size, set_attr places the box two rows down from the column's first slot, and draw
 * paints the box and then both lines.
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
import bit.melon.road_frog.ui.game_state_page.UIGameStatePage;

//////////////////////////////////////////////////////////////////////////

public class UIShowGameStateButton extends UIBoxButton
{	StringDrawer_w_init m_button_text_0 = new StringDrawer_w_init();
	StringDrawer_w		m_button_text	= new StringDrawer_w();
	
	/**
	 * Distance of each label from the box centre, so "Game" and "State" are 29 apart.
	 */
	static final float s_text_offset_y = 14.5f;
	
	//////////////////////////////////////////////////////////////////////
	
	public UIShowGameStateButton()
	{	InitText0(); 
		InitText();
	}
	
	
	/**
	 * Builds the upper line at scale 0.37, while the lower line uses 0.4. With set_attr's box (5,
	 * 690, 130x80) it centres at (70, 715.5).
	 */
	private void InitText0()
	{	m_button_text_0.init
		(	StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER, 
			StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER, 
			0.37f, 
			Color.WHITE, 
			"Game", 
			m_pos.x+m_size.x*0.5f, 
			m_pos.y+m_size.y*0.5f - s_text_offset_y);
	}
	
	private void InitText()
	{	String text = "State";
		
		m_button_text.set_w_font();
		
		m_button_text.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER);
		m_button_text.SetVertAlignType(StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER);
		
		m_button_text.CalcOffsetGab();
		m_button_text.SetScale(0.4f);
		m_button_text.set_draw_color(Color.WHITE);
		
		m_button_text.SetText (text);
		// Builds the lower line below the same centre, at (70, 744.5).
		m_button_text.SetPos(m_pos.x+m_size.x*0.5f, m_pos.y+m_size.y*0.5f+s_text_offset_y);
	}
	
	//////////////////////////////////////////////////////////////////////
	
	@Override public void set_attr()
	{	m_size.Set(130, 80);
	
		// Left column at x 5, stepping 90 (80 + 10) from the first slot at 960 - 80 - 10 = 870.
		// This button uses *2 (690), and the Scores button uses *1 (780).
		m_pos.Set
		(	5, 
			960-m_size.y-10 - (m_size.y+10)*2
		);
		
		m_box = new TileBoxDrawer
		(	ms_bitmap_mgr.get_clip_bitmap("box_11"), 
			m_pos, 
			m_size );
	}
	
	//////////////////////////////////////////////////////////////////////
	
	@Override public void draw(GameRenderer renderer)
	{	super.draw (renderer);

		draw_button_text (renderer);
	}
	
	public void draw_button_text(GameRenderer renderer)
	{	m_button_text_0.draw(renderer);
		m_button_text.draw(renderer);
	}
	
	//////////////////////////////////////////////////////////////////////
	
	@Override public void OnClicked()
	{	ms_gameApp.PlaySound(R.raw.ui_button);
	
		// If the main page reports the game-state page visible, that page runs its hide animation.
		// Otherwise the main page is asked to show it.
		if(UIMainPage.get().is_game_state_page_visible())
		{	UIGameStatePage.get().do_hide_ani();
		}
		else
		{	UIMainPage.get().on_show_game_state_page();
		}
	}
	
}
