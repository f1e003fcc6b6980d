/*
 * Base class for game objects, holding a position and collision map cell indices; update, draw,
 * the hit handlers and the type getter default to doing nothing or returning fixed values. The
 * check methods compare the position relative to the static Camera against a 580 by 960 screen
 * area and return true once the object lies past an edge. checkCollision tests overlap of
 * axis-aligned boxes built from the collision size.
 */
package bit.melon.road_frog.object;

import bit.melon.road_frog.GameRenderer;

import lib.melon.util.Point2;

public class GameObject extends Entity
{
    public enum OBJ_TYPE
    {
        OBJ_TYPE_NONE,
        OBJ_TYPE_PLAYER,
        
        OBJ_TYPE_LEFT_CAR_MAKER,
        OBJ_TYPE_RIGHT_CAR_MAKER,
        OBJ_TYPE_LEFT_FAST_CAR_MAKER,
        OBJ_TYPE_RIGHT_FAST_CAR_MAKER,
        OBJ_TYPE_CAR_TO_RIGHT,
        OBJ_TYPE_CAR_TO_LEFT,
        OBJ_TYPE_FAST_CAR_TO_RIGHT,
        OBJ_TYPE_FAST_CAR_TO_LEFT,
        
        OBJ_TYPE_LEFT_LOG_MAKER,
        OBJ_TYPE_RIGHT_LOG_MAKER,
        OBJ_TYPE_LOG_TO_RIGHT,
        OBJ_TYPE_LOG_TO_LEFT,
        
        OBJ_TYPE_CABINET_MAKER,
        OBJ_TYPE_CABINET_WALL,
        
        OBJ_TYPE_SPLASH,
        OBJ_TYPE_TRAIN,
        OBJ_TYPE_TRAIN_MAKER,
        OBJ_TYPE_SIDE_WALK_MAKER,
        
        OBJ_TYPE_MAX_SCORE_INDICATOR,
    };

    public GameObject()
    {
    	// Field initializers run before this body, so every new object starts with -1 in all three
    	// indices, not 0.
    	m_pos  = new Point2( 240f, 400f );
        m_collLevel  = -1;
        m_collXIndex = -1;
        m_collYIndex = -1;        
    }
    
    /**
     * By default the collision box is 2 by 2, centred on m_pos.
     */
    public float getCollisionWidth()
    {
        return 2f;
    }
    public float getCollisionHeight()
    {
        return 2f;
    }
    //
    // play time 중간에 interactive 한 object 들의 
    // collision half width/height 가 바뀌는 것만 override 하자
    // static object 는 override 안해도 다 좋음
    //
    public float getCollHalfWidth()
    {
        // The car and bottom-edge checks read these halves rather than getCollisionWidth or
        // getCollisionHeight.
        return 1f;
    }
    public float getCollHalfHeight()
    {
        return 1f;
    }    
    
    /////////////////////////////////////////////
    // position related function
    /////////////////////////////////////////////    
    public void SetPos( Point2 pos )
    {
    	m_pos.Set( pos );
    }
    public void SetPos( float x, float y )
    {
    	m_pos.Set( x, y );
    }    
    public Point2 GetPos()
    {
    	return m_pos;    	    	    	
    }

    /**
     * GetPos returns this same object, so changing what it returns moves the object.
     */
    public Point2 m_pos;

    public OBJ_TYPE GetObjType()
    {
        return OBJ_TYPE.OBJ_TYPE_NONE;
    }

    public int  m_collLevel   = 0;
    public int  m_collXIndex  = 0;
    public int  m_collYIndex  = 0;

    public boolean CarToRightVisibleCheck()
    {
        // Past the bottom, or past the right edge at x 580. Example: with camera y -1000 and
        // object y -39, -39+1000-1 = 960, so the result is true.
        if ( m_pos.y-Camera.pos_y()-getCollHalfHeight() >= 960.0f )
            return true;
            
        else if ( m_pos.x-Camera.pos_x()-getCollHalfWidth() >= 580.0f )
            return true;
            
        return false;
    }

    public boolean CarToLeftVisibleCheck()
    {
        // True once the right side of the box is at or left of screen x 0.
        if ( m_pos.y-Camera.pos_y()-getCollHalfHeight() >= 960.0f )
            return true;
        else if ( m_pos.x-Camera.pos_x()+getCollHalfWidth() <= 0 )
            return true;
            
        return false;
    }

    public boolean LogToRightVisibleCheck()
    {
        // Pads x by the full collision width, not half.
        if ( m_pos.y-Camera.pos_y()-getCollHalfHeight() >= 960.0f )
            return true;
        else if ( m_pos.x-Camera.pos_x()-getCollisionWidth() >= 580.0f )
            return true;
            
        return false;        
    }
    
    public boolean LogToLeftVisibleCheck()
    {
        if ( m_pos.y-Camera.pos_y()-getCollHalfHeight() >= 960.0f )
            return true;
        else if ( m_pos.x-Camera.pos_x()+getCollisionWidth() <= 0 )
            return true;
            
        return false;
    }    
    
    public boolean is_under_screen_bottom()
    {
        if ( m_pos.y-Camera.pos_y()-getCollHalfHeight() >= 960.0f )
            return true;

        return false;
    }
    public boolean FloorVisibleCheck2( float y )
    {
        // Tests a given y instead of m_pos.y; with strict >, exactly 960 still counts as on
        // screen.
        if ( y-Camera.pos_y()-getCollisionHeight() * 0.5f > 960.0f )
            return true;
            
        return false;
    }
    public boolean FloorVisibleCheck()
    {
        if ( m_pos.y-Camera.pos_y()-getCollisionHeight() * 0.5f > 960.0f )
            return true;
            
        return false;        
    }
    public boolean ItemVisibleCheck()
    {
        if ( m_pos.y-Camera.pos_y()-getCollisionHeight() * 0.5f > 960.0f )
            return true;
            
        return false;        
    }          
    
    public boolean MonsterCorpseVisibleCheck()
    {
        if ( m_pos.y-Camera.pos_y()-getCollisionHeight() * 0.5f > 960.0f )
            return true;
            
        return false;        
    }    
    public boolean VisibleCheck( boolean check_left, boolean check_right )
    {
        // True below the bottom or more than 500 above the top; x is tested only on sides whose
        // flag is set.
        if ( m_pos.y-Camera.pos_y()-getCollisionHeight() * 0.5f > 960.0f )
            return true;
        else if ( m_pos.y-Camera.pos_y()+getCollisionHeight() * 0.5f < -500.0f )
            return true;
        else if ( check_right && m_pos.x-Camera.pos_x()-getCollisionWidth()*0.5f > 580.0f )
            return true;
        else if ( check_left && m_pos.x-Camera.pos_x()+getCollisionWidth()*0.5f < 0f )
            return true;
            
        return false;        
    }

    public boolean IsBrook()
    {
        return false;
    }    
    //
    // Game Object - Collidee(충돌 당하는 놈들)
    //
    public boolean IsCollidee()
    {
        return false;
    }
    public boolean is_collidee_ready()
    {
        return true;
    }
    public void SetMaster( GameObject parent )
    {
        
    }
    public boolean IsRemoved()
    {
        return false;
    }
    public void OnHitByBullet( final int bullet_type, 
        final float bullet_vel_x, 
        final float bullet_vel_y )
    {
        
    }
    public void OnHitByPlayer( final float x, 
        final float y, 
        final float offset_frame )
    {
        
    }
    public void OnHitByPlayer()
    {
        
    }

	public int  GetCollisionMapLevel()
	{
		return m_collLevel;
	}
    public int  GetCollisionMapXIndex()
    {
        return m_collXIndex;
    }
	public int  GetCollisionMapYIndex()
	{
		return m_collYIndex;
	}    
	public void SetCollisionMapLevel( int level )
	{
		m_collLevel = level;
	}
    public void SetCollisionMapIndex( int x, int y )
    {
        m_collXIndex = x;
        m_collYIndex = y;
    }    
    public void SetCollisionMapXIndex( int x )
    {
    	m_collXIndex = x;    	
    }
    public void SetCollisionMapYIndex( int y )
    {
    	m_collYIndex = y;    	
    }

    public boolean update( float delta )
    {
        return false;
    }
    
    public void on_destroy()
    {
        
    }
    
    public boolean checkCollision( final GameObject rhs )
    {
        Rect rc1 = new Rect();
        Rect rc2 = new Rect();
        // Each box extends half the collision size on either side of its centre.
        rc1.left   = m_pos.x - getCollisionWidth() * 0.5f;
        rc1.right  = m_pos.x + getCollisionWidth() * 0.5f;
        rc1.top    = m_pos.y - getCollisionHeight() * 0.5f;
        rc1.bottom = m_pos.y + getCollisionHeight() * 0.5f;

        rc2.left   = rhs.m_pos.x - rhs.getCollisionWidth() * 0.5f;
        rc2.right  = rhs.m_pos.x + rhs.getCollisionWidth() * 0.5f;
        rc2.top    = rhs.m_pos.y - rhs.getCollisionHeight() * 0.5f;
        rc2.bottom = rhs.m_pos.y + rhs.getCollisionHeight() * 0.5f;
        
        // Touching edges are not a hit: 2-wide objects at x 0 and x 2 give right 1 and left 1, and
        // 1 <= 1 returns false.
        if ( rc1.bottom <= rc2.top )
            return false;
        else if ( rc2.bottom <= rc1.top )
            return false;
        else if ( rc1.right <= rc2.left )
            return false;
        else if ( rc2.right <= rc1.left )
            return false;
        else
            return true;        
    }
    /**
     * Always false unless a subclass overrides it.
     */
    public boolean checkCircleCollision( final GameObject rhs )
    {
        return false;
    }
    
    public void draw(GameRenderer renderer)
    {
    	
    }
}
