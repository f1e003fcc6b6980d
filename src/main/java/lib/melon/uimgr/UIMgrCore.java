/*
 * Keeps an ordered list of UI views, updates and draws them each frame, and sends queued touches
 * to one captured view at a time. Touches enter only through updateTouchPos, and update drains
 * that queue before updating views, so input is applied at the start of a frame. A pointer down
 * hit-tests the views from last to first, and the view that answers gets every move and the
 * release for that pointer id until it lifts. clear_ui and clear_touch_event reset the list and
 * the capture state that both paths share.
 */
package lib.melon.uimgr;

import android.view.MotionEvent;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.object.Entity;
import bit.melon.road_frog.ui.core.UIView;

import java.util.LinkedList;
import java.util.ListIterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public class UIMgrCore extends Entity {
    LinkedList<UIView> m_uiList = new LinkedList<>();
    LinkedList<UIView> m_deleteList = new LinkedList<>();

    /**
     * Together with m_pointerId this is the capture state; a pointer id of -1 means no pointer
     * holds a view.
     */
    UIView m_captured_view = null;
    int m_pointerId = -1;

    protected ConcurrentLinkedQueue<TouchEvent> m_event_queue = new ConcurrentLinkedQueue<>();

    protected void clear_ui() {
        m_uiList.clear();
        m_deleteList.clear();
        clear_touch_event();
    }
    protected void clear_touch_event() {
        m_event_queue.clear();
        m_captured_view = null;
        m_pointerId = -1;
    }

    // 시뮬레이션
    public void update(float deltaTime) {

        // 입력 처리
        process_touch_event();

        for (UIView ui : m_uiList)
        {
            boolean bDelete = ui.update(deltaTime);
            if (bDelete) {
                m_deleteList.add(ui);
            }
        }

        // Removal waits until here because removing from m_uiList inside the for-each above would
        // throw ConcurrentModificationException.
        delete_uis();
    }
    void delete_uis() {
        for (UIView ui : m_deleteList)
        {
            m_uiList.remove(ui);
        }
        m_deleteList.clear();
    }

    // 보여주기
    public void draw(GameRenderer g) {

        // Views are drawn in list order, so views added later appear over earlier ones.
        for (UIView ui : m_uiList)
        {
            ui.draw(g);
        }
    }

    // 입력 처리
    class  TouchEvent{
        float 	x;
        float 	y;
        int 	action;
        int 	pointerId;
        boolean bPointerUp;

        TouchEvent(float x, float y, int action, int id, boolean bPointerUp)
        {
            this.x 			= x;
            this.y 	 		= y;
            this.action 	= action;
            this.pointerId	= id;
            this.bPointerUp	= bPointerUp;
        }

    }
    protected void process_touch_event() {
        TouchEvent evt = null;
        while ((evt = m_event_queue.poll()) != null) {

            float 	x 		= evt.x;
            float 	y 		= evt.y;
            int 	action 	= evt.action;
            int 	pointerId = evt.pointerId;
            boolean bPointerUp = evt.bPointerUp;

            //// Game ratio 에 합쳐서 가로, 세로의 비율을 동일화 시킨다.
            float test_x = (x - ms_gameApp.m_offsetX_for_point) * ms_gameApp.m_reverseWidthRatio_for_point;
            // Maps screen coordinates into game space, e.g. x 540 with offset 60 and reverse ratio
            // 0.5 gives (540 - 60) * 0.5 = 240.
            float test_y = (y - ms_gameApp.m_offsetY_for_point) * ms_gameApp.m_reverseHeightRatio_for_point;


            // A release clears the capture only when it comes from the captured pointer; releases
            // from other pointers are ignored.
            if (bPointerUp) {
                if (-1 != m_pointerId
                        && pointerId == m_pointerId) {
                    m_pointerId = -1;
                    if (m_captured_view != null) {
                        m_captured_view.on_point_up(test_x, test_y);
                    }
                    m_captured_view = null;
                }
            }
            else if (-1 != test_x && -1 != test_y) {
                // Transformed coordinates of exactly -1 skip this block. Pointer-down is matched
                // for pointer indices 0 to 2 only; higher indices have no case and are dropped.
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT):
                    case MotionEvent.ACTION_POINTER_DOWN | (2 << MotionEvent.ACTION_POINTER_INDEX_SHIFT):

                        if (-1 == m_pointerId) {
                            // 조작 개체가 없으면 HitTest를 한다.
                            if (m_uiList.size() > 0) {
                                // Starting at the last index and calling next once leaves the
                                // iterator after the last element, so previous walks from the most
                                // recently added view back to the first, and the topmost drawn
                                // view is hit-tested first.
                                ListIterator<UIView> iter = m_uiList.listIterator(m_uiList.size() - 1);
                                iter.next();
                                while (iter.hasPrevious()) {
                                    UIView ui = iter.previous();
                                    UIView captured_ui = ui.HitTest(test_x, test_y);
                                    if (captured_ui != null) {
                                        // 잡았을때
                                        m_pointerId = pointerId;
                                        captured_ui.on_point_down(test_x, test_y);
                                        m_captured_view = captured_ui;
                                        break;
                                    }
                                }
                            }
                        }
                        break;

                    // Up and cancel actions end no capture themselves.
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        break;

                    case MotionEvent.ACTION_MOVE:

                        if (-1 != m_pointerId
                                && pointerId == m_pointerId) {
                            if (m_captured_view != null) {
                                m_captured_view.on_point_move(test_x, test_y);
                            }
                        }
                        break;
                }
            }
        }
    }
    /**
     * The concurrent queue lets events be added while update is draining it.
     */
    public void updateTouchPos(float x, float y, int action, int pointerId, boolean bPointerUp) {
        m_event_queue.add(new TouchEvent(x, y, action, pointerId, bPointerUp));
    }

}
