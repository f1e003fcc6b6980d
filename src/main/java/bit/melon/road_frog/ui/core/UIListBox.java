/*
 * Vertically scrolling list with drag, fling and elastic edges. The constructor sets bounds and
 * tuning values, then adds ten UIListItem rows and one UIScrollbar as children. The items and the
 * scrollbar forward pointer events here, and each frame they read m_offset_y through get_offset_y
 * and the page getters. While a pointer is down, on_point_move sets the offset directly and
 * samples positions. On release, Calc_scroll_speed turns the samples into a fling speed, which
 * update decays by friction, or replaces with a spring back when the offset lies outside
 * [get_max_scroll(), 0].
 */
package bit.melon.road_frog.ui.core;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.object.Entity;

public class UIListBox extends UIContainerBox {

    /**
     * Row count used by add_slots, get_total_height and get_max_scroll; changing it after
     * construction does not add or remove rows.
     */
    protected int m_num_item = 10;
    protected float m_slot_height;
    protected float m_num_visible_item;
    protected float m_scroll_back_speed;
    protected float m_accel_scroll_back_speed;
    protected float m_scroll_back_accel_factor;
    protected float m_min_scroll_speed;
    protected float m_max_scroll_speed;
    protected float m_scroll_accel_by_friction;
    protected float m_over_scroll_thumb_scale;

    float m_point_down_y = 0;
    float m_start_offset_y= 0;

    long m_last_tick = 0;
    float m_last_scroll_point_y = 0;
    int m_last_record_index = 0;
    final int m_num_record = 5;
    /**
     * Ring buffer of the last five drag samples (tick in milliseconds and y) that
     * Calc_scroll_speed reads to measure the fling.
     */
    long[] m_last_ticks = {0,0,0,0,0};
    float[] m_last_scroll_point_ys = {0,0,0,0,0};
    /**
     * Fling speed in pixels per second; a positive value moves the offset toward 0.
     */
    float m_scroll_speed = 0;

    boolean m_visibility = true;

    /**
     * Content offset in pixels: 0 shows the first row at the top, negative values scroll down, and
     * the resting range is get_max_scroll() to 0.
     */
    protected float m_offset_y = 0;
    float m_wall_reduce = 0;
    boolean m_point_down = false;

    public UIListBox() {
        super();
        // Order matters: the scrollbar sizes itself from m_pos and m_size, and each UIListItem
        // reads get_slot_height while being built, so bounds and m_slot_height must be set before
        // any child is added.
        set_pos_size();
        init_basic_attr();
        add_slots();
        add_scrollbar();
    }


    protected void set_pos_size(){
        m_pos.Set(95,110);
        m_size.Set(485,610);
    }

    protected void init_basic_attr(){
        m_slot_height = 75;
        m_num_visible_item = 8;
        m_scroll_back_speed = 50;
        m_accel_scroll_back_speed = 100;
        m_scroll_back_accel_factor = 10;
        m_min_scroll_speed = 1;
        m_max_scroll_speed = 10000;
        m_scroll_accel_by_friction = 2500;
        m_over_scroll_thumb_scale = 4;
    }

    protected void add_slots(){
        for(int i =0;i<m_num_item;++i){
            add_child(new UIListItem(this,i));
        }
    }

    protected void add_scrollbar(){
        add_child(new UIScrollbar(this));
    }

    public void set_visibility(boolean visibility){
        m_visibility = visibility;
    }

    public boolean is_visible(){
        return m_visibility;
    }

    @Override
    public boolean update(float delta) {
        if(!m_visibility)
            return false;

        if(!m_point_down){
            float max_scroll = get_max_scroll();
            float offset_y = m_offset_y;

            // Past the top edge the return speed grows with the distance; offset 20 gives 50 +
            // 100*20/10 = 250 px/s, about 4 px at delta 0.016, and the offset snaps to 0 rather
            // than overshooting.
            if(m_offset_y>0){//over scroll
                float accel_speed = m_accel_scroll_back_speed*offset_y/m_scroll_back_accel_factor;
                float scroll = (m_scroll_back_speed +accel_speed) *delta;
                if(offset_y>scroll)
                    m_offset_y = offset_y - scroll;
                else{
                    m_offset_y = 0;
                }

            }else if(offset_y<max_scroll ){  //lower scroll
                // Past the bottom edge the same spring pulls the offset up toward max_scroll and
                // snaps to it.
                float accel_speed = m_accel_scroll_back_speed*(max_scroll-offset_y)/m_scroll_back_accel_factor;
                float scroll = (m_scroll_back_speed +accel_speed) *delta;
                if(offset_y<max_scroll-scroll)
                    m_offset_y = offset_y + scroll;
                else {
                    m_offset_y = max_scroll;
                }

            }else { // normal scroll
                offset_y = m_offset_y;
                // Inside the range the fling moves the offset, then friction removes 2500 px/s
                // each second; reaching an edge stops the fling at that edge instead of bouncing.
                if (m_scroll_speed > 0) {
                    // speed down
                    float scroll = m_scroll_speed * delta;
                    m_scroll_speed -= m_scroll_accel_by_friction * delta;
                    if (m_scroll_speed <= 0) {
                        m_scroll_speed = 0;
                    }
                    m_offset_y = offset_y + scroll;
                    if (m_offset_y > 0) {
                        m_offset_y = 0;
                        m_scroll_speed = 0;
                    }
                } else if (m_scroll_speed < 0) {
                    float scroll = m_scroll_speed * delta;
                    m_scroll_speed += m_scroll_accel_by_friction * delta;
                    if (m_scroll_speed >= 0) {
                        m_scroll_speed = 0;
                    }
                    m_offset_y = offset_y + scroll;
                    if (m_offset_y < max_scroll) {
                        m_offset_y = max_scroll;
                        m_scroll_speed = 0;
                    }
                }
            }
        }

        // Children update even while dragging, and update always returns false.
        update_child(delta);

        return false;
    }

    @Override
    public void draw(GameRenderer renderer) {
        if(!m_visibility)
            return;
        draw_background(renderer);
        draw_child(renderer);
    }

    public void draw_background(GameRenderer renderer) {
    }

    public float get_total_height(){
        return m_slot_height*m_num_item;
    }

    @Override
    public float get_offset_y(){
        return m_offset_y + m_wall_reduce;
    }


    @Override
    public float get_slot_height(){
        return m_slot_height;
    }

    /**
     * Most negative resting offset: with 10 rows of 75 and 8 visible it is -750 + 600 = -150; with
     * no more rows than visible slots it is 0, so the list cannot scroll.
     */
    public float get_max_scroll(){
        return -get_total_height()+ m_slot_height*Math.min(m_num_item, m_num_visible_item);
    }

    @Override
    public void on_point_down(float x, float y) {
        m_point_down_y = y;
        m_start_offset_y = m_offset_y;
        m_wall_reduce = 0;
        m_point_down = true;

        Start_scroll_speed(y);

    }

    @Override
    public void on_point_move(float x, float y) {
        // The drag is not clamped, so the offset may leave the range here; update pulls it back
        // after release.
        m_offset_y = m_start_offset_y + (y-m_point_down_y);
        get_max_scroll();

         Update_scroll_speed(y);
    }

    @Override
    public void on_point_up(float x, float y) {
        m_point_down = false;
        m_offset_y = m_offset_y + m_wall_reduce;
        m_wall_reduce = 0;
         Calc_scroll_speed(y);
    }



    /**
     * Fills every slot with the press point, so until newer samples arrive the oldest sample is
     * the press itself.
     */
    void  Start_scroll_speed(float y){
        m_last_tick = Entity.ms_gameApp.GetCurTick();
        m_last_scroll_point_y = y;
        m_last_record_index = 0;
        for(int i = 0;i<m_num_record;++i) {
            m_last_ticks[i] = m_last_tick;
            m_last_scroll_point_ys[i] = m_last_scroll_point_y;
        }
    }

    void  Update_scroll_speed(float y){
        // Samples are kept at most once per 50 ms, so the five slots cover roughly the last
        // quarter second of the drag.
        float gab_second = (Entity.ms_gameApp.GetCurTick()-m_last_tick)/1000.0f;
        if(gab_second>=0.05f) {
            m_last_tick = Entity.ms_gameApp.GetCurTick();
            m_last_scroll_point_y = y;
            m_last_record_index++;
            if (m_last_record_index >= m_num_record) {
                m_last_record_index = 0;
            }
            m_last_ticks[m_last_record_index] = m_last_tick;
            m_last_scroll_point_ys[m_last_record_index] = y;
        }
    }

    void  Calc_scroll_speed(float y){

        // use the oldest recorded sample to compute the fling speed
        long min_tick =Entity.ms_gameApp.GetCurTick();
        int index = 0;
        // Picks the slot with the smallest tick, the oldest sample; because the comparison is
        // strict, ties keep the earliest index.
        for(int i =0;i< m_num_record;++i){
            if(min_tick > m_last_ticks[i]){
                min_tick = m_last_ticks[i];
                index = i;
            }
        }

        float gab_second = (Entity.ms_gameApp.GetCurTick()-m_last_ticks[index])/1000.0f;
        // Speed is distance over time since that sample: moving 300 px in 0.2 s gives 1500 px/s.
        // Speeds below 1 px/s are dropped, and the result is capped at ±10000.
        m_scroll_speed = (y - m_last_scroll_point_ys[index])/ gab_second;
        if(Math.abs(m_scroll_speed)<m_min_scroll_speed){
            m_scroll_speed = 0;
        }
        if(m_scroll_speed>m_max_scroll_speed){
            m_scroll_speed = m_max_scroll_speed;
        }else if(m_scroll_speed< -m_max_scroll_speed)
            m_scroll_speed = -m_max_scroll_speed;
    }


    @Override
    public float get_visible_page(){
        // Height of the viewport in content pixels, 75*min(10, 8) = 600.
        return m_slot_height*Math.min(m_num_item, m_num_visible_item);
    }

    @Override
    public float get_total_page(){
        // While over-scrolled, the reported total grows by four times the overshoot, which shrinks
        // the thumb; 20 px past the top gives 750 + 80 = 830.
        float offset_y = get_offset_y();
        float elastic_page = 0;
        if(offset_y<get_max_scroll()){
             elastic_page = (get_max_scroll() - offset_y)*m_over_scroll_thumb_scale;
        }else if(offset_y>0) {
            elastic_page = offset_y*m_over_scroll_thumb_scale;
        }
        return m_slot_height*m_num_item +elastic_page;
    }

    @Override
    public float get_visible_page_offset(){
        // Thumb start in content pixels: at offset -75 it is 75, and past the top it stays 0. At
        // offset -170 (20 below -150) it is 150 + 80 = 230, and 230 + 600 equals the enlarged
        // total of 830, so the thumb stays pinned to the bottom.
        float offset_y = get_offset_y();
        if(offset_y<get_max_scroll()){  //lower scroll
            return -get_max_scroll() + (get_max_scroll()- offset_y)*m_over_scroll_thumb_scale;
        }else if(offset_y>0) //over scroll
            return 0;
        else
            return -offset_y;
    }

    @Override
    public UIView HitTest(float x, float y){
        // A hidden list returns no hit, so it receives no pointer events.
        if(!m_visibility)
            return null;

        return super.HitTest(x,y);
    }
}
