/*
 * Walks one slice [min, max), one value per call, either upward or downward and wrapping at the
 * end. Example, descending with min 0 and max 3: the value starts at 3 and calls return 2, 1 and
 * 0. is_over is then true, and the next call wraps to 2. Ascending starts at min-1 and reports
 * over at max-1.
 */
package bit.melon.road_frog.object.make;

public class SequenceRandomUnit {

    SequenceRandomUnit() {

    }

    void set_min_max(int min_, int max_, boolean reverse_dir_ ) {
        m_min = min_;
        m_max = max_;
        m_reverse_dir = reverse_dir_;	// 降順で処理するか

        if(m_reverse_dir) {
            m_cur_value = max_;
        }else {
            m_cur_value = min_-1;
        }
    }

    int next_int() {

        if(m_reverse_dir ) {
            m_cur_value--;

            // Past the bottom, it wraps to the top value max-1.
            if(m_cur_value < m_min) {

                m_cur_value = m_max-1;
                return m_max-1;
            }
        }else {
            m_cur_value++;

            // Past the top, it wraps back to min.
            if(m_cur_value >= m_max) {

                m_cur_value = m_min;
                return m_min;
            }
        }

        return m_cur_value;
    }

    int get_min() {
        return m_min;
    }

    int get_max() {
        return m_max;
    }

    /**
     * True right after the last value of a pass has been returned, which is how SequenceRandom
     * knows to drop this unit.
     */
    boolean is_over(){

        if(m_reverse_dir){
            return m_cur_value == m_min;
        }

        else{
            return m_cur_value == m_max-1;
        }
    }

    int m_min;
    int m_max;
    int m_cur_value;

    boolean m_reverse_dir;		// 呼び出されるたび、値を減らすか
}
