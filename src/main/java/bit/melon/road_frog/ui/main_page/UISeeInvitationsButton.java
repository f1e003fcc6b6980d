/*
 * Main-page button with "Online" stacked over "See Invitations" on a box_11 tile. A click plays
 * the button sound and asks the game app to show invitations. The constructor lays out both labels
 * once from m_pos and m_size, set_attr places the box in the third slot of the online-button
 * column, and draw paints the box and then both lines.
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

public class UISeeInvitationsButton extends UIBoxButton
{	StringDrawer_w_init m_button_text_0 = new StringDrawer_w_init();
	StringDrawer_w		m_button_text	= new StringDrawer_w();
	
	/**
	 * This offset is one unit smaller than the 14.5 of the sibling two-line buttons, so the lines
	 * here are 27 apart. Both labels also use scale 0.3 instead of 0.37.
	 */
	static final float s_text_offset_y = 13.5f;
	
	//////////////////////////////////////////////////////////////////////
	
	public UISeeInvitationsButton()
	{	Init_text_0();
		InitText();
	}
	
	private void Init_text_0()
	{	
		// Builds the upper "Online" line. With set_attr's box (190, 470, 200x80) it centres at
		// (290, 496.5).
		this.m_button_text_0.init
		(	StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER, 
			StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER, 
			0.3f, 
			Color.WHITE, 
			"Online", 
			m_pos.x+m_size.x*0.5f, 
			m_pos.y+m_size.y*0.5f - s_text_offset_y);
	}
	
	private void InitText()
	{	String text = "See Invitations";
	
		m_button_text.set_w_font();
		
		m_button_text.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER);
		m_button_text.SetVertAlignType(StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER);
		
		m_button_text.CalcOffsetGab();
		m_button_text.SetScale(0.3f);
		m_button_text.set_draw_color(Color.WHITE);
		
		m_button_text.SetText (text);
		// Builds the lower line at the same x, 13.5 below the box centre of 510, at 523.5.
		m_button_text.SetPos(m_pos.x+m_size.x*0.5f, m_pos.y+m_size.y*0.5f+s_text_offset_y);
	}
	
	//////////////////////////////////////////////////////////////////////
	
	@Override public void set_attr()
	{	m_size.Set(200, 80);
	
		// Third slot of the 95-step column: y = 960 - 80 - 125 - 95*3 = 470, and x = 290 - 100 =
		// 190, as for Quick Play and Play Online.
		m_pos.Set
		(	290 - m_size.x*0.5f, 
			960 - m_size.y - 125 - (m_size.y+15)*3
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
		ms_gameApp.see_invitations();
	}
	
}
