/*
 * Main-page button labelled "Online" over "Quick Play" on a box_15 tile tinted with
 * s_button_color. A click plays the button sound and asks the game app to start a quick game. The
 * constructor lays out both labels from m_pos and m_size, set_attr places the box, and draw paints
 * the box and then both labels. It shares its x column and vertical step with the Play Online and
 * See Invitations buttons.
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

public class UIQuickGameOnlineButton extends UIBoxButton
{	StringDrawer_w_init m_button_text_0	= new StringDrawer_w_init();
	StringDrawer_w		m_button_text	= new StringDrawer_w();
	
	/**
	 * Vertical distance of each label from the box centre, so the two lines are 29 units apart.
	 */
	static final float s_text_offset_y = 14.5f;
	
	//////////////////////////////////////////////////////////////////////
	
	public static final int s_button_color = 0xffFFC000;
	
	//////////////////////////////////////////////////////////////////////
	
	public UIQuickGameOnlineButton()
	{	InitText0();
		InitText();
	}
	
	/**
	 * Builds the upper "Online" line in one init call. With set_attr's box (190, 660, 200x80) its
	 * centre is (290, 685.5).
	 */
	private void InitText0()
	{	this.m_button_text_0.init
		(	StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER, 
			StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER, 
			0.37f, 
			Color.WHITE, 
			"Online", 
			m_pos.x+m_size.x*0.5f, 
			m_pos.y+m_size.y*0.5f - s_text_offset_y);
	}
	
	private void InitText()
	{	String text = "Quick Play";
	
		m_button_text.set_w_font();
		
		m_button_text.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER);
		m_button_text.SetVertAlignType(StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER);
		
		m_button_text.CalcOffsetGab();
		m_button_text.SetScale(0.37f);
		m_button_text.set_draw_color(Color.WHITE);
		
		m_button_text.SetText (text);
		// Builds the lower line, mirrored below the same centre, at (290, 714.5).
		m_button_text.SetPos(m_pos.x+m_size.x*0.5f, m_pos.y+m_size.y*0.5f+s_text_offset_y);
	}
	
	//////////////////////////////////////////////////////////////////////
	
	@Override public void set_attr()
	{	m_size.Set(200, 80);
	
		// Uses the first slot of the shared column, stepping 95 (80 + 15) per slot: y = 960 - 80 -
		// 125 - 95 = 660. Play Online uses *2 (565) and See Invitations uses *3 (470).
		m_pos.Set
		(	290 - m_size.x*0.5f, 
			960 - m_size.y - 125 - (m_size.y+15)*1
		);
		
		// Uses box_15 tinted with s_button_color, where Play Online uses the untinted box_11.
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
	{	m_button_text_0.draw(renderer);
		m_button_text.draw(renderer);
	}
	
	//////////////////////////////////////////////////////////////////////
	
	@Override public void OnClicked()
	{	ms_gameApp.PlaySound(R.raw.ui_button);
		ms_gameApp.startQuickGame();
	}
	
}
