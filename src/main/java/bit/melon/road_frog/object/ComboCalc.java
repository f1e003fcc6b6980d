/*
 * Counts quick scores as a combo: each add_score restarts a 0.6 second window, and update sets the
 * count back to zero when the window runs out.
 */
package bit.melon.road_frog.object;

public class ComboCalc
{
    final static float s_combo_cool_time = 0.6f;
    public ComboCalc()
    {
        reset();
    }
    void reset()
    {
        m_combo_cool_time = 0f;
        m_combo_count = 0;
    }
    public int add_score()
    {
        m_combo_count++;
        m_combo_cool_time = s_combo_cool_time;
        return m_combo_count;
    }
    public void update( float delta )
    {
        if ( m_combo_cool_time > 0 )
        {
            m_combo_cool_time -= delta;
            // Only reached on the frame the window expires.
            if ( m_combo_cool_time <= 0f )
                m_combo_count = 0;
        }
    }
    public int get_combo_count()
    {
        return m_combo_count;
    }

    float m_combo_cool_time;
    int   m_combo_count;
}
