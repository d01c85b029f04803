package com.fenlaro.toolbox;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

/**
 * Band of diagonal stripes in two colours that a background thread slides sideways to animate it.
 */
public class SlashPane extends Paintboard{
	Color c1,c2;
	int angle,width;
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
			throw new java.lang.IllegalArgumentException("倾斜角不在0°到180°之间");
		}
		this.speed = speed;
		// Speed divides 1000 to give the sleep time, so zero is rejected.
		if(speed == 0){
			throw new java.lang.IllegalArgumentException("速度为零");
		}
		this.direction = direction;
		this.width = width;
		if(width <= 0){
			throw new java.lang.IllegalArgumentException("宽度不是正数");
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
			int extra=(int)(Math.abs((int)(double)this.getHeight())/Math.tan(Math.toRadians(angle)));
			if(direction){
			// Shifting left by 2*width lets the loop wrap seamlessly after moving exactly one
			// colour pair.
			this.setBounds(-2 * width + extra, 0, this.getHeight(), this.getWidth() + 2 * width + 2 * extra);
			}
			else{
				this.setBounds(-extra, 0, this.getHeight(), this.getWidth() + 2 * width + 2 * extra);
			}
			Graphics2D g = (Graphics2D) getGraphics();
			int prog = 0;
			g.setColor(c1);
			for (int i = 0; i < (extra + 2 * width) + getWidth(); i++, prog++) {
			      // The colour only swaps when prog equals width; prog is never reset here, so
			      // this happens at most once.
			      if (prog == width) {
			        if (g.getColor().equals(c1))
			          g.setColor(c2);
			        else
			          g.setColor(c1);
			        if (angle <= 90) {
			          int begin = 0;
			          Line2D lin = new Line2D.Double(i, getHeight(), i + extra, begin);
			          g.draw(lin);
			        }
			        else {
			          int begin = 0;
			          Line2D lin = new Line2D.Double(i + extra, getHeight(), i, begin);
			          g.draw(lin);
			        }
			      }
			      // A new thread is created on each loop pass, and only the last one assigned is
			      // started.
			      t = new Thread(new Runnable(){
				public void run(){
				int prog = 0;
				for (;;) {
			      // After one full two-stripe period the pane jumps back; the pattern repeats, so
			      // the jump is not visible.
			      if (prog == 2 * width) {
			        prog = 0;
			        SlashPane.this.setLocation(-(2 * width + extra), 0);
			        continue;
			      }
			      SlashPane.this.setLocation(getX() + 1, 0);
			      prog++;
			      try {
			        // Speed is pixels per second; for example, speed 50 sleeps 20 ms per pixel.
			        Thread.sleep((int) (1000.0 / speed));
			      }
			      catch (InterruptedException e) {
			        // stopped by the next flush()
			        return;
			      }
			      catch (Exception e) {}
			    }
			  }
			});
			      }
			t.setName("Slashpane thread");
			t.start();
			return t;
	}
}
