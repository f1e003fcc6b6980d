/*
 * Keeps the set of unlocked character ids in an insertion-ordered map whose keys and values are
 * the same id, so adding an id twice leaves one entry. save and load use one binary layout: an int
 * count, then for each id an int length followed by its characters as 2-byte chars.
 */
package bit.melon.road_frog.game_state;

import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;

public class PlayerListItemUnlockInfo {
	LinkedHashMap<String,String> m_unlock_item_id_list;
	
	//	생성자
	PlayerListItemUnlockInfo(){
		m_unlock_item_id_list = new LinkedHashMap<String,String>(); 
	}
	
	void reset_to_default() { m_unlock_item_id_list.clear();
		
							  // After a reset only "p_1" is unlocked.
							  add_item_id( "p_1" );		      }
	
	void add_item_id( String item_id ){   m_unlock_item_id_list.put( item_id, item_id ); }
	
	boolean is_exist_id( String item_id ){ return m_unlock_item_id_list.containsKey( item_id ); }
	
	/**
	 * Clears first, so the result is an exact copy of the source list, order included.
	 */
	void init_from( PlayerListItemUnlockInfo ui_from ){
		m_unlock_item_id_list.clear();
		
		for (String value : ui_from.m_unlock_item_id_list.values() )
			m_unlock_item_id_list.put( value, value );
	}
	
	//
	//	save & load
	//
	public void save( DataOutputStream dos  )
	{
		try{
			// Example: the list {"p_1"} writes count 1, length 3, then 6 bytes of chars.
			dos.writeInt( m_unlock_item_id_list.size() );
			for (String value : m_unlock_item_id_list.values() ){

				int item_id_len = value.length(); 
				dos.writeInt( item_id_len );
				
				for (int i = 0; i < item_id_len; ++i){
					char c = value.charAt( i );
					dos.writeChar( c );
				}
			}
		} catch( IOException e ){
			// An IOException is logged and the rest of the list is not written.
			Log.d( "abcd", "PlayerListItemUnlockInfo save exception : " + e.getMessage() );
		}
	}
	
	public void load( DataInputStream dis )
	{
		try{
			// Clears before reading, so if reading fails partway, the list keeps only the ids read
			// before the exception.
			m_unlock_item_id_list.clear();
			int list_size = dis.readInt();
			
			for (int i = 0; i < list_size; ++i ){
				int item_id_len = dis.readInt();
				char[] item_id_array = new char[ item_id_len ];
				
				for (int s = 0; s < item_id_len; ++s)
					 item_id_array[ s ] = dis.readChar();
				
				String item_id = new String( item_id_array );  
				m_unlock_item_id_list.put( item_id, item_id );
			}
		} catch( IOException e ){
		}
	}
}
