/*
 * Draws a red square straight onto a Paintboard's Graphics. It then checks that the square
 * outlasts a repaint and that clear() turns it white.
 */
package com.fenlaro.toolbox;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Test;

public class PaintboardTest {
	private JFrame frame;

	@After
	public void close() {
		frame.dispose();
	}

	@Test
	public void drawingStaysUntilClear() {
		Paintboard board = new Paintboard();
		frame = Screen.show(board, 100, 100);
		Graphics g = board.getGraphics();
		g.setColor(Color.RED);
		g.fillRect(20, 20, 40, 40);
		Screen.waitForColor(board, 40, 40, Color.RED);
		// A repaint would wipe such direct drawing from a plain panel; (40, 40) lies inside the
		// square, which spans 20 to 60.
		board.repaint();
		Screen.robot.waitForIdle();
		assertEquals(Color.RED, Screen.pixel(board, 40, 40));
		board.clear();
		Screen.waitForColor(board, 40, 40, Color.WHITE);
	}
}
