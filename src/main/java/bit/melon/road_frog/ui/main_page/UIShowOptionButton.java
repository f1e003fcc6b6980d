/*
 * Main-page button with one centred "Option" label on a box_11 tile. A click plays the button
 * sound and toggles the option page: it hides the page if the main page reports it visible, and
 * otherwise asks the main page to show it. The constructor places the label from m_pos and m_size,
 * while set_attr sizes and positions the box.
 */
package bit.melon.road_frog.ui.main_page;

import android.graphics.Color;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.R;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.StringDrawer_w;
import bit.melon.road_frog.ui.core.TileBoxDrawer;
import bit.melon.road_frog.ui.core.UIBoxButton;
import bit.melon.road_frog.ui.option_page.UIOptionPage;

//////////////////////////////////////////////////////////////////////////

public class UIShowOptionButton extends UIBoxButton
{	StringDrawer_w	m_button_text	= new StringDrawer_w();
	
	//////////////////////////////////////////////////////////////////////
	
	public UIShowOptionButton()
	{	InitText(); 
	}
	
	private void InitText()
	{	String text = "Option";
	
		m_button_text.set_w_font();
		
		m_button_text.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER);
		m_button_text.SetVertAlignType(StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER);
		
		m_button_text.CalcOffsetGab();
		m_button_text.SetScale(0.4f);
		m_button_text.set_draw_color(Color.WHITE);
		
		m_button_text.SetText (text);
		// A single line on the box centre. With set_attr's box (445, 870, 130x80) that is (510,
		// 910).
		m_button_text.SetPos(m_pos.x+m_size.x*0.5f, m_pos.y+m_size.y*0.5f);
	}
	
	//////////////////////////////////////////////////////////////////////
	
	@Override public void set_attr()
	{	m_size.Set(130, 80);
	
		// x = 580 - 130 - 5 = 445 leaves a margin of 5 from the far side of the 580 width. y = 960
		// - 80 - 10 = 870 is the first slot of the 90-step rows used by the Scores and Game State
		// buttons at x 5.
		m_pos.Set
		(	580-m_size.x-5, 
			960-m_size.y-10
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
	
		// Hiding runs the option page's own animation, while showing goes through UIMainPage. The
		// sound plays in both branches.
		if(UIMainPage.get().is_option_visible())
		{	UIOptionPage.get().do_hide_ani();
		}
		else
		{	UIMainPage.get().on_show_option();
		}
	}
	
}
