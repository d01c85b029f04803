package com.fenlaro.toolbox;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

/**
 * Band of diagonal stripes in two colours that a background thread slides sideways to animate it.
 */
public class SlashPane extends Paintboard{
	Color c1,c2;
	int angle,width;
	int extra;
	double speed;
	Thread t=null;
	boolean direction;
	boolean initialed=false;
	public SlashPane(int width, Color c1, Color c2, double speed,int angle, boolean direction) {
		this.c1 = c1;
		this.c2 = c2;
		this.angle = angle;
		// The tangent of the angle sets the stripe slant, so 0 and 180 (a horizontal stripe) are
		// rejected.
		if(angle <= 0 || angle >= 180){
			throw new IllegalArgumentException("倾斜角不在0°到180°之间");
		}
		this.speed = speed;
		// Speed divides 1000 to give the sleep time, so zero is rejected.
		if(speed == 0){
			throw new IllegalArgumentException("速度为零");
		}
		this.direction = direction;
		this.width = width;
		if(width <= 0){
			throw new IllegalArgumentException("宽度不是正数");
		}
	}
		/**
		 * Stops any earlier animation thread first, then draws the stripes and starts a new
		 * thread, which is returned.
		 */
		public Thread flush(){
			if(t!=null){
			t.interrupt();
			}
			// Horizontal run of one slanted stripe across the height; for example, height 100 at
			// 45° gives extra 100.
			extra=(int)Math.abs(this.getHeight()/Math.tan(Math.toRadians(angle)));
			if(direction){
			// Shifting left by 2*width lets the loop wrap seamlessly after moving exactly one
			// colour pair.
			this.setBounds(-(2 * width + extra), 0, this.getWidth() + 2 * width + 2 * extra, this.getHeight());
			}
			else{
				this.setBounds(-extra, 0, this.getWidth() + 2 * width + 2 * extra, this.getHeight());
			}
			paint(getGraphics());
			      t = new Thread(new Runnable(){
				public void run(){
				int prog = 0;
				for (;;) {
			      // After one full two-stripe period the pane jumps back; the pattern repeats, so
			      // the jump is not visible.
			      if (prog == 2 * width) {
			        prog = 0;
			        SlashPane.this.setLocation(direction ? -(2 * width + extra) : -extra, 0);
			        continue;
			      }
			      SlashPane.this.setLocation(getX() + (direction ? 1 : -1), 0);
			      prog++;
			      try {
			        // Speed is pixels per second; for example, speed 50 sleeps 20 ms per pixel.
			        Thread.sleep((int) (1000.0 / Math.abs(speed)));
			      }
			      catch (InterruptedException e) {
			        // stopped by the next flush()
			        return;
			      }
			      catch (Exception e) {}
			    }
			  }
			});
			t.setName("Slashpane thread");
			t.start();
			return t;
	}
	/**
	 * Draws the stripes, so that they show at every place the thread moves the pane to.
	 */
	@Override
	public void paint(Graphics graphics) {
			Graphics2D g = (Graphics2D) graphics;
			// Lines 2 px wide overlap their neighbours: 1 px lines clipped at the band's edges can
			// leave single pixels undrawn on the X11 pipeline.
			g.setStroke(new BasicStroke(2));
			int prog = 0;
			g.setColor(c1);
			for (int i = 0; i < (extra + 2 * width) + getWidth(); i++, prog++) {
			      // The colour swaps every width pixels, and a line is drawn at every i.
			      if (prog == width) {
			        prog = 0;
			        if (g.getColor().equals(c1))
			          g.setColor(c2);
			        else
			          g.setColor(c1);
			      }
			        if (angle <= 90) {
			          Line2D lin = new Line2D.Double(i, getHeight(), i + extra, 0);
			          g.draw(lin);
			        }
			        else {
			          Line2D lin = new Line2D.Double(i + extra, getHeight(), i, 0);
			          g.draw(lin);
			        }
			}
	}
}
