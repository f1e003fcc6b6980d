/*
 * Button drawn as a bitmap scaled to a requested size, using the click bitmap while m_pressed is
 * true and the normal one otherwise. The no-argument constructor loads both bitmaps, sizes the
 * button to 100x100 and positions it from that size; OnClicked does nothing here.
 */
package bit.melon.road_frog.ui.core;

import bit.melon.road_frog.GameRenderer;

public class UISizeButton extends UIButton {

    public float m_zoom_x,m_zoom_y;

    /**
     * Leaves the bitmaps null, so set_bitmap must be called before set_size, which divides by
     * their dimensions.
     */
    public UISizeButton(UINode parent) {
    }

    public UISizeButton() {
        set_bitmap();
        set_size_pos();
    }

    public void set_bitmap(){
        m_click_bitmap = ms_bitmap_mgr.get_clip_bitmap("box_10");
        m_normal_bitmap = ms_bitmap_mgr.get_clip_bitmap("box_10");
    }
    public void set_size_pos(){

        set_size(100,100);
        // The scaled width equals the requested width, so with 100 the x is (580 - 100)*0.5 + 100
        // = 340.
        m_pos.Set((580-(m_click_bitmap.getWidth() * m_zoom_x)) * 0.5f + (m_click_bitmap.getWidth() * m_zoom_x), 0);

    }

    @Override
    public void set_size(float width, float height) {
        // Zoom is requested size over bitmap size, and draw centres the bitmap at m_pos + m_size/2
        // with that zoom, so it covers exactly m_size.
        m_zoom_x = width / m_click_bitmap.getWidth();
        m_zoom_y = height / m_click_bitmap.getHeight();
        m_size.Set(width, height);
    }


    @Override
    public boolean update(float delta) {
        return false;
    }

    @Override
    public void draw(GameRenderer renderer) {
        if (m_pressed) {
            drawBitmapColor(
                    renderer, m_click_bitmap, m_pos.x + m_size.x * 0.5f, m_pos.y + m_size.y * 0.5f, m_zoom_x, m_zoom_y, 0, 0xffffffff
            );
        } else {
            drawBitmapColor(
                    renderer, m_normal_bitmap, m_pos.x + m_size.x * 0.5f, m_pos.y + m_size.y * 0.5f, m_zoom_x, m_zoom_y, 0, 0xffffffff
            );
        }
    }

    @Override
    public void OnClicked() {

    }
    public float get_zoom_x(){
        return m_zoom_x;
    }

    public float get_zoom_y(){
        return m_zoom_y;
    }
}
