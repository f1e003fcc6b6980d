/*
 * Drives the game from a GL2DRenderer: surface callbacks set the resolution, each unpaused frame
 * measures the frame rate and then updates and draws the shared GameApp, and touch events are
 * split per finger before being handed to it. The GameApp is kept on the RoadFrogApp object, so a
 * renderer built or re-initialised with a new context picks up the existing game instead of
 * starting over. The renderer starts paused and draws nothing until setPause(false) is called.
 */
package bit.melon.road_frog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

import app.melon.gl2drenderer.GL2DRenderer;

import bit.melon.road_frog.frame.GameApp;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameRenderer extends GL2DRenderer
{
	/**
	 * Starts true, so onDrawFrame returns at once until someone unpauses the renderer.
	 */
	boolean m_bPaused;
	long m_lastTick;
	float m_fps;
	GameApp m_gameApp;

	GameRenderer(Context context)
	{
		m_bPaused = true;
		m_lastTick = 0;
		m_fps = 1;

		set_context(context);
		set_filter_mode();
		MakeGameApp();
	}
	
	public void ReInitContext(Context context)
	{
		set_context(context);
		set_filter_mode();
		MakeGameApp();
	}
	
	void set_filter_mode()
	{
	}
	
	/**
	 * Reuses the GameApp stored on the application object, rebinding it to the current context and
	 * this renderer, or creates one when none exists. Either way the result is stored back so the
	 * next renderer finds it.
	 */
	void MakeGameApp()
	{
		RoadFrogApp app = (RoadFrogApp)m_context.getApplicationContext();
		if(app.GetGameApp() != null)
		{
			m_gameApp = app.GetGameApp();
			m_gameApp.ReInitStatic(m_context, this);
		}
		else
			m_gameApp = new GameApp(m_context, this);
		
		app.SetGameApp(m_gameApp);
	}
	
	public void SurfaceChanged(int width, int height)
	{
		m_gameApp.SetResolution(width, height);
		m_gameApp.OnSurfaceChanged();
	}

	@Override 
	public void onSurfaceCreated(GL10 gl, javax.microedition.khronos.egl.EGLConfig config) 
	{
		super.onSurfaceCreated(gl, config);
		
		// A new GL surface puts the game into its paused state.
		m_gameApp.OnPause();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		super.onSurfaceChanged(gl, width, height);
		
		SurfaceChanged(width, height);
	}

	@Override 
	public void onDrawFrame(GL10 gl) 
	{	
		if(m_bPaused)
			return;
		
		super.onDrawFrame(gl);
		
		// Checked after the base frame work, so a cancelled frame neither advances the game nor
		// touches the frame-rate clock.
		if(cancel_draw_frame())
			return;

        calc_fps();
        
        m_gameApp.update();
        
        m_gameApp.draw(this);
	}

	void calc_fps()
	{
        long now = System.currentTimeMillis();
        // Frames 16 ms apart give 1 / 0.016 = 62.5. The very first frame measures against
        // m_lastTick = 0 and so yields a value near zero.
        m_fps = 1.0f / ((now - m_lastTick) / 1000.0f);
        m_lastTick = now;
        
        m_gameApp.m_fps = m_fps;
	}
	
	public void onTouchEvent(MotionEvent event) 
	{
		int action_origin = event.getAction();
		// The pointer index of the finger that changed sits in the action's upper bits. For
		// example, action 0x0105 gives index 1 and masked action 5, which is ACTION_POINTER_DOWN.
		int pointer_index = (action_origin & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
		int finger_id = event.getPointerId(pointer_index);

	    // position of the pointer that triggered the action
	    float x = event.getX(pointer_index);
	    float y = event.getY(pointer_index);
	    int idx = 0;

		int action = action_origin & MotionEvent.ACTION_MASK;

	    switch (action)
	    { 
	    case MotionEvent.ACTION_POINTER_DOWN:
	    case MotionEvent.ACTION_DOWN:
	    	m_gameApp.updateTouchPos(x, y, action, finger_id, false);
            break;

	    // One move event carries every pointer, so each finger is reported separately by its id,
	    // and a -1 index is skipped.
	    case MotionEvent.ACTION_MOVE:
	    	for(int loop=0;loop<event.getPointerCount();++loop)
	    	{
	    		finger_id = event.getPointerId(loop);
	    		idx = event.findPointerIndex(finger_id);
	    		if( -1 != idx)
	    		{
			    	x = event.getX(idx);
			    	y = event.getY(idx);
	    			m_gameApp.updateTouchPos(x, y, action, finger_id, false);
	    		}
	    	}
	    	break;

	    case MotionEvent.ACTION_UP:
	    case MotionEvent.ACTION_POINTER_UP:
			// Lifting or cancelling passes true as the last argument, while presses and moves pass
			// false.
			m_gameApp.updateTouchPos(x, y, action, finger_id, true);
	    	break;
	    	
	    case MotionEvent.ACTION_CANCEL:
			m_gameApp.updateTouchPos(x, y, action, finger_id, true);
    		break;
    	
		default:
		    break;
	    }
	}
	
	public void onTouchEvent_(MotionEvent event) 
	{
		int action_origin = event.getAction();
		int finger_id = event.getPointerId(0);

		if(event.getPointerCount() > 1)
		{
			finger_id = (action_origin & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
		}
		
		int idx = event.findPointerIndex(finger_id);

	    float x = 0.f;
	    float y = 0.f;

	    switch (action_origin)
	    { 
	    case MotionEvent.ACTION_DOWN:
	    case MotionEvent.ACTION_POINTER_1_DOWN:
	    case MotionEvent.ACTION_POINTER_2_DOWN:
	    case MotionEvent.ACTION_POINTER_3_DOWN:
	    	if( -1 != idx)
	    	{
		    	x = event.getX(idx);
		    	y = event.getY(idx);
				m_gameApp.updateTouchPos(x, y, action_origin, finger_id, false);
	    	}
            break;
            
	    case MotionEvent.ACTION_MOVE:
	    	for(int loop=0;loop<event.getPointerCount();++loop)
	    	{
	    		finger_id = event.getPointerId(loop);
	    		idx = event.findPointerIndex(finger_id);
	    		if( -1 != idx)
	    		{
			    	x = event.getX(idx);
			    	y = event.getY(idx);
	    			m_gameApp.updateTouchPos(x, y, action_origin, finger_id, false);
	    		}
	    	}
	    	break;
            
	    case MotionEvent.ACTION_UP:
	    case MotionEvent.ACTION_POINTER_1_UP:
	    case MotionEvent.ACTION_POINTER_2_UP:
	    case MotionEvent.ACTION_POINTER_3_UP:
	    	if( -1 != idx)
	    	{
		    	x = event.getX(idx);
		    	y = event.getY(idx);
				m_gameApp.updateTouchPos(x, y, action_origin, finger_id, true);
	    	}
	    	break;
    	
		default:
		    break;
	    }
	}	  
	
	public void SetSensorValue(float x, float y, float z)
	{
		m_gameApp.SetSensorValue(x, y, z);
	}

	public void setPause(boolean paused) 
	{
		m_bPaused = paused;
	}

	public boolean getPause() 
	{
		return m_bPaused;
	}
	
	public GameApp GetGameApp()
	{
		return m_gameApp;
	}
	
	public boolean doKeyDown(int nKey, KeyEvent keyEvent)
	{
        return true;
	}

	public boolean doKeyUp(int nKey, KeyEvent keyEvent)
	{
        return true;
	}
}
