/*
 * Panel whose paint and repaint overrides are empty; clear is the one path to JPanel's repaint.
 */
package com.fenlaro.toolbox;

import java.awt.Graphics;

import javax.swing.JPanel;

public class Paintboard extends JPanel {

	@Override
	public void paint(Graphics g) {

	}

	@Override
	public void repaint() {

	}

	@Override
	public void paintComponents(Graphics g) {

	}

	@Override
	public void paintAll(Graphics g) {

	}
	public void clear(){
		super.repaint();
	}
}
