/*
 * Builds a fixed table of 28 character entries and makes the last instance created reachable
 * through a static getter. GameState uses an entry's position in this table as its frog type, so
 * changing the order changes which type a saved selection maps to. Each description is "speed "
 * followed by a value computed from P_SPEED and GAB.
 */
package bit.melon.road_frog.game_state;

import bit.melon.road_frog.object.Entity;

public class PlayerListItemInfoes {
	final static int TYPE_PLAYER   = 0;
	/**
	 * Array index is the frog type used by GameState.decide_frog_type; ids run from "p_1" at index
	 * 0 to "p_28" at index 27.
	 */
	PlayerListItem[] m_player_item_infoes; 
	
	/**
	 * Base speed shown in descriptions; each step adds GAB, so index 3 gives 255 + 2.5 * 3 =
	 * 262.5, shown as "speed 262.5".
	 */
	final static float P_SPEED = 255f;
	final static float GAB = 2.5f;

	/**
	 * Set by each constructor call, so get() returns null until one instance exists and then
	 * returns the newest one.
	 */
	static PlayerListItemInfoes ms_instance;
	
	public PlayerListItemInfoes(){
		
		// The size here must match the number of entries filled below, because get_num_player_item
		// returns the array length.
		m_player_item_infoes = new PlayerListItem[28]; 
		
		// Every entry is TYPE_PLAYER at price 10000; concatenating a float gives "speed 255.0"
		// here.
		m_player_item_infoes[ 0 ] = new PlayerListItem( TYPE_PLAYER, 10000, "p_1", "Frog A", "speed " + P_SPEED, "_nfrog_1" );
		m_player_item_infoes[ 1 ] = new PlayerListItem( TYPE_PLAYER, 10000, "p_2", "Frog B", "speed " + (P_SPEED + GAB*1.0f),  "_nblue_frog_1" );
		m_player_item_infoes[ 2 ] = new PlayerListItem( TYPE_PLAYER, 10000, "p_3", "Frog C", "speed " + (P_SPEED + GAB*2.0f), "_ndblue_frog_1" );
		m_player_item_infoes[ 3 ] = new PlayerListItem( TYPE_PLAYER, 10000, "p_4", "Frog D", "speed " + (P_SPEED + GAB*3.0f), "_norange_frog_1" );
		m_player_item_infoes[ 4 ] = new PlayerListItem( TYPE_PLAYER, 10000, "p_5", "Frog E", "speed " + (P_SPEED + GAB*4.0f), "_nmagenta_frog_1" );
		m_player_item_infoes[ 5 ] = new PlayerListItem( TYPE_PLAYER, 10000, "p_6", "Frog F", "speed " + (P_SPEED + GAB*5.0f), "_nyellow_frog_1" );

		m_player_item_infoes[ 6 ] = new PlayerListItem( TYPE_PLAYER, 10000, "p_7",  "Frog G", "speed " + (P_SPEED + GAB*6.0f),  "nfrog_1" );
		m_player_item_infoes[ 7 ] = new PlayerListItem( TYPE_PLAYER, 10000, "p_8",  "Frog H", "speed " + (P_SPEED + GAB*7.0f),  "nblue_frog_1" );
		m_player_item_infoes[ 8 ] = new PlayerListItem( TYPE_PLAYER, 10000, "p_9",  "Frog I", "speed " + (P_SPEED + GAB*8.0f), "ndblue_frog_1" );
		m_player_item_infoes[ 9 ] = new PlayerListItem( TYPE_PLAYER, 10000, "p_10", "Frog J", "speed " + (P_SPEED + GAB*9.0f), "norange_frog_1" );
		m_player_item_infoes[ 10 ] = new PlayerListItem( TYPE_PLAYER, 10000, "p_11", "Frog K", "speed " + (P_SPEED + GAB*10.0f), "nmagenta_frog_1" );
		m_player_item_infoes[ 11 ] = new PlayerListItem( TYPE_PLAYER, 10000, "p_12", "Frog L", "speed " + (P_SPEED + GAB*11.0f), "nyellow_frog_1" );
		
		m_player_item_infoes[ 12 ] = new PlayerListItem( TYPE_PLAYER, 10000, "p_13", "Robot A", "speed " + (P_SPEED + GAB*12.0f), "player_1_1" );
		m_player_item_infoes[ 13 ] = new PlayerListItem( TYPE_PLAYER, 10000, "p_14", "Robot B", "speed " + (P_SPEED + GAB*13.0f), "player_2_1" );
		
		// Entries 14 to 27 reuse the bitmap names and speed steps of entries 0 to 13, with "Small"
		// titles.
		m_player_item_infoes[ 14 ] = new PlayerListItem( TYPE_PLAYER, 10000, "p_15", "Small Frog A", "speed " + P_SPEED, "_nfrog_1" );
		m_player_item_infoes[ 15 ] = new PlayerListItem( TYPE_PLAYER, 10000, "p_16", "Small Frog B", "speed " + (P_SPEED + GAB*1.0f),  "_nblue_frog_1" );
		m_player_item_infoes[ 16 ] = new PlayerListItem( TYPE_PLAYER, 10000, "p_17", "Small Frog C", "speed " + (P_SPEED + GAB*2.0f), "_ndblue_frog_1" );
		m_player_item_infoes[ 17 ] = new PlayerListItem( TYPE_PLAYER, 10000, "p_18", "Small Frog D", "speed " + (P_SPEED + GAB*3.0f), "_norange_frog_1" );		
		m_player_item_infoes[ 18 ] = new PlayerListItem( TYPE_PLAYER, 10000, "p_19", "Small Frog E", "speed " + (P_SPEED + GAB*4.0f), "_nmagenta_frog_1" );
		m_player_item_infoes[ 19 ] = new PlayerListItem( TYPE_PLAYER, 10000, "p_20", "Small Frog F", "speed " + (P_SPEED + GAB*5.0f), "_nyellow_frog_1" );

		m_player_item_infoes[ 20 ] = new PlayerListItem( TYPE_PLAYER, 10000, "p_21", "Small Frog G", "speed " + (P_SPEED + GAB*6.0f), "nfrog_1" );
		m_player_item_infoes[ 21 ] = new PlayerListItem( TYPE_PLAYER, 10000, "p_22", "Small Frog H", "speed " + (P_SPEED + GAB*7.0f), "nblue_frog_1" );
		m_player_item_infoes[ 22 ] = new PlayerListItem( TYPE_PLAYER, 10000, "p_23", "Small Frog I", "speed " + (P_SPEED + GAB*8.0f), "ndblue_frog_1"  );
		m_player_item_infoes[ 23 ] = new PlayerListItem( TYPE_PLAYER, 10000, "p_24", "Small Frog J", "speed " + (P_SPEED + GAB*9.0f), "norange_frog_1" );
		m_player_item_infoes[ 24 ] = new PlayerListItem( TYPE_PLAYER, 10000, "p_25", "Small Frog K", "speed " + (P_SPEED + GAB*10.0f), "nmagenta_frog_1" );
		m_player_item_infoes[ 25 ] = new PlayerListItem( TYPE_PLAYER, 10000, "p_26", "Small Frog L", "speed " + (P_SPEED + GAB*11.0f), "nyellow_frog_1" );
		
		m_player_item_infoes[ 26 ] = new PlayerListItem( TYPE_PLAYER, 10000, "p_27", "Small Robot A", "speed " + (P_SPEED + GAB*12.0f), "player_1_1" );
		m_player_item_infoes[ 27 ] = new PlayerListItem( TYPE_PLAYER, 10000, "p_28", "Small Robot B", "speed " + (P_SPEED + GAB*13.0f), "player_2_1" );
		
		// Publishes this instance for get().
		ms_instance = this;
	}
	
	public static PlayerListItemInfoes get() {
		return ms_instance; 
	}
	
	public int get_num_player_item()                      {  return m_player_item_infoes.length;      }
	/**
	 * An index outside 0 to 27 throws ArrayIndexOutOfBoundsException.
	 */
	public PlayerListItem get_player_item_info( int idx ) {  return m_player_item_infoes[ idx ];	  }
	
	/**
	 * Looks up an Android string resource through the app's context.
	 */
	public String get_string( int res_id ){ return Entity.ms_gameApp.m_context.getString( res_id );  }
}
