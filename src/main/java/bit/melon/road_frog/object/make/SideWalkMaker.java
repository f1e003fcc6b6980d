/*
 * Row object that only draws a sidewalk strip at its y. It spawns no obstacles and does not act as
 * a collidee. SetPos sets the position, then loads and scales the bitmap and reads the sidewalk
 * type from the game mode. update reports true once the row is below the screen bottom.
 */
package bit.melon.road_frog.object.make;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.bitmapmgr.BitmapMgrCore;
import bit.melon.road_frog.object.GameObject;

public class SideWalkMaker extends GameObject{

    public float getCollisionWidth() {

        return 580;
    }
    public float getCollisionHeight() {

        return ms_road_width;
    }

    public float getCollHalfWidth() {

        return 290;
    }

    public float getCollHalfHeight() {

        return ms_half_road_width;
    }

    public boolean IsCollidee() {
        return false;
    }

    void make_obstacles(){


    }

    public boolean IsBrook() {
        return true;
    }

    void init(){

        // Only types 0 and 1 are drawn; any other value draws nothing.
        m_type = ms_gameMode.get_side_walk_type();

        m_bitmap = ms_bitmap_mgr.get_clip_bitmap("side_walk");
        // Scales the clip to 672 by 68.544 whatever its pixel size.
        m_zoom_x= ms_size_x/m_bitmap.getWidth();
        m_zoom_y= ms_size_y/m_bitmap.getHeight();
    }

    @Override
    public boolean update(float a_delta) {


        if(is_under_screen_bottom()){
            return true;
        }

        return false;
    }

    @Override
    public void draw(GameRenderer a_renderer) {
        switch(m_type){
            default:
                break;

            case 0:
                // The two types differ by 67.2 in x, one road width: 256.4 against 323.6.
                drawBitmapCR(a_renderer, m_bitmap, 256.4f, m_pos.y, m_zoom_x, m_zoom_y, 0);
                break;

            case 1:
                drawBitmapCR(a_renderer, m_bitmap, 323.6f, m_pos.y, m_zoom_x, m_zoom_y, 0);
                break;
        }
    }

    @Override
    public void SetPos(float x, float y) {
        // init runs after the position is set, as in the other makers; make_obstacles places
        // nothing.
        super.SetPos(x, y);
        init();
        make_obstacles();
    }

    public OBJ_TYPE GetObjType() {
        return OBJ_TYPE.OBJ_TYPE_SIDE_WALK_MAKER;
    }

    static final float ms_road_width = 67.2f;
    static final float ms_half_road_width = 33.6f;

    int m_type=0;
    BitmapMgrCore.ClipTexture m_bitmap;
    float m_zoom_x;
    float m_zoom_y;

    public static final float ms_size_x = 672.0f;
    public static final float ms_size_y = 68.544f;
    public static final float ms_range = 141.12f;
}
