/*
 * Animates an element appearing or disappearing by shrinking it toward a fixed centre point. The
 * horizontal zoom runs between 0 and 1, while the vertical zoom only runs between m_min_zoom_y and
 * 1. init picks the direction and resets the clock, and update advances the clock and recomputes
 * m_zoom_x and m_zoom_y. Each draw override reads those two fields to pull a rectangle or bitmap
 * toward (m_center_x, m_center_y) before passing it to the renderer. update returns true once the
 * full duration has passed.
 */
package bit.melon.road_frog.ui.core.modulator;

import app.melon.gl2drenderer.GL2DRenderer;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore;
import bit.melon.road_frog.object.Entity;

public class ModulatorVertLine extends Modulator {
    
    /**
     * Set by init as the inverse of is_showing; it decides whether update drives the zoom down
     * toward 0 or up toward 1.
     */
    boolean m_is_hiding;
    float m_cur_second;
    float m_duration;
    public float m_center_x = 0;
    public float m_center_y = 0;
    public float m_min_zoom_y = 0.5f;
    public float m_zoom_x = 1;
    public float m_zoom_y = 1;
    
    /**
     * Defaults to a 0.1 second show animation centred on the origin, with a minimum vertical zoom
     * of 0.5.
     */
    public ModulatorVertLine() {
        init(0, 0, 0.5f, 0.1f, true);
    }

    public ModulatorVertLine(float center_x, float center_y, float min_zoom_y, float duration, boolean is_showing) {
        init(center_x, center_y, min_zoom_y, duration, is_showing);
    }
    
    /**
     * Resets the clock and puts the zoom at the starting pose, so an instance can be replayed and
     * draws correctly even before its first update.
     */
    public void init(float center_x, float center_y, float min_zoom_y, float duration, boolean is_showing) {
        m_cur_second = 0;
        m_duration = duration;
        m_center_x = center_x;
        m_center_y = center_y;
        m_min_zoom_y = min_zoom_y;
        m_is_hiding = !is_showing;
        if (is_showing) {
            m_zoom_x = 0;
            m_zoom_y = min_zoom_y;
        } else {
            m_zoom_x = 1;
            m_zoom_y = 1;
        }
    }
    
    @Override
    public boolean is_hide_ani() {
        return m_is_hiding;
    }
    
    @Override
    public boolean update(float elapsed_second) {
        m_cur_second += elapsed_second;
        // With a zero duration, any positive elapsed time gives infinity here, which the clamp
        // below turns into 1 at once.
        float raw_t = m_cur_second / m_duration;
        if (raw_t > 1.0f) {
            raw_t = 1.0f;
        }
        if (m_is_hiding) {
            m_zoom_x = 1.0f - raw_t;
            // The vertical zoom follows the horizontal one linearly but starts from m_min_zoom_y
            // rather than 0: with a minimum of 0.5 and zoom_x of 0.5, it is 0.75.
            m_zoom_y = m_min_zoom_y + (1.0f - m_min_zoom_y) * m_zoom_x;
        } else {
            m_zoom_x = raw_t;
            m_zoom_y = m_min_zoom_y + (1.0f - m_min_zoom_y) * raw_t;
        }
        // The clamp makes raw_t exactly 1 once the duration is reached, so this exact float
        // comparison reliably reports completion.
        return (raw_t == 1.0f);
    }
    
    @Override
    public void drawRect(GameRenderer renderer, 
            Entity.Rect rect, 
            int color) {
        // Each edge moves toward the centre by (1 - zoom) of its distance, and the size is scaled
        // by zoom: with left 0, right 100, centre x 50 and zoom_x 0.5, the drawn span is 25 to 75.
        float center_offset_x = m_center_x - rect.left;
        float center_offset_y = m_center_y - rect.top;
        super.drawRect(renderer,
                rect.left + center_offset_x * (1.0f - m_zoom_x), rect.top + center_offset_y * (1.0f - m_zoom_y), 
                rect.left + center_offset_x * (1.0f - m_zoom_x) + (rect.right - rect.left) * m_zoom_x, rect.top + center_offset_y * (1.0f - m_zoom_y) + (rect.bottom - rect.top) * m_zoom_y, 
                color);
    }
    
    @Override
    public void drawBitmapColor(GameRenderer renderer,
            BitmapMgrCore.ClipTexture texture,
            float x, float y, float scale_x, float scale_y, float rotation,
            int color) {
        float center_offset_x = m_center_x - x;
        float center_offset_y = m_center_y - y;
        // The clip's texture window is set before the model matrix is saved and restored after it,
        // so it wraps the whole draw.
        renderer.set_texture_matrix(texture.m_tex_x, texture.m_tex_y, texture.m_tex_scale_x, texture.m_tex_scale_y);
        renderer.save_matrix();
        // Rotation is applied before the scale, so the separate horizontal and vertical zooms act
        // along the bitmap's own rotated axes.
        translateRatio(renderer, x + center_offset_x * (1.0f - m_zoom_x), y + center_offset_y * (1.0f - m_zoom_y));
        renderer.rotate(rotation);
        scaleRatio(renderer, scale_x * m_zoom_x, scale_y * m_zoom_y);
        // Shifting by minus half the texture size before scaling to that size puts the image's
        // middle, not its corner, on the anchor.
        renderer.translate(-texture.getWidth() * 0.5f, -texture.getHeight() * 0.5f);
        renderer.scale(texture.getWidth(), texture.getHeight());
        renderer.draw_bitmap_color(texture.m_texture, color);
        renderer.restore_matrix();
        renderer.restore_texture_matrix();
    }
    
    @Override
    public void drawBitmapColor(GameRenderer renderer,
            GL2DRenderer.GLTexture texture,
            float x, float y, float scale_x, float scale_y, float rotation,
            int color) {
        float center_offset_x = m_center_x - x;
        float center_offset_y = m_center_y - y;
        // Unlike the clip overload, this one leaves the current texture matrix untouched.
        renderer.save_matrix();
        translateRatio(renderer, x + center_offset_x * (1.0f - m_zoom_x), y + center_offset_y * (1.0f - m_zoom_y));
        renderer.rotate(rotation);
        scaleRatio(renderer, scale_x * m_zoom_x, scale_y * m_zoom_y);
        renderer.translate(-texture.getWidth() * 0.5f, -texture.getHeight() * 0.5f);
        renderer.scale(texture.getWidth(), texture.getHeight());
        renderer.draw_bitmap_color(texture, color);
        renderer.restore_matrix();
    }
    
    @Override
    public void drawBitmapColor_texture_coord(GameRenderer renderer,
            GL2DRenderer.GLTexture texture,
            float width, float height,
            float x, float y, float scale_x, float scale_y, float rotation,
            int color,
            float tex_x, float tex_y,
            float tex_scale_x, float tex_scale_y) {
        float center_offset_x = m_center_x - x;
        float center_offset_y = m_center_y - y;
        // The explicit width and height replace the texture's own size for centring and scaling.
        renderer.set_texture_matrix(tex_x, tex_y, tex_scale_x, tex_scale_y);
        renderer.save_matrix();
        translateRatio(renderer, x + center_offset_x * (1.0f - m_zoom_x), y + center_offset_y * (1.0f - m_zoom_y));
        renderer.rotate(rotation);
        scaleRatio(renderer, scale_x * m_zoom_x, scale_y * m_zoom_y);
        renderer.translate(-width * 0.5f, -height * 0.5f);
        renderer.scale(width, height);
        renderer.draw_bitmap_color(texture, color);
        renderer.restore_matrix();
        renderer.restore_texture_matrix();
    }
    
}
