package bit.melon.road_frog.frame;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;

import bit.melon.road_frog.GameRenderer;
import bit.melon.road_frog.GameView;
import bit.melon.road_frog.RoadFrogActi;
import bit.melon.road_frog.ui.core.UINode;
import bit.melon.road_frog.ui.core.UIView;

import lib.melon.uimgr.UIMgrCore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The device's part, under Robolectric: launches RoadFrogActi as Android does, gives its renderer a
 * surface and frames at 60 per game second with the clock advancing as a device's would, and turns
 * touches, the back key and dialog buttons into events. The start runner and the tests share it.
 */
public class Device
{
	public static final int FPS = 60;

	public final ActivityController<RoadFrogActi> m_controller;
	public final RoadFrogActi m_activity;
	public final GameView m_view;
	public final GameRenderer m_renderer;
	long m_frame_count = 0;
	long m_down_time = 0;
	Dialog m_told_dialog = null;

	public Device()
	{
		m_controller = Robolectric.buildActivity(RoadFrogActi.class).setup();
		m_activity = m_controller.get();
		m_view = m_activity.GetGameView();
		m_renderer = m_view.GetRenderer();
		// What GLSurfaceView's thread does once the window has its surface.
		m_renderer.onSurfaceCreated(null, null);
		int width = m_view.getWidth() > 0 ? m_view.getWidth() : m_activity.getResources().getDisplayMetrics().widthPixels;
		int height = m_view.getHeight() > 0 ? m_view.getHeight() : m_activity.getResources().getDisplayMetrics().heightPixels;
		m_renderer.onSurfaceChanged(null, width, height);
		// As the GL thread does, the first frame is drawn as soon as the surface has its size.
		m_renderer.onDrawFrame(null);
	}

	public GameApp app()
	{
		return m_renderer.GetGameApp();
	}

	/** One frame: the clock moves on by a sixtieth of a second, the main looper runs, then the renderer draws. */
	public void frame()
	{
		long from = m_frame_count * 1000 / FPS;
		++m_frame_count;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(m_frame_count * 1000 / FPS - from));
		m_renderer.onDrawFrame(null);
	}

	public void wait(float seconds)
	{
		for(int i = Math.round(seconds * FPS); i > 0; --i)
			frame();
	}

	void touch(int action, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		if(action == MotionEvent.ACTION_DOWN)
			m_down_time = now;
		MotionEvent event = MotionEvent.obtain(m_down_time, now, action, x, y, 0);
		m_activity.dispatchTouchEvent(event);
		event.recycle();
		frame();
	}

	public void tap(float x, float y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** A finger moved from one point to another over a tenth of a second. */
	public void swipe(float x1, float y1, float x2, float y2)
	{
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for(int step = 1; step <= 5; ++step)
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * step / 5, y1 + (y2 - y1) * step / 5);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	public void back()
	{
		m_activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		m_activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frame();
	}

	/** The frame the renderer drew last, as a PNG file. */
	public void shot(File file) throws IOException
	{
		try(FileOutputStream out = new FileOutputStream(file))
		{
			m_renderer.get_frame_bitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	public AlertDialog showing_dialog()
	{
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog)dialog : null;
	}

	/** A dialog that showed since the last call, as its title and buttons; null if none. */
	public String new_dialog()
	{
		AlertDialog dialog = showing_dialog();
		if(dialog == null || dialog == m_told_dialog)
			return null;
		m_told_dialog = dialog;
		StringBuilder text = new StringBuilder("dialog \"" + shadowOf(dialog).getTitle() + "\" buttons:");
		for(int which : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL })
		{
			Button button = dialog.getButton(which);
			if(button != null && button.getVisibility() == Button.VISIBLE && button.getText().length() > 0)
				text.append(" [").append(button.getText()).append("]");
		}
		return text.toString();
	}

	/** Presses the button of the showing dialog whose text is given (or positive, negative, neutral). */
	public boolean press_dialog(String name)
	{
		AlertDialog dialog = showing_dialog();
		if(dialog == null)
			return false;
		for(int which : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL })
		{
			Button button = dialog.getButton(which);
			String kind = which == AlertDialog.BUTTON_POSITIVE ? "positive" : which == AlertDialog.BUTTON_NEGATIVE ? "negative" : "neutral";
			if(button != null && (name.equalsIgnoreCase(button.getText().toString()) || name.equalsIgnoreCase(kind)))
			{
				button.performClick();
				frame();
				return true;
			}
		}
		return false;
	}

	/** The Intents the app started since the last call, oldest first (Robolectric hands the newest first). */
	public List<Intent> started_intents()
	{
		List<Intent> intents = new ArrayList<Intent>();
		for(Intent intent; (intent = shadowOf(m_activity).getNextStartedActivity()) != null; )
			intents.add(0, intent);
		return intents;
	}

	/** The first view of the given class on the showing pages, or null. */
	public <T extends UIView> T find(Class<T> type)
	{
		List<T> found = all(type);
		return found.isEmpty() ? null : found.get(0);
	}

	/** Every view of the given class on the showing pages, each before its children. */
	public <T> List<T> all(Class<T> type)
	{
		GameApp app = app();
		UIMgrCore ui = app.isGameMode() ? app.m_gameMode.m_ui_mgr : app.m_lobyMode.m_ui_manager;
		List<T> found = new ArrayList<T>();
		collect(type, (List<?>)field(ui, UIMgrCore.class, "m_uiList"), found);
		return found;
	}

	static <T> void collect(Class<T> type, List<?> views, List<T> found)
	{
		if(views != null)
			for(Object view : views)
			{
				if(type.isInstance(view))
					found.add(type.cast(view));
				if(view instanceof UINode)
					collect(type, (List<?>)field(view, UINode.class, "m_child_list"), found);
			}
	}

	/** Runs frames until done holds or the seconds have passed; whether it holds. */
	public boolean wait_until(float seconds, BooleanSupplier done)
	{
		for(int i = Math.round(seconds * FPS); i > 0 && !done.getAsBoolean(); --i)
			frame();
		return done.getAsBoolean();
	}

	static Object field(Object owner, Class<?> type, String name)
	{
		try
		{
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		}
		catch(ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/** Taps the middle of a view, in screen pixels. */
	public void tap(UIView view)
	{
		GameApp app = app();
		tap(app.m_offsetX_for_point + (view.m_pos.x + view.m_size.x * 0.5f) / app.m_reverseWidthRatio_for_point,
			app.m_offsetY_for_point + (view.m_pos.y + view.m_size.y * 0.5f) / app.m_reverseHeightRatio_for_point);
	}

	/** Where the game is: loading, a lobby page, or play. */
	public String where()
	{
		GameApp app = app();
		if(app.isGameMode())
			return "game";
		if(app.isLobyMode())
			return "menu " + app.m_lobyMode.m_ui_manager.m_uiMode;
		return "loading";
	}
}
