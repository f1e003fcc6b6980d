/*
 * Base for animation modulators: an Entity whose draw methods pass straight through to Entity
 * unchanged. Its update reports completion on the first call, and is_hide_ani reports a show.
 * Subclasses override these to offset or scale drawing as time advances.
 */
package bit.melon.road_frog.ui.core.modulator;

import app.melon.gl2drenderer.GL2DRenderer;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.object.Entity;

public class Modulator extends Entity {
    public static final float ms_ani_len = 0.165f;
    
    public boolean is_hide_ani() {
        return false;
    }
    
    /**
     * True means the animation is finished; with no animation here, that holds at once.
     */
    public boolean update(float delta_time) {
        return true;
    }
    
    @Override
    public void drawRect(GameRenderer renderer, Entity.Rect rect, int color) {
        super.drawRect(renderer, rect, color);
    }
    
    @Override
    public void drawBitmapColor(
            GameRenderer renderer,
            GL2DRenderer.GLTexture texture,
            float x, float y,
            float sx, float sy,
            float r,
            int color) {
        super.drawBitmapColor(renderer, texture, x, y, sx, sy, r, color);
    }
    
    @Override
    public void drawBitmapColor_texture_coord(GameRenderer renderer, GL2DRenderer.GLTexture texture, float w, float h, float x, float y, float sx, float sy, float r, int color, float tex_x, float tex_y, float tex_scale_x, float tex_scale_y) {
        super.drawBitmapColor_texture_coord(renderer, texture, w, h, x, y, sx, sy, r, color, tex_x, tex_y, tex_scale_x, tex_scale_y);
    }
}
