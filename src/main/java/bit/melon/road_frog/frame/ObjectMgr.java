/*
 * Owns the live objects of a game round. The player, road and obstacle generator are updated
 * first, then every object in m_gameObjMap. Each object is filed on entry by two flags: IsCollidee
 * puts it in the collision set, and IsBrook picks the map drawn below the player versus above it.
 * Additions and removals are queued and applied after the object pass, then ready collidees are
 * pushed into CollisionMgr. The Check* queries ask CollisionMgr for nearby candidates before
 * running the objects' own collision tests. init must precede reset, update and draw.
 */
package bit.melon.road_frog.frame;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.object.Entity;
import bit.melon.road_frog.object.GameObject;
import bit.melon.road_frog.object.GestureCalc;
import bit.melon.road_frog.object.Player;
import bit.melon.road_frog.object.Road;
import bit.melon.road_frog.object.Splash;
import bit.melon.road_frog.object.make.BestScoreIndicator;
import bit.melon.road_frog.object.make.CabinetMaker;
import bit.melon.road_frog.object.make.LeftCarMaker;
import bit.melon.road_frog.object.make.LeftFastCarMaker;
import bit.melon.road_frog.object.make.LeftLogMaker;
import bit.melon.road_frog.object.make.ObstacleGenerator;
import bit.melon.road_frog.object.make.RightCarMaker;
import bit.melon.road_frog.object.make.RightFastCarMaker;
import bit.melon.road_frog.object.make.RightLogMaker;
import bit.melon.road_frog.object.make.SideWalkMaker;
import bit.melon.road_frog.object.make.TrainMaker;
import bit.melon.road_frog.object.obstacle.CabinetWall;
import bit.melon.road_frog.object.obstacle.CarToLeft;
import bit.melon.road_frog.object.obstacle.CarToRight;
import bit.melon.road_frog.object.obstacle.FastCarToLeft;
import bit.melon.road_frog.object.obstacle.FastCarToRight;
import bit.melon.road_frog.object.obstacle.LogToLeft;
import bit.melon.road_frog.object.obstacle.LogToRight;
import bit.melon.road_frog.object.obstacle.Train;
import bit.melon.util.CollisionMgr;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;

import lib.melon.util.Point2;

public class ObjectMgr extends Entity {
    Player m_player;
    Road m_road;

    ObstacleGenerator m_obstacle_generator;
    /**
     * Every live object; key and value are the same object, so the map serves as a set.
     */
    public HashMap<GameObject, GameObject> m_gameObjMap = new HashMap<GameObject, GameObject>();
    /**
     * Subset with IsCollidee true; ProcessCollideePos feeds these to m_collMgr each frame.
     */
    public HashMap<GameObject, GameObject> m_collideeMap = new HashMap<GameObject, GameObject>();
    /**
     * Objects with IsBrook true, drawn below the player in insertion order. All others sit in
     * m_no_brook_map and are drawn above the player in HashMap order.
     */
    public LinkedHashMap<GameObject, GameObject> m_brook_map = new LinkedHashMap<GameObject, GameObject>();
    public HashMap<GameObject, GameObject> m_no_brook_map = new HashMap<GameObject, GameObject>();

    /**
     * Deferred changes, since m_gameObjMap cannot be altered while update iterates it.
     */
    public LinkedList<GameObject> m_deleteGameObjList = new LinkedList<GameObject>();
    public LinkedList<GameObject> m_addGameObjList = new LinkedList<GameObject>();

    CollisionMgr m_collMgr = new CollisionMgr();

    /**
     * Creates the objects that reset, update and draw use without null checks.
     */
    public void init() {
        m_obstacle_generator = new ObstacleGenerator();
        m_player = new Player();
        m_road = new Road();
    }

    public void reset() {
        m_player.Reset();
        m_road.Reset();
        m_obstacle_generator.Reset();
        m_gameObjMap.clear();
        m_collideeMap.clear();
        m_brook_map.clear();
        m_no_brook_map.clear();
        m_deleteGameObjList.clear();
        m_addGameObjList.clear();
        m_collMgr.Reset();
    }

    /**
     * Each frame runs player, road, generator, then objects, then queued adds, queued removals and
     * collision positions. Collision positions come last, so a collidee added this frame is placed
     * in the collision map in the same frame if it is ready.
     */
    public void update(float delta) {
        m_player.update(delta);
        m_road.update(delta);
        m_obstacle_generator.update(delta);
        for (GameObject gameObj:m_gameObjMap.values()) {
            if(gameObj.update(delta)) {
                gameObj.on_destroy();
                // The side maps and the collision manager drop the object at once. This is allowed
                // because only m_gameObjMap is being iterated; m_gameObjMap itself waits for
                // RemoveDeleteObjectFromMainList.
                ProcessDelObject(gameObj);
                m_deleteGameObjList.add(gameObj);
            }
        }
        ProcessAddGameObjectList();
        RemoveDeleteObjectFromMainList();
        ProcessCollideePos();
    }

    public void draw(GameRenderer renderer) {
        m_road.draw(renderer);

        for (GameObject gameObj:m_brook_map.values()) {
            gameObj.draw(renderer);
        }

        // draw player
        m_player.draw(renderer);

        for (GameObject gameObj:m_no_brook_map.values()) {
            gameObj.draw(renderer);
        }
    }

    public void ProcessAddGameObjectList() {
        // add
        for (GameObject gameObj:m_addGameObjList) {
            m_gameObjMap.put(gameObj, gameObj);

            // The flags are read only here and in ProcessDelObject, which looks the object up in
            // the maps they chose.
            if(gameObj.IsCollidee()) {
                m_collideeMap.put(gameObj, gameObj);
            }

            if(gameObj.IsBrook()) {
                m_brook_map.put(gameObj, gameObj);
            }
            else {
                m_no_brook_map.put(gameObj, gameObj);
            }
        }
        m_addGameObjList.clear();
    }

    void ProcessDelObject(final GameObject obj) {
        if(obj.IsCollidee()) {
            m_collideeMap.remove(obj);
            m_collMgr.RemoveObject(obj);
        }
        if(obj.IsBrook()) {
            m_brook_map.remove(obj);
        }
        else {
            m_no_brook_map.remove(obj);
        }
    }

    public void RemoveDeleteObjectFromMainList() {
        for (GameObject gameObj:m_deleteGameObjList) {
            m_gameObjMap.remove(gameObj);
        }
        m_deleteGameObjList.clear();
    }

    /**
     * Collidees that are not yet ready are skipped and stay out of the collision manager until a
     * later frame.
     */
    void ProcessCollideePos() {
        for (GameObject gameObj:m_collideeMap.values()) {
            if(gameObj.is_collidee_ready()) {
                m_collMgr.UpdateCollisionMap(gameObj);
            }
        }
    }

    /**
     * Re-registers a collidee after a size change: it is removed, its collision-map level is set
     * to -1, and it is added back only if ready. Non-collidees are left alone.
     */
    void AllpySizeChangeToCollisionMgr(final GameObject obj) {
        if(obj.IsCollidee()) {
            m_collMgr.RemoveObject(obj);
            obj.SetCollisionMapLevel(-1);
            if(obj.is_collidee_ready()) {
                m_collMgr.UpdateCollisionMap(obj);
            }
        }
    }

    public void player_on_move(final GestureCalc.MOVE_TYPE move_type) {
        m_player.on_move(move_type);
    }

    public boolean is_player_dead() {
        return m_player.is_player_dead();
    }

    public void on_continue_game_by_reward() {
        m_player.on_continue_game_by_reward();
    }

    public float get_goal_y() {
        return m_obstacle_generator.get_goal_y();
    }

    public void set_next_goal() {
        m_obstacle_generator.set_next_goal();
    }

    /**
     * Covers the lobby's object types plus splash, side walk maker and best-score indicator. Other
     * types return null and queue nothing.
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
        case OBJ_TYPE_SPLASH:
            obj = new Splash();
            break;
        case OBJ_TYPE_TRAIN:
            obj = new Train();
            break;
        case OBJ_TYPE_TRAIN_MAKER:
            obj = new TrainMaker();
            break;
        case OBJ_TYPE_SIDE_WALK_MAKER:
            obj = new SideWalkMaker();
            break;
        case OBJ_TYPE_MAX_SCORE_INDICATOR:
            obj = new BestScoreIndicator();
            break;
        }

        if(obj != null) {
            m_addGameObjList.add(obj);
        }
        return obj;
    }

    /**
     * Tests only the candidates m_collMgr returns for obj. The first hit in HashMap order wins, so
     * with several overlaps which one is returned is not fixed. Returns null when none hit.
     */
    public GameObject CheckSingleCollisionAgainstCollidee(final GameObject obj) {
        HashMap<GameObject, GameObject> collideeMap = m_collMgr.GetUsualSuspectCollidee(obj);
        for (GameObject gameObj:collideeMap.values()) {
            if(obj.checkCollision(gameObj)) {
                return gameObj;
            }
        }
        return null;
    }

    /**
     * Returns a new map holding every candidate that collides, empty when none do.
     */
    public HashMap<GameObject, GameObject> CheckMultiCollisionAgainstCollidee(final GameObject obj) {
        HashMap<GameObject, GameObject> map = new HashMap<GameObject, GameObject>();
        HashMap<GameObject, GameObject> collideeMap = m_collMgr.GetUsualSuspectCollidee(obj);
        for (GameObject gameObj:collideeMap.values()) {
            if(obj.checkCollision(gameObj)) {
                map.put(gameObj, gameObj);
            }
        }
        return map;
    }

    /**
     * Candidates are gathered around center_obj, not obj, and tested as
     * gameObj.checkCollision(obj). The first direct hit triggers a second pass adding every
     * candidate whose checkCircleCollision(obj) is true, then the loop stops. With no direct hit
     * the map stays empty, even if circles would overlap.
     */
    public HashMap<GameObject, GameObject> CheckSplashCollisionAgainstCollidee(final GameObject obj, final GameObject center_obj) {
        HashMap<GameObject, GameObject> map = new HashMap<GameObject, GameObject>();
        HashMap<GameObject, GameObject> collideeMap = m_collMgr.GetUsualSuspectCollidee(center_obj);
        for (GameObject gameObj:collideeMap.values()) {
            if(gameObj.checkCollision(obj)) {
                map.put(gameObj, gameObj);
                for (GameObject candidate:collideeMap.values()) {
                    if(candidate.checkCircleCollision(obj)) {
                        map.put(candidate, candidate);
                    }
                }
                break;
            }
        }
        return map;
    }

    public GameObject CheckCollisionAgainstPlayer(final GameObject obj) {
        // Tests the player directly, without the collision manager; the player is never in
        // m_collideeMap through this class.
        if(m_player.checkCollision(obj)) {
            return m_player;
        }
        return null;
    }

    /**
     * get_object_count counts all live objects; get_collidee_count counts only collidees.
     */
    public int get_object_count() {
        return m_gameObjMap.size();
    }

    public int get_collidee_count() {
        return m_collideeMap.size();
    }

    public Point2 get_player_pos() {
        return m_player.GetPos();
    }
}
