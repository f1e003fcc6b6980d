/*
 * Slides whatever an entity draws between an offset position and its real position over a fixed
 * time. init picks the direction and resets the clock. update, called with each frame's elapsed
 * time, turns elapsed over duration into the progress m_t. Every draw override shifts by delta
 * times (1 - m_t). Showing runs m_t from 0 to 1, so drawing starts delta away and comes to rest;
 * hiding runs it from 1 to 0, moving out to the offset.
 */
package bit.melon.road_frog.ui.core.modulator;

import app.melon.gl2drenderer.GL2DRenderer;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore;
import bit.melon.road_frog.object.Entity;

public class ModulatorMove extends Modulator
{
    float m_cur_second;
    float m_duration;
    boolean m_is_hiding;
    
    public float m_delta_x = 0;
    public float m_delta_y = 0;
    /**
     * Progress: 0 draws at the full delta offset, 1 draws exactly where asked.
     */
    public float m_t = 1.0f; // For hidding first.
    
    public ModulatorMove(float delta_x, float delta_y, float duration, boolean is_show) {
        init(delta_x, delta_y, duration, is_show);
    }
    
    /**
     * Zero deltas mean no visible movement; the animation still takes 0.1 s to report done.
     */
    public ModulatorMove() {
        init(0, 0, 0.1f, true);
    }
    
    /**
     * Also serves to restart a modulator, since it resets both the clock and the progress.
     */
    public void init(float delta_x, float delta_y, float duration, boolean is_show) {
        m_cur_second = 0;
        m_duration = duration;
        m_delta_x = delta_x;
        m_delta_y = delta_y;
        m_is_hiding = !is_show;
        if (is_show) {
            m_t = 0;
        } else {
            m_t = 1.0f;
        }
    }
    
    @Override
    public boolean is_hide_ani() {
        return m_is_hiding;
    }
    
    @Override
    public boolean update(float delta_time) {
        m_cur_second += delta_time;
        float t = m_cur_second / m_duration;
        // The clamp keeps m_t within 0..1 past the end and lets the exact t == 1.0f test below
        // hit. For example, duration 0.5 at 0.125 per frame gives t of 0.25, 0.5, 0.75, 1.0, and
        // true on the fourth call.
        if (t > 1.0f) t = 1.0f;
        
        if (m_is_hiding) {
            m_t = 1.0f - t;
            
        } else {
            m_t = t;
        }
        
        // Done once the animation has reached its end.
        
        if (t == 1.0f) {
            return true;
        }
        return false;
    }
    
    // Overwrite Draw Method
    
    @Override
    public void drawRect(GameRenderer renderer, Entity.Rect rect, int color) {
        float left = 0;
        float top = 0;
        float right = 0;
        float bottom = 0;
        // Both edges move by the same amount, so the rect keeps its size; delta_x 100 at m_t 0.25
        // shifts it 75 px.
        left = rect.left + (m_delta_x) * (1 - m_t);
        top = rect.top + (m_delta_y) * (1 - m_t);
        right = rect.right + (m_delta_x) * (1 - m_t);
        bottom = rect.bottom + (m_delta_y) * (1 - m_t);
        super.drawRect(renderer, left, top, right, bottom, color);
    }
    
    @Override
    public void drawBitmapColor(
            GameRenderer renderer,
            BitmapMgrCore.ClipTexture texture,
            float x, float y,
            float sx, float sy,
            float r,
            int color) {
        float dx = m_delta_x;
        float dy = m_delta_y;
        // Points the texture matrix at the clip's sub-rectangle for this draw;
        // restore_texture_matrix at the end undoes it.
        renderer.set_texture_matrix(
                texture.m_tex_x, texture.m_tex_y,
                texture.m_tex_scale_x, texture.m_tex_scale_y);
        
        // 旋转, 平移, 缩放
        renderer.save_matrix();
        translateRatio(renderer, x + dx * (1 - m_t), y + dy * (1 - m_t));
        renderer.rotate(r);
        scaleRatio(renderer, sx, sy);
        // The half-size shift before scaling the unit quad to texture size centres the quad on
        // x,y, so rotation and sx,sy act about that centre.
        renderer.translate(-texture.getWidth() * 0.5f, -texture.getHeight() * 0.5f);
        renderer.scale(texture.getWidth(), texture.getHeight());
        
        // 填色
        renderer.draw_bitmap_color(texture.m_texture, color);
        
        // 恢复
        renderer.restore_matrix();
        renderer.restore_texture_matrix();
    }
    
    @Override
    public void drawBitmapColor(
            GameRenderer renderer,
            GL2DRenderer.GLTexture texture,
            float x, float y,
            float sx, float sy,
            float r,
            int color) {
        // A whole GL texture needs no texture matrix, so only the model matrix is saved and
        // restored.
        float dx = m_delta_x;
        float dy = m_delta_y;
        // 旋转, 平移, 缩放
        renderer.save_matrix();
        translateRatio(renderer, x + dx * (1 - m_t), y + dy * (1 - m_t));
        renderer.rotate(r);
        scaleRatio(renderer, sx, sy);
        renderer.translate(-texture.getWidth() * 0.5f, -texture.getHeight() * 0.5f);
        renderer.scale(texture.getWidth(), texture.getHeight());
        
        // 填色
        renderer.draw_bitmap_color(texture, color);
        
        // Restore
        renderer.restore_matrix();
    }
    
    @Override
    public void drawBitmapColor_texture_coord(
            GameRenderer renderer, GL2DRenderer.GLTexture texture,
            float w, float h,
            float x, float y,
            float sx, float sy,
            float r,
            int color,
            float tex_x,
            float tex_y,
            float tex_scale_x,
            float tex_scale_y) {
        float dx = m_delta_x;
        float dy = m_delta_y;
        renderer.set_texture_matrix(tex_x, tex_y, tex_scale_x, tex_scale_y);
        
        // 旋转, 平移, 缩放
        renderer.save_matrix();
        translateRatio(renderer, x + dx * (1 - m_t), y + dy * (1 - m_t));
        renderer.rotate(r);
        scaleRatio(renderer, sx, sy);
        // The quad size comes from w and h rather than the texture, so the sub-rectangle chosen by
        // the tex_ arguments can be stretched to any size.
        renderer.translate(-w * 0.5f, -h * 0.5f);
        renderer.scale(w, h);
        
        // 填色
        renderer.draw_bitmap_color(texture, color);
        
        // 恢复
        renderer.restore_matrix();
        renderer.restore_texture_matrix();
    }
}
