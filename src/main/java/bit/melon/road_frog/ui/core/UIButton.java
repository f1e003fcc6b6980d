package bit.melon.road_frog.ui.core;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore;

/**
 * A button that draws m_normal_bitmap or m_click_bitmap at natural size, with its top-left corner
 * at m_pos, depending on m_pressed. Down presses it, move keeps it pressed only over the hit area,
 * and up releases it and calls OnClicked if the pointer is inside. Both bitmaps must be assigned
 * before draw.
 */
public class UIButton extends UIView {

	protected boolean m_pressed;
	protected BitmapMgrCore.ClipTexture m_click_bitmap;
	protected BitmapMgrCore.ClipTexture m_normal_bitmap;

	@Override
	public boolean update(float _dt) {
		return false;
	}
	
	@Override
	public void draw(GameRenderer renderer) {
		if(m_pressed == true) {
			// The center is pos plus half the bitmap size, and -1 as the color sets every bit, the
			// same value as 0xffffffff.
			drawBitmapColor(renderer,
					m_click_bitmap,
					m_pos.x + m_click_bitmap.getWidth() * 0.5f,
					m_pos.y + m_click_bitmap.getHeight() * 0.5f,
							1.f,1.f,0.f,-1);
		} else {
			drawBitmapColor(renderer,
					m_normal_bitmap,
					m_pos.x + m_normal_bitmap.getWidth() * 0.5f,
					m_pos.y + m_normal_bitmap.getHeight() * 0.5f,
							1.f,1.f,0.f,-1);
		}
	}

	public boolean getButtonState() {
		return m_pressed;
	}

	@Override
	public void on_point_down(float x, float y) {
		m_pressed = true;
	}
	
	@Override
	public void on_point_move(float x, float y) {
		m_pressed = (HitTest(x,y) != null);
	}

	@Override
	public void on_point_up(float x, float y) {
		m_pressed = false;
		if(HitTest(x,y) != null) {
			OnClicked();
		}
	}
	
	public void OnClicked() { }
	
}
