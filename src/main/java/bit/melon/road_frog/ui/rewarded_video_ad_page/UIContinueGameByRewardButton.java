/*
 * A button on the rewarded video ad page that stays hidden until the app reports the ad closed,
 * failed to show or granted its reward, then labels itself by the reward result and routes the
 * player on click. update latches m_show, keeps the label in step with the reward flag, advances
 * an optional zoom modulator and only then passes on to the base button. draw installs that
 * modulator around its own drawing. OnClicked picks continue or result and then clears the reward
 * flag.
 */
package bit.melon.road_frog.ui.rewarded_video_ad_page;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.R;
import bit.melon.road_frog.frame.GameApp;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.StringDrawer_w;
import bit.melon.road_frog.ui.core.TileBoxDrawer;
import bit.melon.road_frog.ui.core.UIBoxButton;
import bit.melon.road_frog.ui.core.UIView;
import bit.melon.road_frog.ui.core.modulator.Modulator;
import bit.melon.road_frog.ui.core.modulator.ModulatorZoom;

public class UIContinueGameByRewardButton extends UIBoxButton
{
	public static final int s_button_color = 0xff16c2b4;

	StringDrawer_w m_button_text=new StringDrawer_w();
	Modulator m_mod=null;
	/**
	 * Last reward state seen by update, so the label text is replaced only when that state flips
	 * rather than every frame.
	 */
	boolean m_reward_success = false;
	boolean m_show=false;

	public UIContinueGameByRewardButton()
	{
		InitText();
	}
	
	private void InitText()
	{
		m_button_text.set_w_font();
		m_button_text.SetAlignType(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER);
		m_button_text.SetVertAlignType(StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER);
		m_button_text.CalcOffsetGab();
		m_button_text.SetScale(0.5f);
		m_button_text.set_draw_color(0xffffffff);
		m_button_text.SetText("End Game");
		// Centres the label on the box using m_pos and m_size as they stand when the constructor
		// runs.
		m_button_text.SetPos(m_pos.x+m_size.x*0.5f, m_pos.y+m_size.y*0.5f);
	}

	@Override
	public void set_attr()
	{
		m_size.Set(300, 80);
		// With a 300 by 80 size this gives x = (580-300)/2 = 140 and y = (80+20)+565 = 665, one
		// 100 unit slot above the failed button.
		m_pos.Set((580-m_size.x)*0.5f, (m_size.y+20)*1.0f+565);
		m_box = new TileBoxDrawer(ms_bitmap_mgr.get_clip_bitmap("box_15"), m_pos, m_size, s_button_color);
	}

	@Override
	public boolean update(float delta)
	{
		if(!m_show)
		{
			// Until one of the three ad outcomes is reported, the modulator and super.update are
			// skipped; once any is seen, m_show stays true for good.
			if(!ms_gameApp.is_rewarded_video_ad_closed()
			&& !ms_gameApp.is_rewarded_video_failed_to_show()
			&& !ms_gameApp.is_rewarded_video_reward_succeeded())
				return false;
			
			m_show=true;
		}
		
		update_modulator(delta);
		
		if(ms_gameApp.is_rewarded_video_reward_succeeded())
		{
			if(!m_reward_success)
			{
				m_button_text.SetText("Continue Game");
			}
			
			m_reward_success=true;
		}
		else
		{
			if(m_reward_success)
			{
				m_button_text.SetText("End Game");
			}
			
			m_reward_success=false;
		}
		
		if(ms_gameApp.is_rewarded_video_failed_to_show())
		{
			m_show=true;
		}

		return super.update(delta);
	}
	
	void update_modulator(float delta)
	{
		if(m_mod!=null && m_mod.update(delta))
			m_mod=null;
	}

	@Override
	public void draw(GameRenderer renderer)
	{
		if(!m_show)
			return;
		
		if(m_mod!=null)
		{
			// Swaps in this button's modulator only for its own drawing and restores the previous
			// one, so views drawn later are unaffected.
			Modulator m=UIView.ms_mod;
			UIView.ms_mod=m_mod;
			draw_this(renderer);
			UIView.ms_mod=m;
		}
		else
		{
			draw_this(renderer);
		}
	}

	public void draw_this(GameRenderer renderer)
	{
		super.draw(renderer);
		draw_button_text(renderer);
	}

	public void draw_button_text(GameRenderer renderer)
	{
		m_button_text.draw(renderer);
	}

	@Override
	public void OnClicked()
	{
		if(!m_show)
			return;
		
		ms_gameApp.PlaySound(R.raw.ui_button);
		
		// Success continues the game, anything else goes to the play result; the reward flag is
		// reset whichever request was made.
		if(ms_gameApp.is_rewarded_video_reward_succeeded())
			ms_gameApp.request(GameApp.REQUEST.REWARD_CONTINUE_GAME);
		else
			ms_gameApp.request(GameApp.REQUEST.MODE_PLAY_RESULT);
		ms_gameApp.reset_reward_succeess_flag();
	}
	
	public void do_show_ani()
	{
		// Zoom lasts 0.165 s around the button centre; when it ends update_modulator only drops it
		// and the button stays shown.
		final float second = 0.33f*0.5f;
		m_mod = new ModulatorZoom(m_pos.x+m_size.x*0.5f, m_pos.y+m_size.y*0.5f, second, true);
	}

	public void do_hide_ani()
	{
		final float second = 0.33f*0.4f;
		m_mod = new ModulatorZoom(m_pos.x+m_size.x*0.5f, m_pos.y+m_size.y*0.5f, second, false);
	}
}
