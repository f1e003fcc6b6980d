/*
 * Pairs a display label with a long count; GameSaveStateItemInfoes sets the count directly through
 * package access.
 */
package bit.melon.road_frog.game_state;

public class GameSaveStateItem {
	GameSaveStateItem ( String desc, long count ) {
		m_desc = desc;
		m_count = count;
	}
	
	String m_desc;
	public String get_desc () {return m_desc;}
	
	long m_count;
	public long get_count () {return m_count;}
}
