package com.fenlaro.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.junit.After;
import org.junit.Test;

public class SlashPaneTest {
	private JFrame frame;

	@After
	public void close() {
		frame.dispose();
	}

	@Test
	public void stripesFillTheBandWhileThePaneSlides() {
		JPanel bands = new JPanel(null);
		// Three bands 70 px apart: 45° and 60° move right, 135° moves left.
		SlashPane[] panes = { band(bands, 0, 45, true), band(bands, 70, 135, false), band(bands, 140, 60, true) };
		frame = Screen.show(bands, 420, 200);
		// alone in the window, the 60° band is repainted within its own edges, where 1 px lines
		// leave gaps on the X11 pipeline
		panes[2].flush();
		Screen.waitFor("the 60° pane moves", () -> panes[2].getX() > -70);
		assertStripes(panes[2], 6); // 10 / tan 60°
		panes[0].flush();
		panes[1].flush();
		// 60 px high at 45° makes each stripe run 60 px sideways: 400 + 2 * 20 + 2 * 60 wide
		assertEquals(new Dimension(560, 60), panes[0].getSize());
		// moved sums each pane's steps across wraps.
		int[] last = { panes[0].getX(), panes[1].getX() }, moved = new int[2];
		// Samples every 2 ms for one second.
		for (long end = System.nanoTime() + 1000000000L; System.nanoTime() < end; Screen.robot.delay(2)) {
			for (int i = 0; i < 2; i++) {
				int x = panes[i].getX();
				// from -(2 * 20 + 60) to -60, or to -59 where tan(135°) rounds the 60 down
				assertTrue("x " + x + " keeps the band covered", x >= -100 && x <= -59);
				// From -60 back to -100 counts floorMod(-20, 40) - 20 = 0; one pixel right counts
				// 1.
				moved[i] += Math.floorMod(x - last[i] + 20, 40) - 20; // a wrap by one colour pair is no move
				last[i] = x;
			}
		}
		// 50 px/s, with room for a slow machine
		assertTrue("moved right " + moved[0], moved[0] > 25 && moved[0] < 75);
		assertTrue("moved left " + moved[1], moved[1] < -25 && moved[1] > -75);
		assertStripes(panes[0], 10);
		assertStripes(panes[1], -10);
	}

	/**
	 * The pane starts at the band's size; the band cuts it to 400 x 60 whatever it grows to.
	 */
	private static SlashPane band(JPanel parent, int y, int angle, boolean direction) {
		JPanel band = new JPanel(null);
		band.setBounds(10, y, 400, 60);
		SlashPane pane = new SlashPane(20, Color.RED, Color.YELLOW, 50, angle, direction);
		pane.setBounds(0, 0, 400, 60);
		band.add(pane);
		parent.add(band);
		return pane;
	}

	/** Only red and yellow, 20 px each along a row, and a row 10 px higher shifted by shift. */
	private static void assertStripes(SlashPane pane, int shift) {
		// The band is captured, so only what shows inside it counts.
		BufferedImage shot = Screen.capture(pane.getParent());
		int offSlant = 0, run = 1, runs = 0;
		for (int x = 0; x < 400; x++, run++) {
			for (int y = 0; y < 60; y++) {
				int rgb = shot.getRGB(x, y);
				assertTrue(x + "," + y, rgb == Color.RED.getRGB() || rgb == Color.YELLOW.getRGB());
			}
			// Row 40 is compared with row 30 shifted; pixels whose shift leaves the image are not
			// counted.
			offSlant += x + shift < 0 || x + shift >= 400 || shot.getRGB(x, 40) == shot.getRGB(x + shift, 30) ? 0 : 1;
			if (x > 0 && shot.getRGB(x, 30) != shot.getRGB(x - 1, 30)) {
				// The first run starts at the cut edge, so its width is not checked.
				assertTrue("a stripe " + run + " px wide", runs++ == 0 || Math.abs(run - 20) <= 1);
				run = 0;
			}
		}
		// an edge may land a pixel off; a wrong slant misses half the row or more
		assertTrue("pixels off the slant: " + offSlant, offSlant < 60);
		// 400 px of 20 px stripes gives about 19 to 20 colour changes.
		assertTrue("stripes along a row: " + runs, runs >= 19);
	}
}
