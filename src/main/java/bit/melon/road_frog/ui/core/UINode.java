/*
 * Base for views that own children. update, refresh and draw walk the child list in insertion
 * order, so later children draw over earlier ones, while HitTest walks it backwards so the topmost
 * child receives the hit. The list is created on the first add_child, and every walk handles its
 * absence.
 */
package bit.melon.road_frog.ui.core;

import bit.melon.road_frog.GameRenderer;

import java.util.LinkedList;
import java.util.ListIterator;

public class UINode extends UIView {

    LinkedList<UIView> m_child_list = null;



    @Override
    public boolean update(float delta) {
        update_child(delta);
        return false;
    }

    /**
     * Children must not be added or removed from within these walks, because the LinkedList
     * iterator throws ConcurrentModificationException.
     */
    protected void update_child(float delta){
        if(m_child_list!=null){
            for(UIView child:m_child_list){
                child.update(delta);
            }
        }
    }


    @Override
    public void refresh(){
        refresh_child();
    }

    public void refresh_child(){
        if(m_child_list!=null){
            for(UIView child:m_child_list){
                child.refresh();
            }
        }
    }

    @Override
    public void draw(GameRenderer renderer) {
        draw_child(renderer);
    }


    protected void draw_child(GameRenderer renderer){
        if(m_child_list!=null){
            for(UIView child:m_child_list){
                child.draw(renderer);
            }
        }
    }

    public void add_child(UIView child){
        if(m_child_list==null)
            m_child_list = new LinkedList<UIView>();

        m_child_list.add(child);
    }

    public void remove_child(UIView child){
        if(m_child_list!=null){
            m_child_list.remove(child);
        }
    }

    public UIView HitTest(float x,float y){
        // The bounds test includes the right edge but excludes the bottom edge, and a point
        // outside this node never reaches its children, even when a child extends beyond it.
        if(x < m_pos.x)
            return null;
        if(x > m_pos.x + m_size.x)
            return null;

        if(y < m_pos.y)
            return null;

        if(y >= m_pos.y + m_size.y)
            return null;

        // topmost child (last added) gets the hit first
        if(m_child_list!=null&&m_child_list.size()>0){
            for(ListIterator<UIView> l = m_child_list.listIterator(m_child_list.size());
                l.hasPrevious();){
                UIView v = l.previous().HitTest(x,y);
                if(v != null)
                    return v;
            }
        }

        // When the point is inside the bounds and no child claims it, this node itself is the
        // target.
        return this;
    }

}
