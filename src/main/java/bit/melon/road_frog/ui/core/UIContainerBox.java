package bit.melon.road_frog.ui.core;

import bit.melon.road_frog.GameRenderer;

/**
 * A container that forwards update and draw to its children and reports fixed paging and slot
 * values for subclasses to override.
 */
public class UIContainerBox extends UINode {

	public UIContainerBox(){	
	}
	
	@Override
	public boolean update(float dt) {

		// Returns false no matter what the children return.
		update_child(dt);

		return false;
	}

	@Override
	public void draw(GameRenderer renderer) {

		draw_child(renderer);

	}

	/**
	 * Fixed values: two pages, one visible, offset 0, slot size 1 by 1 and offsets 0.
	 */
	public float get_total_page(){
		return 2.f;
	}
	
	public float get_visible_page(){
		return 1.f;
	}
	
	public float get_visible_page_offset(){
		return 0.f;
	}

    public float get_slot_width(){
        return 1.f;
    }

    public float get_slot_height(){
        return 1.f;
    }

    public float get_offset_x(){
        return 0.f;
    }

    public float get_offset_y(){
        return 0.f;
    }
}
