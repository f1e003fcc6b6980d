/*
 * Main-page button with one centred "Scores" label on a box_11 tile in the left column. A click
 * plays the button sound and toggles the high-score page: it hides the page if the main page
 * reports it visible, and otherwise asks the main page to show it. The constructor places the
 * label from m_pos and m_size, and set_attr places the box.
 */
package bit.melon.road_frog.ui.main_page;

import android.graphics.Color;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.R;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.StringDrawer_w;
import bit.melon.road_frog.ui.core.TileBoxDrawer;
import bit.melon.road_frog.ui.core.UIBoxButton;
import bit.melon.road_frog.ui.scoreboard.UIHighScorePage;

//////////////////////////////////////////////////////////////////////////

public class UIShowScoreButton extends UIBoxButton
{	StringDrawer_w	m_button_text	= new StringDrawer_w();
	
	//////////////////////////////////////////////////////////////////////
	
	public UIShowScoreButton()
	{	InitText(); 
	}
	
	private void InitText()
	{	String text = "Scores";
	
		m_button_text.set_w_font();
		
		m_button_text.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER);
		m_button_text.SetVertAlignType(StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER);
		
		m_button_text.CalcOffsetGab();
		m_button_text.SetScale(0.4f);
		m_button_text.set_draw_color(Color.WHITE);
		
		m_button_text.SetText (text);
		// A single line on the box centre. With set_attr's box (5, 780, 130x80) that is (70, 820).
		m_button_text.SetPos(m_pos.x+m_size.x*0.5f, m_pos.y+m_size.y*0.5f);
	}
	
	//////////////////////////////////////////////////////////////////////
	
	@Override public void set_attr()
	{	m_size.Set(130, 80);
	
		// Second slot of the left column, stepping 90 (80 + 10): y = 960 - 80 - 10 - 90 = 780. The
		// Game State button sits one step further, at 690.
		m_pos.Set
		(	5, 
			960-m_size.y-10 - (m_size.y+10)*1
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
	{	m_button_text.draw(renderer);
	}
	
	//////////////////////////////////////////////////////////////////////
	
	@Override public void OnClicked()
	{	ms_gameApp.PlaySound(R.raw.ui_button);
	
		// Visibility comes from UIMainPage. Hiding goes through UIHighScorePage's animation, while
		// showing goes back through the main page.
		if(UIMainPage.get().is_high_score_visible())
		{	UIHighScorePage.get().do_hide_ani();
		}
		else
		{	UIMainPage.get().on_show_high_score();
		}
	}
	
}
