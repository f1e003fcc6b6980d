/*
 * Scales a drawn element about a fixed center point with separate x and y factors, growing it from
 * a zero-height strip at m_min_zoom_x of its width to full size when showing, or shrinking it back
 * when hiding. update advances a clamped linear progress and stores m_zoom_x and m_zoom_y, which
 * every draw method reads, so it must run before drawing each frame.
 */
package bit.melon.road_frog.ui.core.modulator;

import app.melon.gl2drenderer.GL2DRenderer;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore;
import bit.melon.road_frog.object.Entity;

public class ModulatorSideLine extends Modulator {
    /**
     * Point the scaling keeps fixed, in the same coordinates as the drawn rect and tx, ty.
     */
    public float m_center_x = 0;
    public float m_center_y = 0;
    /**
     * Width factor at the collapsed end; the height factor there is 0.
     */
    public float m_min_zoom_x = 0.5f;
    /**
     * Current factors; the initial values here are overwritten by init in both constructors and by
     * every update.
     */
    public float m_zoom_x = 1, m_zoom_y = 1;

    float m_duration;
    float m_cur_second;
    boolean m_is_hiding;

    @Override
    public boolean is_hide_ani() {
        return m_is_hiding;
    }

    /**
     * Resets the clock and sets the start factors: showing starts collapsed, hiding starts at full
     * size 1, 1.
     */
    public void init(float center_x, float center_y, float min_zoom_x, float duration, boolean in_ani) {
        m_cur_second = 0;
        m_duration = duration;
        m_center_x = center_x;
        m_center_y = center_y;
        m_min_zoom_x = min_zoom_x;
        m_is_hiding = !in_ani;

        if (in_ani) {
            m_zoom_x = min_zoom_x;
            m_zoom_y = 0;
        } else {
            m_zoom_x = 1;
            m_zoom_y = 1;
        }
    }

    public ModulatorSideLine(float center_x, float center_y, float min_zoom_x, float duration, boolean in_ani) {
        init(center_x, center_y, min_zoom_x, duration, in_ani);
    }

    public ModulatorSideLine() {
        // Defaults: center at the origin, half width at the collapsed end, a 0.1 s showing run.
        init(0, 0, 0.5f, 0.1f, true);
    }

    @Override
    public boolean update(float elapsed_second) {
        m_cur_second += elapsed_second;
        // Progress is linear in time and clamped to 1; with a duration of 0, any positive elapsed
        // time gives an infinite ratio, which clamps to 1 and ends the run at once.
        float t = m_cur_second / m_duration;
        if (t > 1)
            t = 1;

        if (m_is_hiding) {
            // Example: min_zoom_x 0.5 and t 0.25 while hiding give zoom_x 0.5 + 0.5 * 0.75 = 0.875
            // and zoom_y 0.75.
            m_zoom_x = m_min_zoom_x + (1 - m_min_zoom_x) * (1 - t);
            m_zoom_y = (1 - t);
        } else {
            m_zoom_x = m_min_zoom_x + (1 - m_min_zoom_x) * t;
            m_zoom_y = t;
        }

        // The exact comparison works because the clamp assigns 1 exactly, so this is true from the
        // frame the duration is reached.
        return t == 1;
    }

    @Override
    public void drawRect(GameRenderer renderer, Entity.Rect source_rect, int color) {
        // Each edge moves toward the center by (1 - zoom) of its distance, so the center stays
        // fixed. Example: top 0, bottom 40, center_y 20 and zoom_y 0.5 give top 10 and bottom 30.
        float dx = m_center_x - source_rect.left;
        float dy = m_center_y - source_rect.top;
        super.drawRect(renderer,
                source_rect.left + (1 - m_zoom_x) * dx,
                source_rect.top + (1 - m_zoom_y) * dy,
                source_rect.left + dx * (1 - m_zoom_x) + (source_rect.right - source_rect.left) * m_zoom_x,
                source_rect.top + dy * (1 - m_zoom_y) + (source_rect.bottom - source_rect.top) * m_zoom_y,
                color);
    }

    @Override
    public void drawBitmapColor(GameRenderer renderer, BitmapMgrCore.ClipTexture texture, float tx, float ty,
                                float scale_x, float scale_y, float angle, int color) {
        // dx, dy run from the draw position to the center, so translating by (1 - zoom) of them
        // keeps the image aligned with drawRect's scaling.
        float dx = m_center_x - tx;
        float dy = m_center_y - ty;

        // Paired with restore_texture_matrix at the end, after the model matrix is restored.
        renderer.set_texture_matrix(texture.m_tex_x, texture.m_tex_y, texture.m_tex_scale_x, texture.m_tex_scale_y);
        renderer.save_matrix();
        translateRatio(renderer, tx + dx * (1 - m_zoom_x), ty + dy * (1 - m_zoom_y));
        renderer.rotate(angle);
        scaleRatio(renderer, scale_x * m_zoom_x, scale_y * m_zoom_y);
        renderer.translate(-texture.getWidth() * 0.5f, - texture.getHeight() * 0.5f);
        renderer.scale(texture.getWidth(), texture.getHeight());
        renderer.draw_bitmap_color(texture.m_texture, color);
        renderer.restore_matrix();
        renderer.restore_texture_matrix();
    }

    @Override
    public void drawBitmapColor(GameRenderer renderer, GL2DRenderer.GLTexture texture, float tx, float ty,
                                float scale_x, float scale_y, float angle, int color) {
        float dx = m_center_x - tx;
        float dy = m_center_y - ty;

        // This texture carries no clip, so only the model matrix is saved and restored.
        renderer.save_matrix();
        translateRatio(renderer, tx + dx * (1 - m_zoom_x), ty + dy * (1 - m_zoom_y));
        renderer.rotate(angle);
        scaleRatio(renderer, scale_x * m_zoom_x, scale_y * m_zoom_y);
        renderer.translate(-texture.getWidth() * 0.5f, - texture.getHeight() * 0.5f);
        renderer.scale(texture.getWidth(), texture.getHeight());
        renderer.draw_bitmap_color(texture, color);
        renderer.restore_matrix();
    }

    @Override
    public void drawBitmapColor_texture_coord(GameRenderer renderer,
                GL2DRenderer.GLTexture texture, float texture_width, float texture_height,
                float tx, float ty, float scale_x, float scale_y, float angle, int color,
                float texture_x, float texture_y, float texture_scale_x, float texture_scale_y) {
        float dx = m_center_x - tx;
        float dy = m_center_y - ty;

        // Texture coordinates and size come from the caller instead of a ClipTexture.
        renderer.set_texture_matrix(texture_x, texture_y, texture_scale_x, texture_scale_y);
        renderer.save_matrix();
        translateRatio(renderer, tx + dx * (1 - m_zoom_x), ty + dy * (1 - m_zoom_y));
        renderer.rotate(angle);
        scaleRatio(renderer, scale_x * m_zoom_x, scale_y * m_zoom_y);
        renderer.translate(-texture_width * 0.5f, - texture_height * 0.5f);
        renderer.scale(texture_width, texture_height);
        renderer.draw_bitmap_color(texture, color);
        renderer.restore_matrix();
        renderer.restore_texture_matrix();
    }
}
