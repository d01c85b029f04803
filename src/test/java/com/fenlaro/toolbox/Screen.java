package com.fenlaro.toolbox;

import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.image.BufferedImage;
import java.util.function.BooleanSupplier;

import javax.swing.JComponent;
import javax.swing.JFrame;

/** Test helper: shows components in a real window and reads back what the screen shows. */
class Screen {
	/**
	 * One robot for all tests; if it cannot be made, as on a headless display, this class fails to
	 * load.
	 */
	static final Robot robot = newRobot();

	/** A window whose white content holds c at (0, 0), w x h, once the window is painted. */
	static JFrame show(JComponent c, int w, int h) {
		JFrame f = new JFrame();
		f.setLayout(null);
		f.getContentPane().setBackground(Color.WHITE);
		c.setBounds(0, 0, w, h);
		f.add(c);
		f.setBounds(40, 40, w + 10, h + 10);
		f.setVisible(true);
		// Reads a pixel just past c's corner, so tests start only once the window is on screen.
		waitForColor(f.getContentPane(), w + 5, h + 5, Color.WHITE);
		robot.waitForIdle();
		return f;
	}

	static Color pixel(Component c, int x, int y) {
		// x and y are relative to c's corner on screen; c must be showing, or getLocationOnScreen
		// throws.
		return robot.getPixelColor(c.getLocationOnScreen().x + x, c.getLocationOnScreen().y + y);
	}

	static BufferedImage capture(Component c) {
		return robot.createScreenCapture(new Rectangle(c.getLocationOnScreen(), c.getSize()));
	}

	static void waitForColor(Component c, int x, int y, Color color) {
		// isShowing is checked first so pixel is not read before the window appears.
		waitFor(color + " at " + x + "," + y, () -> c.isShowing() && color.equals(pixel(c, x, y)));
	}

	static void click(Component c) {
		// 5 px inside the corner, so the click lands on c.
		robot.mouseMove(c.getLocationOnScreen().x + 5, c.getLocationOnScreen().y + 5);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
	}

	/** Polls for up to 20 s, as these machines are noisy. */
	static void waitFor(String what, BooleanSupplier condition) {
		for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean() && System.currentTimeMillis() < end;) {
			robot.delay(20);
		}
		// Checked once more, so a condition that turned true at the deadline passes, and a failure
		// names what was awaited.
		assertTrue(what, condition.getAsBoolean());
	}

	private static Robot newRobot() {
		try {
			return new Robot();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
