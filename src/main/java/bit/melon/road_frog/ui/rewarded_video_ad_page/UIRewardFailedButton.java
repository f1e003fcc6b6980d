/*
 * A fallback button that appears after 1.5 seconds with no rewarded video outcome and sends the
 * game to the play result when clicked. update hides it whenever the ad is closed, failed to show
 * or rewarded, and otherwise counts down the delay before showing it. draw and OnClicked do
 * nothing while it is hidden.
 */
package bit.melon.road_frog.ui.rewarded_video_ad_page;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.R;
import bit.melon.road_frog.frame.GameApp;
import bit.melon.road_frog.ui.core.StringDrawer;
import bit.melon.road_frog.ui.core.StringDrawer_w_init;
import bit.melon.road_frog.ui.core.TileBoxDrawer;
import bit.melon.road_frog.ui.core.UIBoxButton;

public class UIRewardFailedButton extends UIBoxButton
{
	StringDrawer_w_init m_button_text=new StringDrawer_w_init();
	
	boolean m_show=false;
	/**
	 * Seconds of delay; it is never reset, so once it reaches zero the button reappears at once
	 * whenever all three ad flags clear.
	 */
	float m_show_second=1.5f;
	
	public UIRewardFailedButton()
	{
		InitText();
	}
	
	private void InitText()
	{
		m_button_text.init(StringDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER, StringDrawer.VERT_ALIGN_TYPE.VERT_ALIGN_TYPE_CENTER, 0.45f, 0xffffffff, "Reward Failed", m_pos.x+m_size.x*0.5f, m_pos.y+m_size.y*0.5f);
	}

	@Override
	public void set_attr()
	{
		m_size.Set(300, 80);
		// Same x of 140 as the continue button, at y = (80+20)*2+565 = 765, one slot lower.
		m_pos.Set((580-m_size.x)*0.5f, (m_size.y+20)*2.0f+565);
		m_box = new TileBoxDrawer(ms_bitmap_mgr.get_clip_bitmap("box_15"), m_pos, m_size, 0xffff4500);
	}

	@Override
	public boolean update(float delta)
	{
		if(ms_gameApp.is_rewarded_video_ad_closed()
		|| ms_gameApp.is_rewarded_video_failed_to_show()
		|| ms_gameApp.is_rewarded_video_reward_succeeded())
		{
			m_show=false;
			return false;
		}
		if(!m_show)
		{
			m_show_second-=delta;
			if(m_show_second<=0.0f)
				m_show=true;
			else
				return false;
		}

		return super.update(delta);
	}

	@Override
	public void draw(GameRenderer renderer)
	{
		if(!m_show)
			return;
		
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

		// No request is made while the app is fading out.
		if(ms_gameApp.is_fading_out())
			return;

		ms_gameApp.request(GameApp.REQUEST.MODE_PLAY_RESULT);
		ms_gameApp.PlaySound(R.raw.ui_button);
	}
}
