/*
 * One row of the list. It draws a tinted box in its slot and forwards every pointer event to the
 * parent container, so a drag that starts on a row scrolls the list. Its y is recomputed on each
 * draw from its index, the slot height and the parent's current offset.
 */
package bit.melon.road_frog.ui.core;

import bit.melon.road_frog.GameRenderer;

public class UIListItem extends UINode {

    protected TileBoxDrawer m_box;
    protected float m_slot_gab_y;
    protected float m_slot_gab_x;
    public UIContainerBox m_parent;
    protected int m_index;

    public UIListItem(UIContainerBox  parent,int  index){
        super();
        m_parent = parent;
        m_index = index;
        // init_basic_attr must come first, because set_pos_size uses the gaps and set_box_attr
        // uses the resulting position and size.
        init_basic_attr();
        set_pos_size();
        set_box_attr();
    }

    protected void init_basic_attr(){
        m_slot_gab_y =10;
        m_slot_gab_x =2.5f;
    }
    protected void set_pos_size(){
        m_pos.Set(m_parent.m_pos.x + m_slot_gab_x, m_index*m_parent.get_slot_height()+m_parent.m_pos.y+ m_slot_gab_y);
        m_size.Set(366,70);
    }

    protected void set_box_attr(){
         m_box = new TileBoxDrawer(ms_bitmap_mgr.get_clip_bitmap("box_10"),m_pos,m_size,1,0xff10A6F4);
    }

    @Override
    public boolean update(float delta) {
        update_child(delta);
        return false;
    }

    @Override
    public void draw(GameRenderer renderer) {
        // Example: index 2, slot 75, offset -150 and parent y 110 give 150 - 150 + 110 + 10 = 120.
        m_pos.y = m_index*m_parent.get_slot_height()+m_parent.get_offset_y()+m_parent.m_pos.y+ m_slot_gab_y;
        // Rows that start at or below the parent's bottom, or lie wholly above its top, are
        // skipped; rows partly outside the parent are still drawn.
        if(m_pos.y>=m_parent.m_pos.y+m_parent.m_size.y){
            return;
        }

        if(m_pos.y<=m_parent.m_pos.y-m_size.y){
            return;
        }
        m_box.set_pos_y(m_pos.y);
        m_box.draw(renderer);

        draw_item_explanation(renderer);


        draw_child(renderer);
    }

    protected void draw_item_explanation(GameRenderer renderer){

    }

    @Override
    public void on_point_down(float x, float y) {
        m_parent.on_point_down(x,y);
    }

    @Override
    public void on_point_move(float x, float y) {
        m_parent.on_point_move(x,y);
    }

    @Override
    public void on_point_up(float x, float y) {
        m_parent.on_point_up(x,y);
    }
}
