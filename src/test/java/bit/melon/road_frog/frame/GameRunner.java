package bit.melon.road_frog.frame;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the game under Robolectric, its host here, and plays the commands of a file
 * (or standard input), one a line: wait SECONDS, tap X Y, swipe X1 Y1 X2 Y2, back, shot NAME,
 * dialog BUTTON. Arguments: the command file ("-" for standard input), the folder for shots and
 * the folder that keeps the app's files between runs.
 */
public class GameRunner
{
	static final String[] SAVED_FILES = { "level_score.bin", "option.bin" };

	public static void main(String[] args)
	{
		System.setProperty("road_frog.commands", args.length > 0 ? args[0] : "-");
		System.setProperty("road_frog.out", args.length > 1 ? args[1] : "shots");
		System.setProperty("road_frog.data", args.length > 2 ? args[2] : "save");
		Result result = new JUnitCore().run(Session.class);
		for(Failure failure : result.getFailures())
			System.err.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	static void copy(File from_dir, File to_dir) throws IOException
	{
		to_dir.mkdirs();
		for(String name : SAVED_FILES)
		{
			File from = new File(from_dir, name);
			if(from.exists())
				Files.copy(from.toPath(), new File(to_dir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	/** Waits for the app's save threads, so the files are whole before they are copied out. */
	static void join_save_threads() throws InterruptedException
	{
		for(Thread thread : Thread.getAllStackTraces().keySet())
			if(thread.getName().startsWith("save_"))
				thread.join();
	}

	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class Session
	{
		@Test
		public void run() throws Exception
		{
			String commands = System.getProperty("road_frog.commands");
			File out = new File(System.getProperty("road_frog.out"));
			File data = new File(System.getProperty("road_frog.data"));
			File files = RuntimeEnvironment.getApplication().getFilesDir();
			out.mkdirs();
			copy(data, files);

			Device device = new Device();
			System.out.println("start -> " + device.where());
			BufferedReader in = new BufferedReader(commands.equals("-") ? new InputStreamReader(System.in) : new FileReader(commands));
			for(String line; (line = in.readLine()) != null; )
			{
				line = line.trim();
				if(line.isEmpty() || line.startsWith("#"))
					continue;
				String[] word = line.split("\\s+");
				String result = "";
				switch(word[0])
				{
				case "wait":
					device.wait(Float.parseFloat(word[1]));
					break;
				case "tap":
					device.tap(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
					break;
				case "swipe":
					device.swipe(Float.parseFloat(word[1]), Float.parseFloat(word[2]), Float.parseFloat(word[3]), Float.parseFloat(word[4]));
					break;
				case "back":
					device.back();
					break;
				case "shot":
					File file = new File(out, word[1] + ".png");
					device.shot(file);
					result = ", saved " + file;
					break;
				case "dialog":
					if(!device.press_dialog(line.substring("dialog".length()).trim()))
						result = ", no such button";
					break;
				default:
					result = ", unknown command";
				}
				boolean finished = device.m_activity.isFinishing();
				System.out.println(line + " -> " + (finished ? "finished" : device.where()) + result);
				String dialog = device.new_dialog();
				if(dialog != null)
					System.out.println(dialog);
				for(Intent intent : device.started_intents())
					System.out.println("intent " + intent.getAction() + " " + intent.getDataString());
				if(finished)
					break;
			}
			// Runs what the app posted last, such as the quit handler that saves the options.
			shadowOf(Looper.getMainLooper()).idle();
			join_save_threads();
			copy(files, data);
		}
	}
}
