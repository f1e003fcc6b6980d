/*
 * Runs the lobby screen. Background traffic objects live in an insertion-ordered map and are
 * updated only in the main menu and invitation popup. The UI manager's current mode chooses what
 * is drawn underneath: either the lobby ground or the paused or finished game scene. Objects
 * created by AddObject are queued and merged after each update pass. Finished objects are
 * collected and removed after the same pass. The map never changes while it is being iterated.
 * ResetObject clears the generator, camera and all three collections, and runs on construction and
 * on each return to MAIN_MENU.
 */
package bit.melon.road_frog.frame;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.object.Camera;
import bit.melon.road_frog.object.Entity;
import bit.melon.road_frog.object.GameObject;
import bit.melon.road_frog.object.RoadLoby;
import bit.melon.road_frog.object.make.CabinetMaker;
import bit.melon.road_frog.object.make.LeftCarMaker;
import bit.melon.road_frog.object.make.LeftFastCarMaker;
import bit.melon.road_frog.object.make.LeftLogMaker;
import bit.melon.road_frog.object.make.ObstacleGeneratorLoby;
import bit.melon.road_frog.object.make.RightCarMaker;
import bit.melon.road_frog.object.make.RightFastCarMaker;
import bit.melon.road_frog.object.make.RightLogMaker;
import bit.melon.road_frog.object.make.TrainMaker;
import bit.melon.road_frog.object.obstacle.CabinetWall;
import bit.melon.road_frog.object.obstacle.CarToLeft;
import bit.melon.road_frog.object.obstacle.CarToRight;
import bit.melon.road_frog.object.obstacle.FastCarToLeft;
import bit.melon.road_frog.object.obstacle.FastCarToRight;
import bit.melon.road_frog.object.obstacle.LogToLeft;
import bit.melon.road_frog.object.obstacle.LogToRight;
import bit.melon.road_frog.object.obstacle.Train;

import java.util.LinkedHashMap;
import java.util.LinkedList;

import lib.melon.uimgr.UIManager;

public class LobyMode extends Mode {
    public RoadLoby m_loby_ground;
    public UIManager m_ui_manager;

    LinkedHashMap<GameObject, GameObject> m_gameObjMap = new LinkedHashMap<GameObject, GameObject>();
    LinkedList<GameObject> m_deleteGameObjList;
    LinkedList<GameObject> m_addGameObjList;

    ObstacleGeneratorLoby m_obstacle_generator = new ObstacleGeneratorLoby();
    static final float ms_scroll_speed = 50.0f;

    /**
     * The field initialiser for m_obstacle_generator runs before this body, and both lists are
     * built before ResetObject, which clears them.
     */
    LobyMode() {
        Entity.ms_lobyMode = this;
        m_loby_ground = new RoadLoby();
        m_ui_manager = new UIManager();

        m_deleteGameObjList = new LinkedList<GameObject>();
        m_addGameObjList = new LinkedList<GameObject>();

        m_ui_manager.SetUIMode(UIManager.UI_MODE.MAIN_MENU);

        ResetObject();
    }

    public void ResetObject() {
        m_obstacle_generator.Reset();
        Camera.reset();
        m_gameObjMap.clear();
        m_deleteGameObjList.clear();
        m_addGameObjList.clear();
    }

    public void SetLobyMode(final UIManager.UI_MODE mode) {
        m_ui_manager.SetUIMode(mode);
        // Switches on the mode the UI manager actually holds, not the argument. Only MAIN_MENU
        // wipes the lobby scene; other modes keep objects and camera as they are.
        switch(m_ui_manager.m_uiMode) {
        case MAIN_MENU:
            ResetObject();
            return;
        }
    }

    public void updateUI(float delta) {
        m_ui_manager.update(delta);
    }

    void ProcessDelObject(final GameObject obj) {
    }

    public void update(float delta) {
        // Outside the main menu and popup the background objects freeze, but the UI and ground
        // below still update in every mode.
        switch(m_ui_manager.m_uiMode) {
		case MAIN_MENU:
		case INVITATION_POPUP:
			m_obstacle_generator.update(delta);
			// Finished objects are only queued here, because removing from m_gameObjMap while
			// iterating its values would throw ConcurrentModificationException. Objects spawned
			// through AddObject during this loop likewise wait in m_addGameObjList.
			for (GameObject gameObj:m_gameObjMap.values()) {
				if(gameObj.update(delta)) {
					gameObj.on_destroy();
					ProcessDelObject(gameObj);
					m_deleteGameObjList.add(gameObj);
				}
			}
			// Adds are merged before removals, and an object queued this frame gets its first
			// update on the next frame.
			ProcessAddGameObjectList();
			RemoveDeleteObjectFromMainList();
			break;
        }
        updateUI(delta);
        m_loby_ground.update(delta);
    }

    public void ProcessAddGameObjectList() {
        // add
        for (GameObject gameObj:m_addGameObjList) {
            m_gameObjMap.put(gameObj, gameObj);
        }
        m_addGameObjList.clear();
    }

    public void RemoveDeleteObjectFromMainList() {
        for (GameObject gameObj:m_deleteGameObjList) {
            m_gameObjMap.remove(gameObj);
        }
        m_deleteGameObjList.clear();
    }

    public void draw(GameRenderer renderer) {
        // PAUSED and the result, ad and screenshot modes draw the game scene as backdrop under the
        // UI. Every other mode draws the lobby ground.
        switch(m_ui_manager.m_uiMode) {
		case MAIN_MENU:
			m_loby_ground.draw(renderer);
			break;
		case PAUSED:
			ms_gameApp.m_gameMode.draw(renderer);
			// Only the top byte is set, to 100, with zero colour bits, laying a partly transparent
			// black layer over the paused game.
			drawColor(renderer, (100 << 24));			
			break;
		case PLAY_RESULT:
		case GAME_OVER:
        case REWARDED_VIDEO_AD:
        case GAME_SCREEN_SHOT:
			ms_gameApp.m_gameMode.draw(renderer);
			break;
        default:
            m_loby_ground.draw(renderer);
            break;
        }

        switch(m_ui_manager.m_uiMode) {
		case MAIN_MENU:
		case INVITATION_POPUP:
			// Drawn in the map's insertion order, above the backdrop and below the UI.
			for (GameObject gameObj:m_gameObjMap.values()) {
				gameObj.draw(renderer);
			}
			break;
        }
		m_ui_manager.draw(renderer);

		// Painted last so the letterbox bars cover anything drawn outside the adjusted area.
		FillEmptySpace(renderer, m_black_color);
    }

    /**
     * Builds the object for the given type and queues it; it joins m_gameObjMap only at the next
     * ProcessAddGameObjectList. Types without a case return null and queue nothing.
     */
    public GameObject AddObject(final GameObject.OBJ_TYPE objType) {
        GameObject obj = null;
        switch(objType) {
        case OBJ_TYPE_LEFT_CAR_MAKER:
            obj = new LeftCarMaker();
            break;
        case OBJ_TYPE_RIGHT_CAR_MAKER:
            obj = new RightCarMaker();
            break;
        case OBJ_TYPE_CAR_TO_LEFT:
            obj = new CarToLeft();
            break;
        case OBJ_TYPE_CAR_TO_RIGHT:
            obj = new CarToRight();
            break;
        case OBJ_TYPE_LEFT_FAST_CAR_MAKER:
            obj = new LeftFastCarMaker();
            break;
        case OBJ_TYPE_RIGHT_FAST_CAR_MAKER:
            obj = new RightFastCarMaker();
            break;
        case OBJ_TYPE_FAST_CAR_TO_LEFT:
            obj = new FastCarToLeft();
            break;
        case OBJ_TYPE_FAST_CAR_TO_RIGHT:
            obj = new FastCarToRight();
            break;
        case OBJ_TYPE_LEFT_LOG_MAKER:
            obj = new LeftLogMaker();
            break;
        case OBJ_TYPE_RIGHT_LOG_MAKER:
            obj = new RightLogMaker();
            break;
        case OBJ_TYPE_LOG_TO_LEFT:
            obj = new LogToLeft();
            break;
        case OBJ_TYPE_LOG_TO_RIGHT:
            obj = new LogToRight();
            break;
        case OBJ_TYPE_CABINET_MAKER:
            obj = new CabinetMaker();
            break;
        case OBJ_TYPE_CABINET_WALL:
            obj = new CabinetWall();
            break;
        case OBJ_TYPE_TRAIN:
            obj = new Train();
            break;
        case OBJ_TYPE_TRAIN_MAKER:
            obj = new TrainMaker();
            break;
        }

        if(obj != null) {
            m_addGameObjList.add(obj);
        }
        return obj;
    }

    public void updateTouchPos(float x, float y, int action, int eventId, boolean is_touch_up) {
        m_ui_manager.updateTouchPos(x, y, action, eventId, is_touch_up);
    }

    void return_to_game_mode_when_screen_shot_mode(final int return_code) {
        // Requests the resume only while the UI is in GAME_SCREEN_SHOT and the code is one of the
        // four listed values. Any other code or mode does nothing.
        switch(m_ui_manager.m_uiMode) {
        case GAME_SCREEN_SHOT:
            switch(return_code) {
            case 0:
            case 5:
            case 261:
            case 517:
                ms_gameApp.request(GameApp.REQUEST.MODE_RESUME_GAME);
                break;
            }
            break;
        }
    }
}
