package com.midatra.Consulting.custom.app.android.fine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CursorTreeAdapter;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import com.midatra.newapp.sqliteDB.DataBaseAdapter;

import stubserver.BackendServer;

/**
 * Starts the backend stand-in once, in a process of its own (Robolectric's TLS provider is not
 * one a JDK server can run on), and lets the app's threads and main looper settle.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = AppTestBase.KeptCursorTree.class)
public abstract class AppTestBase {

	@BeforeClass
	public static void startBackend() throws Exception {
		if (listening())
			return;
		String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		ProcessBuilder builder = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", classPath,
				BackendServer.class.getName());
		builder.redirectErrorStream(true).redirectOutput(new File("target/stub-server.log"));
		Process server = builder.start();
		Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		for (int i = 0; i < 200 && !listening(); i++)
			Thread.sleep(100);
	}

	private static boolean listening() {
		try (Socket socket = new Socket("127.0.0.1", 443)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * The local store keeps one static handle; each test gets a fresh database file, and its own
	 * handle, once the app's threads of the test before have ended.
	 */
	@After
	public void dropSharedHandle() throws Exception {
		// The app's threads end first: none may reach the next test's database.
		for (int i = 0; i < 200 && appThreadsBusy(); i++)
			Thread.sleep(50);
		// Every cursor tree the test made is closed, as destroying its screen would: left to the
		// finalizer, a child cursor could read its group cursor's window after that was freed.
		for (CursorTreeAdapter tree : cursorTrees)
			tree.changeCursor(null);
		cursorTrees.clear();
		java.lang.reflect.Field shared = DataBaseAdapter.class.getDeclaredField("db");
		shared.setAccessible(true);
		shared.set(null, null);
	}

	private static final Set<CursorTreeAdapter> cursorTrees = new HashSet<>();

	/** Keeps each cursor tree the app makes, even one a screen replaces at once, until the test ends. */
	@Implements(CursorTreeAdapter.class)
	public static class KeptCursorTree {
		@RealObject
		private CursorTreeAdapter tree;

		@Implementation
		protected void __constructor__(Cursor cursor, Context context) {
			cursorTrees.add(tree);
			Shadow.invokeConstructor(CursorTreeAdapter.class, tree, ClassParameter.from(Cursor.class, cursor),
					ClassParameter.from(Context.class, context));
		}
	}

	/**
	 * Runs the main looper, 100 ms of the app's clock a step, until no app thread is busy and
	 * nothing has been queued for 1.5 s of that clock, or 20 s pass.
	 */
	public static void settle() {
		long end = System.currentTimeMillis() + 20000;
		int quiet = 0;
		while (System.currentTimeMillis() < end && quiet < 15) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || appThreadsBusy();
			quiet = busy ? 0 : quiet + 1;
			try {
				Thread.sleep(busy ? 30 : 5);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Settles until the condition holds (or 20 s pass); returns it. */
	public static boolean settleUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end)
			settle();
		return condition.getAsBoolean();
	}

	private static boolean appThreadsBusy() {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t == Thread.currentThread() || !t.isAlive() || t.isDaemon() && !t.getName().startsWith("AsyncTask"))
				continue;
			String name = t.getName();
			boolean app = name.startsWith("AsyncTask") || name.startsWith("Thread-");
			if (app && t.getState() == Thread.State.RUNNABLE)
				return true;
		}
		return false;
	}

	/** Starts the activity the app last asked for, as the host would, and lets it settle; null if none. */
	public static Activity follow() throws ClassNotFoundException {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent == null)
			return null;
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		return activity;
	}

	/** The texts an activity's screen shows, in view order. */
	public static String screenText(Activity activity) {
		StringBuilder out = new StringBuilder();
		collect(activity.getWindow().getDecorView(), out);
		return out.toString();
	}

	/** Types the text into the screen's field with the id. */
	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out.append(((TextView) view).getText()).append('\n');
		// A list's rows all count, as the user would scroll to them, not only those laid out.
		if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; i < list.getAdapter().getCount(); i++)
				collect(list.getAdapter().getView(i, null, list), out);
			return;
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), out);
	}
}
