/*
 * Shows or hides an element by scaling it about a fixed centre point, with a decaying wobble
 * around full size. init fixes the overshoot length, amplitude and half-cycle count. update maps
 * elapsed time to a progress value between 0 and m_max_raw_t, and from that to m_zoom_x and
 * m_zoom_y. The draw overrides read those fields to shrink or stretch geometry about (m_center_x,
 * m_center_y). Showing grows to full size and then wobbles; hiding wobbles and then shrinks to
 * nothing.
 */
package bit.melon.road_frog.ui.core.modulator;

import app.melon.gl2drenderer.GL2DRenderer;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore;
import bit.melon.road_frog.object.Entity;

public class ModulatorVertLineOver extends Modulator {
    
    boolean m_is_hiding;
    float m_cur_second;
    float m_duration;
    public float m_center_x = 0;
    public float m_center_y = 0;
    public float m_min_zoom_y = 0.5f;
    public float m_zoom_x = 1;
    public float m_zoom_y = 1;
    /**
     * 1 plus the overshoot length in progress units; progress between 1 and this value is spent in
     * the wobble.
     */
    public float m_max_raw_t;
    /**
     * Peak amplitude of the wobble added to a zoom of 1, before the quadratic decay.
     */
    public float m_add_zoom;
    public float m_half_cycle;
    
    /**
     * Defaults: centre at the origin, minimum vertical zoom 0.5, overshoot offset 1.0, amplitude
     * 0.2, one half cycle, 0.1 seconds, showing.
     */
    public ModulatorVertLineOver() {
        init(0, 0, 0.5f, 1.0f, 0.2f, 1, 0.1f, true);
    }

    public ModulatorVertLineOver(float center_x, float center_y, float min_zoom_y, float max_t_offset, float add_zoom, float half_cycle, float duration, boolean is_showing) {
        init(center_x, center_y, min_zoom_y, max_t_offset, add_zoom, half_cycle, duration, is_showing);
    }
    
    public void init(float center_x, float center_y, float min_zoom_y, float max_t_offset, float add_zoom, float half_cycle, float duration, boolean is_showing) {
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
        // With max_t_offset 1, this is 2, so half the duration grows the element to full size and
        // the other half wobbles.
        m_max_raw_t = 1.0f + max_t_offset;
        m_add_zoom = add_zoom;
        m_half_cycle = half_cycle;
    }
    
    @Override
    public boolean is_hide_ani() {
        return m_is_hiding;
    }
    
    @Override
    public boolean update(float elapsed_second) {
        m_cur_second += elapsed_second;
        // raw_t runs from 0 to m_max_raw_t over duration and is clamped there, so zoom ends on the
        // curve. Hiding mirrors the path: it starts in the overshoot and ends shrinking to 0.
        float raw_t = m_cur_second * m_max_raw_t / m_duration;
        if (raw_t > m_max_raw_t) raw_t = m_max_raw_t;
        if (m_is_hiding) {
            // At the start of a hide, this gives m_max_raw_t, where the decay term is 0 and the
            // zoom is exactly 1, so a hide starts from the resting size.
            raw_t = m_max_raw_t - raw_t;
        }
        if (raw_t >= 1.0f) {
            // Past full size: oscillate around 1 with an amplitude that decays quadratically
            float t_over = raw_t - 1.0f;
            float max_over_t = m_max_raw_t - 1.0f;
            // A half-sine is scaled by (1 - t_over / max_over_t)^2, so zoom is exactly 1 at both
            // ends of the overshoot. With the defaults at t_over 0.5: 1 + 0.2 * sin(pi/2) * 0.25 =
            // 1.05. m_half_cycle counts half periods; above 1, zoom also dips below 1.
            m_zoom_x = 1.0f + m_add_zoom * (float)Math.sin(m_half_cycle * 3.141592f * t_over / max_over_t) * (max_over_t - t_over) * (max_over_t - t_over) / (max_over_t * max_over_t);
            // The vertical zoom copies the horizontal overshoot scaled by (1 - m_min_zoom_y): with
            // a minimum of 0.5 and zoom_x of 1.05, it is 1.025, so the height wobbles less than
            // the width.
            m_zoom_y = m_min_zoom_y + (1.0f - m_min_zoom_y) * m_zoom_x;
        } else {
            // Below full size, the width grows linearly from 0 and the height grows linearly from
            // m_min_zoom_y.
            m_zoom_x = raw_t;
            m_zoom_y = m_min_zoom_y + (1.0f - m_min_zoom_y) * raw_t;
        }
        // Completion is judged on elapsed time, which covers both directions; while hiding, raw_t
        // ends at 0 rather than at the cap.
        return (m_cur_second >= m_duration);
    }
    
    @Override
    public void drawRect(GameRenderer renderer, 
            Entity.Rect rect, 
            int color) {
        // Edges move toward the centre by (1 - zoom) of their distance, so a zoom above 1 during
        // the wobble pushes them outward past their resting place.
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
        // The clip's texture window wraps the model-matrix save and restore, and is undone last.
        renderer.set_texture_matrix(texture.m_tex_x, texture.m_tex_y, texture.m_tex_scale_x, texture.m_tex_scale_y);
        renderer.save_matrix();
        // Rotation precedes the scale, so the two zoom factors stretch along the bitmap's rotated
        // axes.
        translateRatio(renderer, x + center_offset_x * (1.0f - m_zoom_x), y + center_offset_y * (1.0f - m_zoom_y));
        renderer.rotate(rotation);
        scaleRatio(renderer, scale_x * m_zoom_x, scale_y * m_zoom_y);
        // Offsetting by minus half the size before scaling to it centres the image on the anchor.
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
        // No texture matrix is set here; whichever one is current applies.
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
        // The caller's width and height stand in for the texture size when centring and scaling.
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
