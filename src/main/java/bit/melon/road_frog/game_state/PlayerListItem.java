/*
 * An immutable record for one character in the shop: item type, price, item id, title, description
 * text and bitmap name. The constructor is package-private, so entries can only be built inside
 * this package.
 */
package bit.melon.road_frog.game_state;

public class PlayerListItem {
	int m_shop_item_type;
	int m_price;
	String  m_item_id;
	String  m_title;
	String  m_desc;
	String m_clip_bitmap_name;
	
	PlayerListItem( int shop_item_type, int price, String item_id, String title, String desc, 
	                String clip_bitmap_name){
		m_shop_item_type  = shop_item_type;
		m_price = price;
		m_item_id = item_id;
		m_title = title;
		m_desc = desc;
		
		m_clip_bitmap_name = clip_bitmap_name;
	}
	
	public int get_shop_item_type(){ return m_shop_item_type; }
	public int get_price() { return m_price; }
	public String get_item_id() { return m_item_id; }
	public String get_item_title() { return m_title; }
	public String get_item_desc() { return m_desc; }
	public String get_clip_bitmap_name() { return m_clip_bitmap_name; }
}
