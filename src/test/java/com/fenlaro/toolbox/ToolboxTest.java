/*
 * Tests Toolbox's window, dialog, timing and drawing helpers against a real screen through
 * Screen's robot. Drawing tests join the returned thread, and the other asynchronous helpers are
 * polled until their effect shows. The last test checks which arguments each helper and the
 * SlashPane constructor reject.
 */
package com.fenlaro.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.junit.After;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class ToolboxTest {
	private JFrame frame;

	@After
	public void close() {
		// The timing and argument tests never create a window.
		if (frame != null) {
			frame.dispose();
		}
	}

	@Test
	public void newJFrameSetsItsPartsAndShowsItsBackground() {
		JPanel a = new JPanel(), b = new JPanel();
		b.setBackground(Color.BLUE);
		FlowLayout layout = new FlowLayout();
		frame = Toolbox.newJFrame("Tools", 20, 30, 300, 200, Color.WHITE, new Component[] { a, b }, layout, JFrame.DO_NOTHING_ON_CLOSE);
		assertEquals("Tools", frame.getTitle());
		assertEquals(new Rectangle(20, 30, 300, 200), frame.getBounds());
		assertSame(layout, frame.getContentPane().getLayout());
		assertEquals(JFrame.DO_NOTHING_ON_CLOSE, frame.getDefaultCloseOperation());
		// b, the last component given, ends up at index 0.
		assertSame(b, frame.getContentPane().getComponent(0));
		frame.setVisible(true);
		Screen.waitForColor(b, 2, 2, Color.BLUE); // the content is painted, b and all
		// This point lies away from the two small panels at the top, so it shows the frame
		// background.
		assertEquals(Color.WHITE, Screen.pixel(frame.getContentPane(), 250, 150));
	}

	@Test
	public void setInvisibleOnCloseHidesTheClosedWindow() {
		frame = Toolbox.newJFrame("Tools", 20, 30, 300, 200, null, null, null, JFrame.DO_NOTHING_ON_CLOSE);
		Toolbox.setInvisibleOnClose(frame);
		frame.setVisible(true);
		Screen.waitFor("the window is shown", frame::isShowing);
		// Posting the event stands in for a click on the close box. With DO_NOTHING_ON_CLOSE, only
		// what setInvisibleOnClose adds can hide the window.
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
		Screen.waitFor("the window is hidden", () -> !frame.isVisible());
	}

	@Test
	public void exceptionHandlerShowsEveryFrameOutermostFirst() {
		// The handler runs on its own thread, so this thread stays free to look for the dialog.
		new Thread(() -> Toolbox.ExceptionHandler(innermost())).start();
		JDialog[] dialog = new JDialog[1];
		Screen.waitFor("the dialog 出现错误", () -> {
			for (Window w : Window.getWindows()) {
				// Keeps the last showing JDialog with that title found among all windows.
				dialog[0] = w.isShowing() && w instanceof JDialog && "出现错误".equals(((JDialog) w).getTitle()) ? (JDialog) w : dialog[0];
			}
			return dialog[0] != null;
		});
		// Frames are expected outermost first: Thread.run right after the exception line, and
		// innermost, where the exception was built, last. The optional java.base/ allows for a
		// module prefix.
		String[] lines = ((JOptionPane) dialog[0].getContentPane().getComponent(0)).getMessage().toString().split("\r\n");
		dialog[0].dispose();
		assertEquals("java.lang.IllegalStateException: broken", lines[0]);
		assertTrue(lines[1], lines[1].matches("(java.base/)?java.lang.Thread.run\\(.*"));
		assertTrue(lines[lines.length - 1], lines[lines.length - 1].startsWith("com.fenlaro.toolbox.ToolboxTest.innermost("));
	}

	/**
	 * Gives the exception's innermost frame a known name to look for.
	 */
	private static Exception innermost() {
		return new IllegalStateException("broken");
	}

	@Test
	public void contiousSetGivesEachStepAndEndsOnTo() {
		assertEquals("init 0 10 20 30 40 50", steps(0, 50, 10));
		// 30 + 15 = 45 would stop less than a full step short of 50, so 50 is given in its place.
		// From 50 to 0 by -20, 10 is skipped the same way.
		assertEquals("init 0 15 30 50", steps(0, 50, 15));
		assertEquals("init 50 30 0", steps(50, 0, -20));
	}

	private static String steps(int from, int to, int each) {
		// StringBuffer, since the steps arrive from another thread while this one polls.
		StringBuffer log = new StringBuffer();
		settingCode s = new settingCode() {
			public void init() {
				log.append("init");
			}

			public void set(int i) {
				log.append(" " + i);
			}
		};
		s.from = from;
		s.to = to;
		Toolbox.ContiousSet(s, 1, each);
		// ContiousSet returns before its steps are done, so the log is polled until it reaches to.
		Screen.waitFor(log + " ends on " + to, () -> log.toString().endsWith(" " + to));
		return log.toString();
	}

	// A dot of width 4 drawn at (x, y) is black at (x + 2, y + 2).
	@Test
	public void drawCircleDotsTheCircleInItsBox() throws Exception {
		Paintboard board = new Paintboard();
		frame = Screen.show(board, 200, 200);
		// The circle centred on (100, 100) with radius 50 is dotted through the four points
		// checked; its centre must stay white.
		Toolbox.drawCircle(50, 50, 50, 4, 200, Color.BLACK, board, 10).join();
		for (Point p : new Point[] { new Point(100, 150), new Point(150, 100), new Point(100, 50), new Point(50, 100) }) {
			Screen.waitForColor(board, p.x + 2, p.y + 2, Color.BLACK);
		}
		assertEquals(Color.WHITE, Screen.pixel(board, 100, 100));
	}

	@Test
	public void drawLineDotsTheWholeLineVerticalIncluded() throws Exception {
		Paintboard board = new Paintboard();
		frame = Screen.show(board, 300, 300);
		// The three lines run down-right, straight down (equal x values), and down-left.
		Toolbox.drawLine(10, 10, 110, 110, 4, 300, Color.BLACK, board).join();
		Toolbox.drawLine(200, 20, 200, 150, 4, 300, Color.BLACK, board).join();
		Toolbox.drawLine(250, 200, 150, 250, 4, 300, Color.BLACK, board).join();
		for (int i = 10; i < 150; i += 10) {
			// The diagonal ends at 110, so samples past it are held at 109.
			Screen.waitForColor(board, Math.min(i, 109) + 2, Math.min(i, 109) + 2, Color.BLACK);
			Screen.waitForColor(board, 202, i + 12, Color.BLACK);
			// Column 2 lies away from every line and must stay white.
			assertEquals(Color.WHITE, Screen.pixel(board, 2, i + 12));
		}
		// (200, 225) is the midpoint of the third line.
		Screen.waitForColor(board, 202, 227, Color.BLACK);
		assertEquals(Color.WHITE, Screen.pixel(board, 150, 100));
	}

	@Test
	public void addSlashCoversTheBoardWithBothColours() {
		Paintboard board = new Paintboard();
		frame = Screen.show(board, 200, 100);
		Toolbox.addSlash(10, Color.RED, 10, Color.BLUE, 45, board);
		Screen.waitFor("red and blue stripes over the whole board", () -> {
			BufferedImage shot = Screen.capture(board);
			int red = 0, blue = 0;
			for (int i = 0; i < 200 * 100; i++) {
				red += shot.getRGB(i % 200, i / 200) == Color.RED.getRGB() ? 1 : 0;
				blue += shot.getRGB(i % 200, i / 200) == Color.BLUE.getRGB() ? 1 : 0;
			}
			// Red and blue must fill every pixel, each covering more than 8000 of the 20000.
			return red + blue == 200 * 100 && red > 8000 && blue > 8000;
		});
	}

	@Test
	public void repeatMoveStepsToTheEndAndStartsOverInAnyDirectionUntilInterrupted() {
		assertMoves(200, 300, 10, 300);
		assertMoves(10, 300, 200, 100);
	}

	private static void assertMoves(int x1, int y1, int x2, int y2) {
		List<Point> seen = new Vector<Point>(), expected = new ArrayList<Point>();
		// Overriding setLocation records each position instead of moving; Vector, since the calls
		// come from the moving thread.
		Thread move = Toolbox.repeatMove(x1, y1, x2, y2, 10, new JLabel() {
			public void setLocation(int x, int y) {
				// One pass gives 11 positions (steps 0 to 10); the 12th shows the restart.
				if (seen.size() < 12) {
					seen.add(new Point(x, y));
				}
			}
		}, 5);
		for (int i = 0; i <= 11; i++) {
			// i % 11 sends the 12th point back to the start. For x from 200 to 10: 200, 181, 162
			// and so on down to 10, then 200 again.
			expected.add(new Point(x1 + (x2 - x1) * (i % 11) / 10, y1 + (y2 - y1) * (i % 11) / 10));
		}
		Screen.waitFor("a move and a restart", () -> seen.size() == 12);
		assertEquals(expected, seen);
		// Each move runs until interrupted, so it must be stopped and its end awaited.
		move.interrupt();
		Screen.waitFor("the interrupted move ends", () -> !move.isAlive());
	}

	@Test
	public void badArgumentsThrow() {
		Paintboard p = new Paintboard();
		// A negative radius, dot width or time, a null colour, a negative last argument and a null
		// board are each rejected.
		bad(() -> Toolbox.drawCircle(0, 0, -1, 1, 1, Color.RED, p, 1));
		bad(() -> Toolbox.drawCircle(0, 0, 1, -1, 1, Color.RED, p, 1));
		bad(() -> Toolbox.drawCircle(0, 0, 1, 1, -1, Color.RED, p, 1));
		bad(() -> Toolbox.drawCircle(0, 0, 1, 1, 1, null, p, 1));
		bad(() -> Toolbox.drawCircle(0, 0, 1, 1, 1, Color.RED, p, -1));
		bad(() -> Toolbox.drawCircle(0, 0, 1, 1, 1, Color.RED, null, 1));
		// Stripe widths of zero, an angle of 180, and a null colour or board are rejected.
		bad(() -> Toolbox.addSlash(0, Color.RED, 1, Color.BLUE, 45, p));
		bad(() -> Toolbox.addSlash(1, Color.RED, 0, Color.BLUE, 45, p));
		bad(() -> Toolbox.addSlash(1, null, 1, Color.BLUE, 45, p));
		bad(() -> Toolbox.addSlash(1, Color.RED, 1, null, 45, p));
		bad(() -> Toolbox.addSlash(1, Color.RED, 1, Color.BLUE, 180, p));
		bad(() -> Toolbox.addSlash(1, Color.RED, 1, Color.BLUE, 45, null));
		// For SlashPane, an angle, speed or stripe width of zero is rejected.
		bad(() -> new SlashPane(1, Color.RED, Color.BLUE, 1, 0, true));
		bad(() -> new SlashPane(1, Color.RED, Color.BLUE, 0, 45, true));
		bad(() -> new SlashPane(0, Color.RED, Color.BLUE, 1, 45, true));
		// A zero step is rejected before the null settingCode is touched; with step 1, the null
		// itself fails.
		bad(() -> Toolbox.ContiousSet(null, 1, 0));
		assertThrows(NullPointerException.class, () -> Toolbox.ContiousSet(null, 1, 1));
	}

	private static void bad(ThrowingRunnable call) {
		assertThrows(IllegalArgumentException.class, call);
	}
}
