/*
 * Hosts the game renderer in a GLSurfaceView, taking the renderer kept on the RoadFrogApp object
 * when one exists, so a recreated view keeps the same renderer and game. Sensor values and focus
 * loss are passed down to it.
 */
package bit.melon.road_frog;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class GameView extends GLSurfaceView
{
	GameRenderer m_renderer;
	boolean m_make_z_buffer;
	
	public GameView(Context context, AttributeSet attrs )
	{
		super(context, attrs);
		
		m_make_z_buffer = false;

		this.setEGLConfigChooser( false );
		// Replaces the chooser just set, asking for 8 bits per RGBA channel with no depth or
		// stencil buffer.
		this.setEGLConfigChooser( 8, 8, 8, 8, 0, 0 );

		MakeRenderer(context);
	}
	
	public GameView(Context context)
	{
		super(context);
		
		m_make_z_buffer = false;

		setEGLConfigChooser( false );
		MakeRenderer(context);
	}
	
	public void MakeRenderer(Context context)
	{
		RoadFrogApp app = (RoadFrogApp)context.getApplicationContext();
		if(app.GetGameRenderer() != null)
		{
			m_renderer = app.GetGameRenderer();
			m_renderer.ReInitContext(context);
		}
		else
		{
			m_renderer = new GameRenderer(context);
			app.SetGameRenderer(m_renderer);
		}
		
		setRenderer(m_renderer);
	}
	
	public GameRenderer GetRenderer()
	{
		return m_renderer;
	}
	
	public void ReInitContext(Context context)
	{
		m_renderer.ReInitContext(context);
	}
	
	public void SetSensorValue(float x, float y, float z)
	{
		m_renderer.SetSensorValue(x, y, z);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) 
	{ 
	    // Only losing focus pauses the game; regaining it does nothing here.
	    if (!hasFocus)
	    	m_renderer.m_gameApp.OnPause();
	}
}
