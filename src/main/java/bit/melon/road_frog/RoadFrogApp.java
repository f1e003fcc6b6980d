/*
 * Holds process-wide state across activity restarts: the single GameApp and renderer, the save
 * slot and the options, and their files in app-private storage. Save slots are copied under the
 * object's lock and written to level_score.bin on a fresh thread. Options are written
 * synchronously to option.bin, and a quit request goes through a handler that saves the options
 * and ends the process. Loads leave the defaults or current values in place when a file is missing
 * or unreadable.
 */
package bit.melon.road_frog;

import android.app.Application;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import bit.melon.road_frog.frame.GameApp;
import bit.melon.road_frog.game_state.GameOption;
import bit.melon.road_frog.game_state.GameSaveSlot;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class RoadFrogApp extends Application
{
	RoadFrogActi m_activity;
	GameApp m_gameApp;
	GameRenderer m_game_renderer;
	public GameSaveSlot m_game_save_slot;
	public GameOption m_game_option;
	
	private GameOption m_game_option_file;
	/**
	 * Stays true until level_score.bin has been read successfully; a missing, empty or failing
	 * file leaves it true.
	 */
	private boolean m_no_save_file;

	public RoadFrogApp()
	{
		m_activity = null;
		m_gameApp = null;
		m_game_renderer = null;

		m_game_save_slot = new GameSaveSlot();
		m_game_option = new GameOption();
		
		m_game_option_file = new GameOption();
		
		m_no_save_file = true;
	}
	
	public void OnTerminateApp()
	{
		m_activity = null;
		m_gameApp = null;
		m_game_renderer = null;
	}

	/**
	 * Writes the slot on whichever thread runs it; SaveGameSlot(GameSaveSlot) starts a new thread
	 * for each save.
	 */
	private Runnable m_save_runnable = new Runnable()
    {
        @Override
        public void run()
        {
        	SaveGameSlot();
        }
    };
	
	
	public synchronized void SaveGameSlot(GameSaveSlot save_slot)
	{
		// The slot is copied first so the writer thread reads the app's own slot, not the caller's
		// object. Both hold the app's lock, so a copy waits for a write in progress.
		m_game_save_slot.init_from(save_slot);
		(new Thread(null, m_save_runnable, "save_game_slot")).start();
	}
	
	@Override
	public void onCreate() 
	{
		super.onCreate();
	}
	
	@Override
	public void onTerminate() 
	{
		super.onTerminate();
	}

	public void OnRequestQuit()
	{
		// Quitting is deferred to m_quit_handler, which runs on the looper that was current when
		// this object was built.
		m_quit_handler.sendEmptyMessage(0);
	}

	public void ReadScore()
	{
		try (FileInputStream fis = openFileInput("scores.txt"))
		{

	        // 길이 구하기
	        int size = fis.available();  
	        byte[] buf = new byte[size]; 

	        if(fis.available() == 0)
		        return;
	        
	        while (true) 
	        {
	            int read = fis.read(buf);  
	            if (read == -1)
	                break;
	        }
	        
	        // 새로만든 buffer로 부터 문자열 만듬
	        String score_temp = new String(buf);
		}
		catch (Exception ex)
		{
	        // 파일이 없을 경우에는 익셉션이 발생할거에요.
		}
	}	

    public void LoadGameSaveData()
    {
    	LoadGameSlot();
    }
    
    /**
     * Holding the object lock while writing keeps a concurrent SaveGameSlot copy from changing the
     * slot mid-write. Mode 0 is MODE_PRIVATE, which replaces any previous file.
     */
    private synchronized void SaveGameSlot()
    {
		FileOutputStream output = null; 
		DataOutputStream data_output = null;
		
        try 
        {
			 output = openFileOutput("level_score.bin",  0);
			 data_output = new DataOutputStream(output);
			 m_game_save_slot.save(data_output);
			 data_output.close();
		} 
		catch (Exception e) 
		{
			Log.d("abcd", "level_score.bin save exception : " + e.getMessage());
		}
    }
    
    private void LoadGameSlot()
    {
       	DataInputStream data_input = null;
		
       	try (FileInputStream input = openFileInput("level_score.bin"))
       	{
       		
       		// An empty file resets the slot to defaults and returns before m_no_save_file is
       		// cleared, while a missing file throws and leaves the slot as constructed.
       		if(input.available() == 0)
       		{
       			m_game_save_slot.reset_to_default();
    	        return;
    	     }
    	    data_input = new DataInputStream(input);
 			m_game_save_slot.load(data_input);
 			
 			m_no_save_file = false;
       	}
       	catch (Exception e) 
       	{
		}
    }

	public void SaveGameOption()
	{
		FileOutputStream output = null; 
		DataOutputStream data_output = null;
		try { 
		
		output = openFileOutput("option.bin",  0);
		data_output = new DataOutputStream(output);
		m_game_option.save(data_output);
		data_output.close();
		
		}
		catch(Exception e)
		{
			Log.d("abcd", "option.bin save exception : " + e.getMessage());
		}
	}
	

	public void LoadGameOption()
	{
       	DataInputStream data_input = null;
		
       	try (FileInputStream input = openFileInput("option.bin"))
       	{
       		
       		if(input.available() == 0)
       		{
       			m_game_option_file.reset_to_default();
    	        return;
    	     }
    	    data_input = new DataInputStream(input);
 			// Loading into the separate file copy means a read that throws partway leaves the live
 			// options untouched; only a complete load is copied over.
 			m_game_option_file.load(data_input);
 			
 			m_game_option.init_from(m_game_option_file);
 			
       	}
       	catch (Exception e) 
       	{
		}
	}
	
   public boolean is_no_save_file() {return m_no_save_file;}
    
	public Handler m_quit_handler = new Handler()
	{
        @Override
        public void handleMessage(Message msg) 
        {
        	if(msg.what == 0)
        	{
	        	// The run count is incremented and saved before the process kills itself, so the
	        	// new count is on disk before the process ends.
	        	m_game_option.m_run_count++;
	        	SaveGameOption();
	        	
		        android.os.Process.killProcess(android.os.Process.myPid()); 
        	}
        }
    };
	
	public void SetGameApp(GameApp game_app)
	{
		m_gameApp = game_app;
	}
	
	public GameApp GetGameApp()
	{
		return m_gameApp;
	}	
	
	public void SetGameRenderer(GameRenderer renderer)
	{
		m_game_renderer = renderer;
	}
	
	public GameRenderer GetGameRenderer()
	{
		return m_game_renderer;
	}
	
	public void SetActivity(RoadFrogActi activity)
	{
		m_activity = activity;
	}
	
	public RoadFrogActi GetActivity()
	{
		return m_activity;
	}

}
