/*
 * Turns one touch drag into a single move direction. OnButtonDown records the start point.
 * OnButtonMove can decide early once the scaled drag reaches ms_max_drag. OnButtonUp always
 * decides for an active press and falls back to forward when the drag is too short. Once a
 * direction is set, further input is ignored. Callers poll must_move, read get_move_type, then
 * call end_move to arm the next gesture.
 */
package bit.melon.road_frog.object;

public class GestureCalc {
    /**
     * Static, so every instance shares it; the default of 1.0 leaves deltas in raw input units.
     */
    public static float		s_x_pixel_to_inch = 1.0F;
    public static float		s_y_pixel_to_inch = 1.0F;

    public enum MOVE_TYPE {
        MOVE_TYPE_LEFT,
        MOVE_TYPE_RIGHT,
        MOVE_TYPE_FORWARD,
        MOVE_TYPE_BACK,		
    }
    
    float		m_start_x;
    float		m_start_y;
    
    boolean		m_button_down;
    boolean		m_dir_decided;
    /**
     * reset does not clear this, so it keeps the last direction; read it only while must_move is
     * true.
     */
    MOVE_TYPE	m_decided_dir = MOVE_TYPE.MOVE_TYPE_FORWARD;
    
    
    public GestureCalc() {
        reset();
    }

    public void reset() {
        m_button_down = false;
        m_dir_decided = false;
    }
    
    public boolean must_move() {
        return m_dir_decided;
    }
    public MOVE_TYPE get_move_type() {
        return m_decided_dir;
    }
    public void end_move() {
        reset();
    }
    
    /**
     * A decision during the drag needs ms_max_drag, while a release needs only ms_min_drag.
     */
    static final float ms_min_drag = 0.06462127F;
    static final float ms_max_drag = 0.24002187f;
    
    public void OnButtonDown(float x, float y) {
        m_start_x = x;
        m_start_y = y;
        m_button_down = true;
    }

    public void OnButtonMove(float x, float y) {
        if( (!m_dir_decided) && m_button_down ) {
            float dx = (x - m_start_x) * s_x_pixel_to_inch;
            float dy = (y - m_start_y) * s_y_pixel_to_inch;
            
            // Ties between the axes go to the vertical branch; e.g. dx 0.3 and dy -0.3 are tested
            // vertically and give FORWARD.
            if( Math.abs(dx) > Math.abs(dy) ) {
                if( dx >= ms_max_drag ) {
                    m_dir_decided = true;
                    m_decided_dir = MOVE_TYPE.MOVE_TYPE_RIGHT;
                }
                else if( dx <= -ms_max_drag ) {
                    m_dir_decided = true;
                    m_decided_dir = MOVE_TYPE.MOVE_TYPE_LEFT;
                }
            }
            else {
                if(dy<= -ms_max_drag) {
                    m_dir_decided = true;
                    m_decided_dir = MOVE_TYPE.MOVE_TYPE_FORWARD;
                }
                else if(dy>= ms_max_drag) {
                    m_dir_decided = true;
                    m_decided_dir = MOVE_TYPE.MOVE_TYPE_BACK;
                }
            }
        }
    }
    
    public void OnButtonUp(float x, float y) {
        if( (!m_dir_decided) && m_button_down ) {
            float dx = (x - m_start_x) * s_x_pixel_to_inch;
            float dy = (y - m_start_y) * s_y_pixel_to_inch;
            
            // Example with scale 1: dx 0.1 and dy 0.02 never reached ms_max_drag during moves, but
            // they pass ms_min_drag here and give RIGHT; dx 0.03 would give FORWARD.
            if( Math.abs(dx) > Math.abs(dy) ) {
                if( dx >= ms_min_drag ) {
                    m_dir_decided = true;
                    m_decided_dir = MOVE_TYPE.MOVE_TYPE_RIGHT;
                }
                else if( dx <= -ms_min_drag ) {
                    m_dir_decided = true;
                    m_decided_dir = MOVE_TYPE.MOVE_TYPE_LEFT;
                }
                else {
                    m_dir_decided = true;
                    m_decided_dir = MOVE_TYPE.MOVE_TYPE_FORWARD;
                }
            }
            else {
                if(dy<= -ms_min_drag) {
                    m_dir_decided = true;
                    m_decided_dir = MOVE_TYPE.MOVE_TYPE_FORWARD;
                }
                else if(dy>= ms_min_drag) {
                    m_dir_decided = true;
                    m_decided_dir = MOVE_TYPE.MOVE_TYPE_BACK;
                }
                else {
                    m_dir_decided = true;
                    m_decided_dir = MOVE_TYPE.MOVE_TYPE_FORWARD;
                }
            }
        }
    }

}
