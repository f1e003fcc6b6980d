package bit.melon.road_frog.ui.core;

import app.melon.gl2drenderer.GL2DRenderer;

import bit.melon.road_frog.GameRenderer;

/**
 * A check box that draws m_bitmap1 when checked and m_bitmap2 otherwise, at natural size with the
 * top-left corner at m_pos; neither bitmap is assigned here.
 */
public class UIImageCheckBox extends UICheckBox {

	GL2DRenderer.GLTexture m_bitmap1,m_bitmap2;

	UIImageCheckBox() {
		m_size.Set(280, 100);
		// Centers the 280-wide box within 580: x = (580 - 280) * 0.5 = 150, and y is fixed at 320.
		m_pos.Set((580 - m_size.x) * 0.5f, 320);
	}

	@Override
	public void draw(GameRenderer renderer) {
		if(m_check)
			drawBitmap(renderer,
					m_bitmap1,
					m_pos.x + m_bitmap1.getWidth() * 0.5f,
					m_pos.y + m_bitmap1.getHeight() * 0.5f,
					1.f,1.f,0.f);
		else
			drawBitmap(renderer,
					m_bitmap2,
					m_pos.x + m_bitmap2.getWidth() * 0.5f,
					m_pos.y + m_bitmap2.getHeight() * 0.5f,
					1.f,1.f,0.f);
	}

	@Override
	public boolean update(float dt) {
		return false;
	}

}
