/*
 * A countdown shown while the game waits to resume. Each update plays a tick whenever the
 * remaining time crosses a whole second at 2, 1 or 0. Start arms the ticks by recording the
 * remaining time, and reset disarms them. draw shows the remaining seconds rounded up, only while
 * the game mode reports it is waiting to resume.
 */
package bit.melon.road_frog.ui.game;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.R;
import bit.melon.road_frog.ui.core.NumberDrawer;
import bit.melon.road_frog.ui.core.NumberDrawer_b;
import bit.melon.road_frog.ui.core.UIView;

import lib.melon.util.Point2;

public class UIResumeText extends UIView
{

	Point2 m_pos = new Point2(290f, 350f);
	NumberDrawer_b m_number_drawer = new NumberDrawer_b();
	float m_prev_second = 0;

	public UIResumeText()
	{
		InitTextDrawer();
	}

	public void reset()
	{
		m_prev_second = 0;
	}

	public void Start()
	{
		// The ticks only run while this value is above zero, so Start has to be called when the
		// resume countdown begins.
		m_prev_second = ms_gameMode.get_resume_mode_second();
	}

	private void InitTextDrawer()
	{

		m_number_drawer.set_b_font();
		m_number_drawer.SetAlignType(NumberDrawer.ALIGN_TYPE.ALIGN_TYPE_CENTER);
		m_number_drawer.SetPos(m_pos.x, m_pos.y);
		m_number_drawer.CalcOffsetGab();
		m_number_drawer.SetScale(1.3271999f);
		m_number_drawer.set_draw_color(0xff55ff55);
	}

	@Override
	public boolean update(float p_delta_second)
	{

		// Once the remaining time reaches zero or below, it is stored here and the ticks stop
		// until the next Start.
		if (m_prev_second > 0)
		{
			float second = ms_gameMode.get_resume_mode_second();
			// This is the whole second the previous frame was in. A tick plays when the current
			// time has fallen to or below that whole second. For example, going from 2.05 to 1.98
			// gives floor 2 and 1.98 <= 2, so the sound plays; going from 2.5 to 2.4 plays
			// nothing.
			int floor_second = (int) (m_prev_second);
			
			m_prev_second = second;

			// 초 단위 경계를 지날 때마다 효과음 재생
			switch (floor_second)
			{
			case 0:
				if (second <= 0)
				{
					ms_gameApp.PlaySound(R.raw.ui_button);
				}
				break;
			case 1:
				if (second <= 1)
				{
					ms_gameApp.PlaySound(R.raw.ui_button);
				}
				break;
			case 2:
				if (second <= 2)
				{
					ms_gameApp.PlaySound(R.raw.ui_button);
				}
				break;

			// Crossings at 3 seconds or more do not play a sound.
			default:
				break;
			}
		}

		return (false);
	}

	@Override
	public void draw(GameRenderer p_renderer)
	{
		if (ms_gameMode.get_waiting_for_resume())
		{
			float second = ms_gameMode.get_resume_mode_second();
			// This rounds up: 2.3 gives 3, while exactly 2.0 gives 2 because the small subtraction
			// keeps whole values from rounding up to the next number.
			int display_second = ((int) (second - 0.000001f)) + 1;
			m_number_drawer.SetNumber(display_second);
			m_number_drawer.draw(p_renderer);
		}

	}

	@Override
	public UIView HitTest(float p_x, float p_y)
	{
		return (null);
	}

}
