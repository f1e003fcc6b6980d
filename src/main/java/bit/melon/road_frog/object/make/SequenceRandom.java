/*
 * Yields integers in [0, max) as shuffled runs. The range is cut into units, each stepping through
 * its own slice with directions alternating between units. Each call picks a random unit still in
 * the candidate list, and a unit leaves the list when its run finishes. The list is rebuilt once
 * empty. set_max must be called first, otherwise next_int returns 0.
 */
package bit.melon.road_frog.object.make;

import java.util.Random;
import java.util.Vector;

public class SequenceRandom {

    SequenceRandom() {

    }

    /**
     * Example: max 10, split 3 gives slices [0,3) descending, [3,6) ascending and [6,10)
     * ascending, with the last slice taking the remainder. If the split exceeds max, such as max 2
     * with split 5, each value gets its own unit.
     */
    void set_max(int a_max, int a_split_) {

        m_inited = true;

        m_max = a_max;						// 全体の最大値
        int num_split_ = a_max / a_split_;	// 一つの割合を算出

        if(num_split_ <= 0) {					// 最大値を割合より優先
            a_split_ = a_max;
            num_split_ = 1;
        }

        m_num_divide = a_split_;			// 割合の分割数保存

        m_units.setSize(a_split_);			// 分割数の要素を作成
        m_unit_indices.setSize(a_split_);	// 分割数の要素を作成

        int min_ = 0;

        int i;
        for(i=0; i<a_split_; ++i) {
            SequenceRandomUnit unit = new SequenceRandomUnit();

            if(i < a_split_-1) {
                unit.set_min_max(min_, min_+num_split_, (i%2)==0);
                min_ += num_split_;
            }else {
                unit.set_min_max(min_, m_max, (i%2)==0); // 最後の要素では設定した最大値を利用
            }
            m_units.setElementAt(unit, i);

            UnitIndex unit_index= new UnitIndex();
            unit_index.index = i;
            m_unit_indices.setElementAt(unit_index, i);
        }
    }

    int next_int() {

        if(false == m_inited) {
            return 0;
        }

        // Every unit has finished its run, so the candidate list is refilled with all units.
        if(m_unit_indices.size()<=0) {
            PrepairReUse();
        }

        int unit_index = m_rand.nextInt(m_unit_indices.size());

        int index_ = m_unit_indices.get(unit_index).index;

        int ret_val = m_units.get(index_).next_int();

        // シーケンスが終了した要素は候補から外す
        if(m_units.get(index_).is_over()){
            int i;
            int size_ = m_unit_indices.size();
            // Shifts the entries after the chosen slot down by one and drops the last, which
            // removes exactly the chosen unit and keeps the others in order.
            for(i=0; i<size_-1; ++i){
                if(i >= unit_index){
                    m_unit_indices.get(i).index = m_unit_indices.get(i+1).index;
                }
            }
            m_unit_indices.remove(size_-1);
        }

        return ret_val;
    }

    /**
     * Rebuilds the candidate list as 0..m_num_divide-1. The units themselves keep their positions
     * and continue cycling.
     */
    void PrepairReUse() {

        m_unit_indices.setSize(m_num_divide);

        int i= 0;
        for(i=0; i<m_num_divide; ++i) {
            UnitIndex unit_index = new UnitIndex();
            unit_index.index = i;
            m_unit_indices.setElementAt(unit_index, i);
        }
    }

    Random	m_rand = new Random();
    int		m_max = 2;

    int		m_num_divide = 1;
    boolean m_inited = false;

    Vector<SequenceRandomUnit> m_units = new Vector<SequenceRandomUnit>();

    class UnitIndex {

        int index ;
    }

    class Flag {
        boolean is_over;
    }

    Vector<UnitIndex> m_unit_indices = new Vector<UnitIndex>();

}
